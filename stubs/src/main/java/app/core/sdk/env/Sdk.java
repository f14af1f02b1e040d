// Stand-in for the push SDK's environment (SDK not served): the SDK-wide context provider, platform
// and resource lookup.
package app.core.sdk.env;

import app.core.sdk.context.ContextProvider;
import app.core.sdk.platform.AndroidPlatform;
import app.core.sdk.resources.ResourceLocator;

public final class Sdk {
    /** Set when the app creates the SDK's provider; null before that. */
    public static volatile ContextProvider contextProvider;
    public static final AndroidPlatform platform = new AndroidPlatform();
    public static final ResourceLocator resources = new ResourceLocator();

    private Sdk() {
    }
}
