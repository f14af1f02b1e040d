/*
 * Concrete crash configuration with no members beyond its abstract base.
 */
package crash;

public final class DefaultCrashConfig extends CrashConfig {
}
