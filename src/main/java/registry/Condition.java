/*
 * Declares a single boolean test that implementations answer through check.
 */
package registry;

public interface Condition {

    boolean check();

}
