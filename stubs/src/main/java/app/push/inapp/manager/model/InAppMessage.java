// Stand-in for the push SDK's in-app message (SDK not served): its code, resource address and data.
package app.push.inapp.manager.model;

import org.json.JSONObject;

public class InAppMessage {
    public final String code;
    public final String url;
    public final String data;

    public InAppMessage(String code, String url, String data) {
        this.code = code;
        this.url = url;
        this.data = data;
    }

    public static InAppMessage fromJson(JSONObject json) {
        return new InAppMessage(json.optString("code"), json.optString("url"),
            json.isNull("data") ? null : json.optString("data"));
    }
}
