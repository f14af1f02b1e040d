/*
 * Tests crash reporting for the push SDK. A CrashHandler installed as the default
 * uncaught-exception handler always passes each throwable on to the handler it replaced. It saves
 * a report file only when the top stack frame belongs to the SDK and a context is still reachable.
 * CrashCheckTask counts the saved report files, then installs the handler and sends and deletes
 * them through CrashReportServer unless a system property turns sending off. setUp runs AsyncTasks
 * inline and puts a recorder in as the previous handler so that hand-ons can be seen.
 */
package crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.push.PushFixture;
import app.push.PushManager;
import app.push.core.FileUtils;
import sdk.push.SdkState;
import sdk.push.internal.utils.prefs.SdkPreferences;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    private Context context;
    /**
     * Restored in tearDown so that later tests get the JVM's own handler back.
     */
    private Thread.UncaughtExceptionHandler savedDefault;
    private final List<Throwable> handedOn = new ArrayList<>();
    /**
     * Whatever CrashHandler passes on lands in handedOn, in the order received.
     */
    private final Thread.UncaughtExceptionHandler recorder = (t, e) -> handedOn.add(e);

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A weak reference; nulling it in a test exercises the path with no context.
        CrashManager.contextRef = new WeakReference<>(context);
        CrashReportServer.instance.reset();
        // Running AsyncTask work on the calling thread makes execute finish its background step
        // before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        savedDefault = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder must be the default before the SDK starts, so the CrashHandler it installs
        // captures the recorder as its next handler.
        Thread.setDefaultUncaughtExceptionHandler(recorder);
        // the push SDK has not started yet
        SdkState.instance.manager = null;
        SdkPreferences.instance.appCode = null;
        PushFixture.start();
    }

    @After
    public void tearDown() {
        PushFixture.stop();
        Thread.setDefaultUncaughtExceptionHandler(savedDefault);
        // Clears the sending switch so that a disabled setting cannot leak into other tests.
        System.clearProperty("sdk.push.crash.sending");
    }

    /**
     * Frame i gets line i + 1 and the first class becomes the top frame, so the report's first
     * line reads F.java:1.
     */
    private static Throwable crash(String... frameClasses) {
        RuntimeException e = new RuntimeException("boom");
        StackTraceElement[] frames = new StackTraceElement[frameClasses.length];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new StackTraceElement(frameClasses[i], "run", "F.java", i + 1);
        }
        e.setStackTrace(frames);
        return e;
    }

    private void runCheck() {
        new CrashCheckTask(new DefaultCrashConfig()).execute();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    private void save(String name) throws Exception {
        // Each saved file holds a minimal report whose body is its own name.
        Files.write(new File(context.getFilesDir(), name).toPath(), ("Package: p\n\n" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void sdkCrashAfterRegistrationIsSavedWithAppCodeHandedOnAndSentAtNextCheck() throws Exception {
        // the contestants page's registration starts the SDK and its crash check
        PushManager.instance.registerForPushNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Registering for push starts the SDK, which replaces the recorder with its CrashHandler.
        assertTrue(handler instanceof CrashHandler);
        Throwable e = crash("com.pushwoosh.inapp.InAppRetrieverWorker", "com.selvator.musicmarvel.App");
        Thread thread = Thread.currentThread();
        handler.uncaughtException(thread, e);

        assertEquals(Collections.singletonList(e), handedOn);
        String[] files = CrashManager.getStackTraceFiles();
        assertEquals(1, files.length);
        String report = read(files[0]);
        // The header lists package, version code, thread name and id, and date, then the
        // application code taken from the config channel id and the plugin version, followed by
        // the stack trace.
        assertTrue(report, report.startsWith("Package: com.selvator.musicmarvel\nVersion Code: 6.0.0\n"));
        assertTrue(report, report.contains("\nThread: " + thread.getName() + "-" + thread.getId() + "\nDate: "));
        assertTrue(report, report.contains("\nPushwoosh Application Code: " + FileUtils.config.channel.id + "\nPushwoosh Plugin: 6.0.0\n\n"
                + "java.lang.RuntimeException: boom\n\tat com.pushwoosh.inapp.InAppRetrieverWorker.run(F.java:1)\n"));

        // The next check sends the saved text unchanged, with "custom_log" as its description, and
        // deletes the file.
        runCheck();
        assertEquals(Collections.singletonList(report), CrashReportServer.instance.reports);
        assertEquals(Collections.singletonList("custom_log"), CrashReportServer.instance.descriptions);
        assertArrayEquals(new String[0], context.getFilesDir().list());
    }

    @Test
    public void crashesNotFromSdkOrWithoutContextAreOnlyHandedOn() {
        CrashHandler handler = new CrashHandler(recorder, new DefaultCrashConfig(), false);
        // The SDK frame is not on top, so the crash counts as the app's and is only passed on.
        Throwable appFirst = crash("com.selvator.musicmarvel.Main", "com.pushwoosh.Sdk");
        Throwable noSdk = crash("java.lang.Thread");
        handler.uncaughtException(Thread.currentThread(), appFirst);
        handler.uncaughtException(Thread.currentThread(), noSdk);
        // Without a context nothing can be written, so even an SDK crash is only passed on.
        CrashManager.contextRef = null;
        Throwable sdk = crash("com.pushwoosh.Sdk");
        handler.uncaughtException(Thread.currentThread(), sdk);

        assertEquals(Arrays.asList(appFirst, noSdk, sdk), handedOn);
        assertArrayEquals(new String[0], context.getFilesDir().list());
    }

    @Test
    public void checkAnswersByConfirmedFilesAndSendsForOneAndTwo() throws Exception {
        CrashCheckTask check = new CrashCheckTask(new DefaultCrashConfig());
        assertEquals(0, (int) check.doInBackground());
        save("a.stacktrace.pushwoosh");
        save("b.stacktrace.pushwoosh");
        save("other.txt");
        // Two report files with none confirmed give 1, and other.txt is not counted.
        assertEquals(1, (int) check.doInBackground());
        context.getSharedPreferences("SdkCrashAnalytics", Context.MODE_PRIVATE).edit()
                .putString("ConfirmedFilenames", "a.stacktrace.pushwoosh").commit();
        assertEquals(1, (int) check.doInBackground());
        context.getSharedPreferences("SdkCrashAnalytics", Context.MODE_PRIVATE).edit()
                .putString("ConfirmedFilenames", "b.stacktrace.pushwoosh|a.stacktrace.pushwoosh").commit();
        // 2 comes only once both report names appear in the confirmed list, which is joined with
        // "|" in any order.
        assertEquals(2, (int) check.doInBackground());

        // Sending 2 installs the handler, sends and deletes both reports, and leaves the unrelated
        // file in place.
        check.onPostExecute(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(2, CrashReportServer.instance.reports.size());
        assertArrayEquals(new String[] {"other.txt"}, context.getFilesDir().list());
    }

    @Test
    public void disabledSendingKeepsReports() throws Exception {
        // With sending set to "false" the handler is still installed, but the report stays on disk
        // and nothing is sent.
        System.setProperty("sdk.push.crash.sending", "false");
        save("a.stacktrace.pushwoosh");
        runCheck();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(0, CrashReportServer.instance.reports.size());
        assertArrayEquals(new String[] {"a.stacktrace.pushwoosh"}, CrashManager.getStackTraceFiles());
    }
}
