/*
 * Collects push requests into a BatchQueue and reports each batch's outcome to the callbacks of
 * its requests. enqueue wraps a payload and callback in a PendingRequest and adds it to the
 * queue's pending list while holding that list's lock. If the list was empty, it also posts a
 * delayed BatchQueue.flush. dispatchResult hands a batch result to deliverResult, which gives
 * every request that has a callback either success or the batch's error.
 */
package app.push;

import app.core.request.RequestError;
import app.push.core.BatchQueue;
import app.push.core.FileUtils;
import app.error.ApiError;
import app.net.ApiCallback;
import app.net.ApiResult;

import java.util.List;

import org.json.JSONObject;

public class PushRequestQueue implements BatchQueue.BatchCallback<PushRequestQueue.PendingRequest> {
    /**
     * Registers this object as the queue's batch callback, so batch results come back to it.
     */
    public BatchQueue<PendingRequest> queue = new BatchQueue<>(this, 1000);

    public static class PendingRequest {
        public final JSONObject payload;
        public final ApiCallback<Void, ApiError> callback;

        public PendingRequest(
            JSONObject payload,
            ApiCallback<Void, ApiError> callback
        ) {
            this.payload = payload;
            this.callback = callback;
        }
    }

    private void deliverResult(List<PendingRequest> requests, ApiResult result) {
        if (result.isSuccess()) {
            for (PendingRequest request : requests) {
                if (request.callback != null)
                    request.callback.onResult(ApiResult.success(null));
            }
        } else {
            // On failure, result.error must be a RequestError, or this cast throws
            // ClassCastException.
            notifyCallbacks(requests, (RequestError)result.error);
        }
    }

    /**
     * Sends the same error to each request in the batch; requests with a null callback are
     * skipped.
     */
    public final void notifyCallbacks(List<PendingRequest> requests, RequestError error) {
        FileUtils.config.logger.setEnabled(true);

        for (PendingRequest request : requests) {
            if (request.callback != null)
                request.callback.onResult(ApiResult.failure(error));
        }
    }

    public void enqueue(JSONObject payload, ApiCallback<Void, ApiError> callback) {
        BatchQueue<PendingRequest> batchQueue = queue;
        PendingRequest request = new PendingRequest(payload, callback);
        // The emptiness check and the add happen under one lock, so only the request that finds
        // the list empty posts a flush.
        synchronized (batchQueue.pending) {
            // the first request of a batch schedules the flush after the batch delay
            if (batchQueue.pending.isEmpty()) {
                batchQueue.handler.postDelayed(() -> BatchQueue.flush(batchQueue), batchQueue.delay);
            }
            batchQueue.pending.add(request);
        }
    }

    public static void dispatchResult(PushRequestQueue requestQueue, List<PendingRequest> requests, ApiResult result) {
        requestQueue.deliverResult(requests, result);
    }
}
