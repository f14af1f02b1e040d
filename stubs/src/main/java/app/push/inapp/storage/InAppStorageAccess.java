// Stand-in for the push SDK's in-app storage (SDK not served): the codes of the stored in-apps, in
// the app's preferences.
package app.push.inapp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.push.inapp.manager.model.InAppMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InAppStorageAccess {
    private final SharedPreferences preferences;

    public InAppStorageAccess(Context context) {
        preferences = context.getSharedPreferences("push_inapp_storage", Context.MODE_PRIVATE);
    }

    /** Stores these in-apps in place of the stored ones and returns the codes no longer present. */
    public synchronized List<String> updateAndGetRemoved(List<InAppMessage> inApps) {
        Set<String> codes = new HashSet<>();
        for (InAppMessage inApp : inApps)
            codes.add(inApp.code);
        List<String> removed = new ArrayList<>();
        for (String code : preferences.getStringSet("codes", new HashSet<>())) {
            if (!codes.contains(code))
                removed.add(code);
        }
        preferences.edit().putStringSet("codes", codes).commit();
        return removed;
    }
}
