// Stand-in for the push SDK's in-app helper (SDK not served): reports a loaded in-app list.
package app.push.inapp.helper;

import app.push.core.FileUtils;
import app.push.inapp.manager.model.InAppMessage;

import java.util.List;

public final class InAppHelper {

    public static void onInAppsLoaded(List<InAppMessage> inApps) {
        StringBuilder codes = new StringBuilder();
        for (InAppMessage inApp : inApps)
            codes.append(' ').append(inApp.code);
        FileUtils.config.logger.log(inApps.size() + " in-apps loaded:" + codes);
    }

    private InAppHelper() {
    }
}
