/*
 * Builds the pushStat API request from an optional hash and metadata string. populateJson writes
 * each field only when it is non-null, so a missing value is left out of the JSON instead of being
 * sent as null.
 */
package app.push;

import app.core.request.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PushStatRequest extends ApiRequest<Void> {

    public String hash;
    public String metaData;

    public PushStatRequest(String hash, String metaData) {
        this.hash = hash;
        this.metaData = metaData;
    }

    @Override
    public void populateJson(JSONObject json) throws JSONException {
        if (hash != null) json.put("hash", hash);
        if (metaData != null) json.put("metaData", metaData);
    }

    @Override
    public String getMethod() {
        return "pushStat";
    }
}
