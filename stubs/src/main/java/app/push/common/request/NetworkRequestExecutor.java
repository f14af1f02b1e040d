// Stand-in for the push SDK's request executor (SDK not served): sends requests to the push server
// stand-in (app.push.server.PushServer), one at a time or batched through a PushRequestQueue.
package app.push.common.request;

import app.core.request.ApiRequest;
import app.error.ApiError;
import app.net.ApiCallback;
import app.push.PushRequestQueue;
import app.push.api.ApiResult;
import app.push.core.FileUtils;
import app.push.server.PushServer;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestExecutor {
    public final PushRequestQueue queue = new PushRequestQueue();

    /** Sends the request now and returns its parsed result, or the error. */
    public <T> ApiResult<T> sendRequestSync(ApiRequest<T> request) {
        try {
            app.net.ApiResult<JSONObject, ApiError> response =
                post(request.getMethod(), new JSONObject().put("request", request.getBody()));
            if (!response.isSuccess())
                return new ApiResult<>(null, new RequestError(response.error.message));
            return new ApiResult<>(request.parseResponse(response.data), null);
        } catch (JSONException e) {
            return new ApiResult<>(null, new RequestError(e.getMessage()));
        }
    }

    /** Queues the request; it goes out with the others of its batch, and the callback gets the batch's result. */
    public void sendRequest(ApiRequest<Void> request, ApiCallback<Void, ApiError> callback) {
        JSONObject payload;
        try {
            payload = new JSONObject().put("method", request.getMethod()).put("request", request.getBody());
        } catch (JSONException e) {
            callback.onResult(app.net.ApiResult.failure(new RequestError(e.getMessage())));
            return;
        }
        queue.enqueue(payload, callback);
    }

    /** One call to the push server: its response object, or a RequestError with the server's message. */
    public static app.net.ApiResult<JSONObject, ApiError> post(String method, JSONObject body) {
        FileUtils.config.logger.log("-> " + method + " " + body);
        String answer = PushServer.instance.handle(method, body.toString());
        FileUtils.config.logger.log("<- " + answer);
        try {
            JSONObject json = new JSONObject(answer);
            if (json.getInt("status_code") == 200)
                return app.net.ApiResult.success(json.optJSONObject("response"));
            return app.net.ApiResult.failure(new app.core.request.RequestError(json.optString("status_message")));
        } catch (JSONException e) {
            return app.net.ApiResult.failure(new app.core.request.RequestError("bad response: " + e.getMessage()));
        }
    }
}
