// Stand-in for the push SDK's crash settings (SDK not served): whether saved crash reports are
// sent. System property sdk.push.crash.sending ("true" or "false", default true) sets it.
package sdk.push.internal.platform.settings;

public final class CrashSettings {
    public static boolean isSendingEnabled() {
        return Boolean.parseBoolean(System.getProperty("sdk.push.crash.sending", "true"));
    }
}
