// Stand-in for the push SDK's entry point (SDK not served): registers this device with the push
// server stand-in (app.push.server.PushServer) and starts the SDK's in-app manager and crash part.
package app.push;

import android.content.Context;
import android.os.AsyncTask;

import app.core.sdk.context.ContextProvider;
import app.core.sdk.env.Sdk;
import app.core.util.ErrorLogger;
import app.push.api.ApiResult;
import app.push.common.request.NetworkRequestExecutor;
import app.push.core.FileUtils;
import app.push.inapp.InAppManagerHolder;
import app.push.inapp.manager.InAppManager;

import crash.CrashCheckTask;
import crash.CrashManager;
import crash.DefaultCrashConfig;

import sdk.push.SdkState;
import sdk.push.internal.utils.prefs.SdkPreferences;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class PushManager {
    public static final PushManager instance = new PushManager();

    public final NetworkRequestExecutor requestExecutor = new NetworkRequestExecutor();
    /** This device's push token; a device gets one from its push service, here it is made locally. */
    public final String pushToken = "local-" + UUID.randomUUID();

    private PushManager() {
    }

    public void registerForPushNotifications() {
        // The SDK has started: crash reports carry the app's push code from here on.
        SdkState.instance.manager = this;
        SdkPreferences.instance.appCode = FileUtils.config.channel.id;

        ApiResult<Void> registered = requestExecutor.sendRequestSync(new RegisterDeviceRequest(pushToken));
        if (!registered.isSuccess())
            ErrorLogger.logException(new IllegalStateException("registerDevice: " + registered.error.message));

        // The rest runs for the app context, which the SDK's provider records when the app starts.
        ContextProvider provider = Sdk.contextProvider;
        Context context = provider == null || provider.getContext() == null ? null : provider.getContext().getApplicationContext();
        if (context == null)
            return;

        InAppManager inAppManager = InAppManagerHolder.getInstance();
        if (inAppManager == null) {
            inAppManager = new InAppManager(context, requestExecutor);
            InAppManagerHolder.instance = inAppManager;
        }
        inAppManager.setReady(registered.isSuccess());
        try {
            inAppManager.start();
        } catch (IllegalStateException e) {
            // WorkManager was not initialized (its manifest provider did not run): no in-app retrieval
            ErrorLogger.logException(e);
        }

        CrashManager.contextRef = new WeakReference<>(context);
        new CrashCheckTask(new DefaultCrashConfig()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
