// Stand-in for the push SDK's in-app list request (SDK not served): getInApps, answered with the
// in-app messages the push server holds.
package app.push.inapp.manager;

import app.core.request.ApiRequest;
import app.push.inapp.manager.model.InAppMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppRequest extends ApiRequest<List<InAppMessage>> {

    @Override
    public String getMethod() {
        return "getInApps";
    }

    @Override
    public List<InAppMessage> parseResponse(JSONObject response) throws JSONException {
        JSONArray array = response.getJSONArray("inApps");
        List<InAppMessage> inApps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            inApps.add(InAppMessage.fromJson(array.getJSONObject(i)));
        return inApps;
    }
}
