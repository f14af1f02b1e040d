package app.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.core.sdk.context.ContextProvider;
import app.core.sdk.env.Sdk;
import app.push.inapp.InAppManagerHolder;
import app.push.server.PushServer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The push SDK as the app starts it: its context provider created, WorkManager initialized (as its
 * manifest provider would, on an executor of its own), an empty push server and no in-app manager.
 */
public final class PushFixture {
    private static ExecutorService executor;
    private static Thread.UncaughtExceptionHandler handler;

    public static Context start() {
        Context context = RuntimeEnvironment.getApplication();
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.setupContentProvider(ContextProvider.class);
        executor = Executors.newSingleThreadExecutor();
        Configuration configuration = new Configuration.Builder().setExecutor(executor).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
            new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        PushServer.instance.reset();
        InAppManagerHolder.instance = null;
        return context;
    }

    public static void stop() {
        WorkManagerImpl.setDelegate(null);
        executor.shutdown();
        Sdk.contextProvider = null;
        InAppManagerHolder.instance = null;
        // the crash part PushManager starts puts its handler first
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** Waits until every work in the list WorkManager answers has finished, and returns the last. */
    public static WorkInfo await(java.util.concurrent.Callable<ListenableFuture<List<WorkInfo>>> infos) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            List<WorkInfo> list = infos.call().get(5, TimeUnit.SECONDS);
            boolean finished = !list.isEmpty();
            for (WorkInfo info : list)
                finished &= info.getState().isFinished();
            if (finished)
                return list.get(list.size() - 1);
            assertTrue("work not finished: " + list, System.currentTimeMillis() < end);
            // WorkManager starts a worker on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private PushFixture() {
    }
}
