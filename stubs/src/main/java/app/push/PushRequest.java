// Stand-in for the push SDK's device request (SDK not served): adds the device's details to the body.
package app.push;

import app.core.request.ApiRequest;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushRequest extends ApiRequest<Void> {

    @Override
    public void populateJson(JSONObject json) throws JSONException {
        json.put("device_type", 3); // Android
        json.put("language", Locale.getDefault().getLanguage());
        json.put("timezone", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
    }
}
