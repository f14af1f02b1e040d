/*
 * Holds the package prefixes that mark a stack frame as SDK code, and the plugin version.
 */
package crash;

import sdk.push.SdkEnvironment;

import java.util.Collections;
import java.util.List;

public final class CrashDefaults {

	public static final List<String> sdkPackages = Collections.singletonList("com.pushwoosh");

	public static String getVersion() {
		return SdkEnvironment.instance.info.plugin.getVersion();
	}

}
