// Stand-in for the push SDK's error log (SDK not served).
package app.core.util;

import android.util.Log;

public final class ErrorLogger {

    public static void logException(Exception e) {
        Log.e("PushSdk", String.valueOf(e.getMessage()), e);
    }

    private ErrorLogger() {
    }
}
