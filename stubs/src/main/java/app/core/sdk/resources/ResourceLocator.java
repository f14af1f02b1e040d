// Stand-in for the push SDK's resource lookup (SDK not served): the app's resources by name.
package app.core.sdk.resources;

import android.content.Context;

import app.core.sdk.context.ContextProvider;
import app.core.sdk.env.Sdk;

public class ResourceLocator {

    public Context getContext() {
        ContextProvider provider = Sdk.contextProvider;
        return provider == null ? null : provider.getContext();
    }

    /** The id of the app's resource of this name and type, 0 when there is none. */
    public int getResourceId(String name, String type) {
        Context context = getContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
