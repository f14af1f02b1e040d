/*
 * Runs an in-app retriever worker through WorkManager under Robolectric against a local push
 * server, then checks downloaded files, pruning and the stored data flag. PushFixture.start
 * supplies the context before each test and PushFixture.stop tears it down after. runWorker
 * enqueues one tagged one-time request, waits for its WorkInfo and requires SUCCEEDED even when
 * the worker did nothing. The second test changes server state step by step: two in-apps, then an
 * unregistered device, then a removed code, then an empty list. Each step depends on the files and
 * flag left by the one before.
 */
package com.pushwoosh.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.push.PushFixture;
import app.push.PushManager;
import app.push.RegisterDeviceRequest;
import app.push.UnregisterDeviceRequest;
import app.push.inapp.InAppManagerHolder;
import app.push.inapp.manager.InAppManager;
import app.push.server.PushServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppRetrieverWorkerTest {
    private Context context;

    @Before
    public void setUp() {
        context = PushFixture.start();
    }

    @After
    public void tearDown() {
        PushFixture.stop();
    }

    /** Without a manager nothing runs; a manager not ready sends no request but loading is done. */
    @Test
    public void noManagerOrNotReadySendsNothing() throws Exception {
        // With InAppManagerHolder.instance unset, the run must still end SUCCEEDED.
        runWorker();
        InAppManager manager = new InAppManager(context, PushManager.instance.requestExecutor);
        InAppManagerHolder.instance = manager;
        assertFalse(manager.loaded.get());
        runWorker();
        // loaded turns true after the run even though the server log below stays empty.
        assertTrue(manager.loaded.get());
        assertEquals(Collections.emptyList(), PushServer.instance.log);
    }

    /** Downloads what is not cached, records the data flag; a failed or empty list changes nothing; removed codes lose their files. */
    @Test
    public void retrievalDownloadsPrunesAndRecordsData() throws Exception {
        // "b" carries a second argument of "x" and "a" carries null; after the first run the data
        // flag is true.
        PushServer.instance.putInApp("a", null, "A".getBytes());
        PushServer.instance.putInApp("b", "x", "B".getBytes());
        PushManager.instance.registerForPushNotifications();
        // Registering enqueues the unique work named InAppManager.WORK_NAME; await blocks until
        // its info is reported.
        PushFixture.await(() -> WorkManager.getInstance(context).getWorkInfosForUniqueWork(InAppManager.WORK_NAME));
        InAppManager manager = InAppManagerHolder.getInstance();
        // File handles are taken now so later steps can check the same paths for deletion.
        File a = manager.resourceCache.files.getFile("a");
        File b = manager.resourceCache.files.getFile("b");
        assertEquals("A", read(a));
        assertEquals("B", read(b));
        assertTrue(manager.preferences.hasInAppData.get());

        // failed list (device no longer registered): files and flag stay
        PushManager.instance.requestExecutor.sendRequestSync(new UnregisterDeviceRequest());
        PushServer.instance.removeInApp("a");
        runWorker();
        assertTrue(a.exists());
        assertTrue(manager.preferences.hasInAppData.get());

        // "a" removed: its file goes; cached "b" is not fetched again; empty data clears the flag
        PushManager.instance.requestExecutor.sendRequestSync(new RegisterDeviceRequest("token"));
        // New bytes "B2" under the same code; the file still reads "B" afterwards, because a
        // cached code is not downloaded again. The empty second argument is what turns the flag
        // off.
        PushServer.instance.putInApp("b", "", "B2".getBytes());
        runWorker();
        assertFalse(a.exists());
        assertEquals("B", read(b));
        assertFalse(manager.preferences.hasInAppData.get());

        // empty list: nothing pruned
        PushServer.instance.removeInApp("b");
        runWorker();
        assertTrue(b.exists());
    }

    private void runWorker() throws Exception {
        // A random tag per call makes await find only this run's WorkInfo, not one left by an
        // earlier run.
        String tag = UUID.randomUUID().toString();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(InAppRetrieverWorker.class).addTag(tag).build());
        WorkInfo info = PushFixture.await(() -> WorkManager.getInstance(context).getWorkInfosByTag(tag));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    private static String read(File file) throws Exception {
        // Decodes with the platform default charset; the test contents are plain ASCII.
        return new String(Files.readAllBytes(file.toPath()));
    }
}
