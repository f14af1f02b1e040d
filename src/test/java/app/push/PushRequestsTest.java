/*
 * Drives the push SDK's requests through PushManager's request executor against the in-process
 * PushServer, which PushFixture starts afresh for each test. The first test checks each request's
 * JSON body and the server state that a synchronous send leaves, including errors that change
 * nothing. The second checks that asynchronous sends within the delay reach the server as a single
 * batch call, and that each callback gets the batch's result.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.request.ApiRequest;
import app.core.request.RequestError;
import app.error.ApiError;
import app.net.ApiResult;
import app.push.common.request.NetworkRequestExecutor;
import app.push.core.FileUtils;
import app.push.server.PushServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRequestsTest {
    /**
     * Both fields are read when the test instance is built, before setUp runs. hwid keeps the
     * original device id so it can be restored.
     */
    private final NetworkRequestExecutor executor = PushManager.instance.requestExecutor;
    private final String hwid = FileUtils.config.device.id;

    @Before
    public void setUp() {
        PushFixture.start();
    }

    @After
    public void tearDown() {
        PushFixture.stop();
    }

    /** Each request's body, and what the server keeps from it; bad requests change nothing. */
    @Test
    public void requestsBuildBodiesAndChangeServerState() throws Exception {
        // getBody builds the JSON without sending anything.
        JSONObject body = new RegisterDeviceRequest("token-1").getBody();
        assertEquals(FileUtils.config.channel.id, body.getString("application"));
        assertEquals(hwid, body.getString("hwid"));
        assertEquals("token-1", body.getString("push_token"));
        // sendRequestSync returns the result directly, so the server state can be read right
        // after.
        assertTrue(executor.sendRequestSync(new RegisterDeviceRequest("token-1")).isSuccess());
        assertEquals("token-1", device().getString("push_token"));
        // raw/loading.ogg is a sound, raw/opening_all_tablets.mp4 is not
        assertEquals("[\"loading\"]", device().getJSONArray("sounds").toString());

        // "#pwinc#5" becomes an increment operation, which the server adds to the stored value
        JSONObject tags = new JSONObject().put("name", "ann").put("score", "#pwinc#5");
        SetTagsRequest setTags = new SetTagsRequest(tags);
        assertEquals("{\"operation\":\"increment\",\"value\":5}",
            setTags.getBody().getJSONObject("tags").getJSONObject("score").getJSONObject("score").toString());
        // Sent twice, the increment of 5 applies each time and gives 10, while the plain name just
        // stays ann.
        assertTrue(executor.sendRequestSync(setTags).isSuccess());
        assertTrue(executor.sendRequestSync(setTags).isSuccess());
        JSONObject stored = PushServer.instance.state().getJSONObject("tags").getJSONObject(hwid);
        assertEquals("ann", stored.getString("name"));
        assertEquals(10, stored.getInt("score"));

        // With null metadata, the body leaves the metaData key out.
        PushStatRequest stat = new PushStatRequest("hash-1", null);
        assertFalse(stat.getBody().has("metaData"));
        assertTrue(executor.sendRequestSync(stat).isSuccess());
        assertEquals("hash-1", stats().getJSONObject(0).getString("hash"));

        // the ids are read when the request is made
        UnregisterDeviceRequest unregister = new UnregisterDeviceRequest();
        // The id is changed after the request was built, yet the server removes hwid, which shows
        // the request kept the id it read at construction. The finally block restores it for the
        // assertions that follow and for later tests.
        FileUtils.config.device.id = "another-device";
        try {
            assertTrue(executor.sendRequestSync(unregister).isSuccess());
        } finally {
            FileUtils.config.device.id = hwid;
        }
        assertFalse(PushServer.instance.state().getJSONObject("devices").has(hwid));

        // unregistering again, a body without hash, an unknown method: errors, state unchanged
        assertEquals("device not registered: " + hwid, executor.sendRequestSync(unregister).error.message);
        assertFalse(executor.sendRequestSync(new PushStatRequest(null, "meta")).isSuccess());
        ApiRequest<Void> unknown = new ApiRequest<Void>() {
            @Override
            public String getMethod() {
                return "sendPush";
            }
        };
        assertEquals("unknown method: sendPush", executor.sendRequestSync(unknown).error.message);
        // Only hash-1's stat is stored, because the failed requests added nothing.
        assertEquals(1, stats().length());
    }

    /** Requests within the delay go in one call; every callback gets its result, success or the error. */
    @Test
    public void batchDeliversOneResultToEveryCallback() throws Exception {
        List<ApiResult<Void, ApiError>> results = new ArrayList<>();
        executor.sendRequest(new SetTagsRequest(new JSONObject().put("score", "#pwinc#2")), results::add);
        executor.sendRequest(new PushStatRequest("hash-1", "meta"), results::add);
        // A null callback is allowed, and the request still joins the batch, which is why two
        // stats are stored.
        executor.sendRequest(new PushStatRequest("hash-2", null), null);
        // Nothing is delivered at 999 ms; one more millisecond reaches the delay and sends the
        // batch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess() && results.get(1).isSuccess());
        // Three requests make one server call.
        assertEquals(Collections.singletonList("batch"), PushServer.instance.log);
        assertEquals(2, PushServer.instance.state().getJSONObject("tags").getJSONObject(hwid).getInt("score"));
        assertEquals(2, stats().length());

        // one bad request fails the whole batch: none applied, each callback gets the same RequestError
        results.clear();
        executor.sendRequest(new SetTagsRequest(new JSONObject().put("score", "#pwinc#3")), results::add);
        // With no hash, this request fails the batch.
        executor.sendRequest(new PushStatRequest(null, null), results::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, results.size());
        assertTrue(results.get(0).error instanceof RequestError);
        assertSame(results.get(0).error, results.get(1).error);
        // The score is still 2, because the increment of 3 in the failed batch was not applied.
        assertEquals(2, PushServer.instance.state().getJSONObject("tags").getJSONObject(hwid).getInt("score"));
        assertEquals(Arrays.asList("batch", "batch"), PushServer.instance.log);
    }

    /**
     * Both helpers read the server state afresh on each call.
     */
    private JSONObject device() throws Exception {
        return PushServer.instance.state().getJSONObject("devices").getJSONObject(hwid);
    }

    private org.json.JSONArray stats() throws Exception {
        return PushServer.instance.state().getJSONArray("stats");
    }
}
