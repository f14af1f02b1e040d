// Stand-in for the push SDK's preference store (SDK not served): holds the application code the
// SDK's entry point gives it when it starts.
package sdk.push.internal.utils.prefs;

public final class SdkPreferences {
    public static final SdkPreferences instance = new SdkPreferences();

    public volatile String appCode;
}
