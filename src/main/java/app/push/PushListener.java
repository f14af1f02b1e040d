/*
 * Declares an interface for push listeners that has no methods of its own.
 */
package app.push;

public interface PushListener {
}
