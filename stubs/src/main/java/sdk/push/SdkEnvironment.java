// Stand-in for the push SDK's environment holder (SDK not served): what the SDK knows about the
// build it runs in; crash reports read the plugin version from it.
package sdk.push;

public final class SdkEnvironment {
    public static final SdkEnvironment instance = new SdkEnvironment();

    public final Info info = new Info();

    public static final class Info {
        public final Plugin plugin = new Plugin();
    }

    public static final class Plugin {
        /** The embedded SDK build's version, the same number the crash reports give as app version. */
        public static final String VERSION = "6.0.0";

        public String getVersion() {
            return VERSION;
        }
    }
}
