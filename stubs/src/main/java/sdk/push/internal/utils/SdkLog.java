// Stand-in for the push SDK's logger (SDK not served): writes to android.util.Log.
package sdk.push.internal.utils;

import android.util.Log;

public final class SdkLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
