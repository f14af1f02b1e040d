// Stand-in for the push SDK's request batching (SDK not served): pending requests are held under
// the list's lock; the handler runs flush once per batch after the delay, which sends the batch's
// payloads to the push server in one request and hands the outcome to its PushRequestQueue.
package app.push.core;

import android.os.Handler;
import android.os.Looper;

import app.error.ApiError;
import app.net.ApiResult;
import app.push.PushRequestQueue;
import app.push.common.request.NetworkRequestExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchQueue<T extends PushRequestQueue.PendingRequest> {

    /** What a flushed batch's outcome goes to. */
    public interface BatchCallback<T> {
    }

    public final List<T> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BatchCallback<T> callback;
    public final long delay;

    public BatchQueue(BatchCallback<T> callback, long delay) {
        this.callback = callback;
        this.delay = delay;
    }

    public static <T extends PushRequestQueue.PendingRequest> void flush(BatchQueue<T> queue) {
        List<PushRequestQueue.PendingRequest> batch;
        synchronized (queue.pending) {
            batch = new ArrayList<>(queue.pending);
            queue.pending.clear();
        }
        JSONArray payloads = new JSONArray();
        for (PushRequestQueue.PendingRequest request : batch)
            payloads.put(request.payload);

        ApiResult<JSONObject, ApiError> result;
        try {
            result = NetworkRequestExecutor.post("batch", new JSONObject().put("requests", payloads));
        } catch (JSONException e) {
            result = ApiResult.failure(new app.core.request.RequestError(e.getMessage()));
        }
        PushRequestQueue.dispatchResult((PushRequestQueue) queue.callback, batch, result);
    }
}
