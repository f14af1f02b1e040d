// Stand-in for the push SDK's API request (SDK not served): a push server method with a JSON body
// naming the app's channel and this device, then the request's own fields.
package app.core.request;

import app.push.core.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T> {

    public abstract String getMethod();

    public String getDeviceId() {
        return FileUtils.config.device.id;
    }

    public String getChannelId() {
        return FileUtils.config.channel.id;
    }

    /** Adds the request's own fields; the base request has none. */
    public void populateJson(JSONObject json) throws JSONException {
    }

    /** The body sent to the push server. */
    public JSONObject getBody() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("application", getChannelId());
        json.put("hwid", getDeviceId());
        populateJson(json);
        return json;
    }

    /** Reads the server's response into the request's result; requests without one give null. */
    public T parseResponse(JSONObject response) throws JSONException {
        return null;
    }
}
