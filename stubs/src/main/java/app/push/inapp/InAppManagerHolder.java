// Stand-in for the push SDK's in-app manager holder (SDK not served): the running InAppManager,
// set by PushManager when it starts it.
package app.push.inapp;

import app.push.inapp.manager.InAppManager;

public final class InAppManagerHolder {
    public static volatile InAppManager instance;

    public static InAppManager getInstance() {
        return instance;
    }

    private InAppManagerHolder() {
    }
}
