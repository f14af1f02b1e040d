// Stand-in for the push SDK's in-app manager (SDK not served): holds what InAppRetrieverWorker uses
// (request executor, storage, resource cache, preferences, loaded flag), is ready once this device
// is registered, and schedules the worker with WorkManager.
package app.push.inapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.push.common.request.NetworkRequestExecutor;
import app.push.inapp.manager.cache.ResourceCache;
import app.push.inapp.storage.InAppStorageAccess;

import com.pushwoosh.inapp.InAppRetrieverWorker;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class InAppManager {
    public static final String WORK_NAME = "InAppRetrieverWorker";

    public final Context context;
    public final NetworkRequestExecutor requestExecutor;
    public final InAppStorageAccess storage;
    public final ResourceCache resourceCache;
    public final ResourceCache cacheChecker;
    public final Preferences preferences;
    /** Set when a retrieval has finished. */
    public final AtomicBoolean loaded = new AtomicBoolean();
    private volatile boolean ready;

    public InAppManager(Context context, NetworkRequestExecutor requestExecutor) {
        this.context = context;
        this.requestExecutor = requestExecutor;
        storage = new InAppStorageAccess(context);
        resourceCache = new ResourceCache(new File(context.getCacheDir(), "inapps"));
        cacheChecker = resourceCache;
        preferences = new Preferences(context.getSharedPreferences("push_inapp", Context.MODE_PRIVATE));
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Schedules InAppRetrieverWorker, replacing one scheduled before. */
    public void start() {
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE,
            new OneTimeWorkRequest.Builder(InAppRetrieverWorker.class).build());
    }

    public static final class Preferences {
        /** Whether any loaded in-app carries data. */
        public final BooleanPreference hasInAppData;

        Preferences(SharedPreferences preferences) {
            hasInAppData = new BooleanPreference(preferences, "has_inapp_data");
        }
    }

    public static final class BooleanPreference {
        private final SharedPreferences preferences;
        private final String key;

        BooleanPreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public boolean get() {
            return preferences.getBoolean(key, false);
        }

        public void set(boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
