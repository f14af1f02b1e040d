// Stand-in for the push SDK's Android platform info (SDK not served).
package app.core.sdk.platform;

import android.content.Context;

import app.core.sdk.env.Sdk;

public class AndroidPlatform {

    /** The app's package name, or null before the app context is known. */
    public String getPackageName() {
        Context context = Sdk.resources.getContext();
        return context == null ? null : context.getPackageName();
    }
}
