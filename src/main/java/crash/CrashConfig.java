/*
 * Abstract base for crash settings passed through the handler and tasks.
 */
package crash;

public abstract class CrashConfig {

	public CrashConfig() {
	}
}
