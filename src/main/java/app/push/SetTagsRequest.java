/*
 * Builds the setTags request. Each tag value of the form "#pwinc#<n>" is rewritten into an
 * increment operation before the tags object is sent, and the object is changed in place.
 */
package app.push;

import app.core.request.ApiRequest;
import app.tags.TagOperation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTagsRequest extends ApiRequest<Void> {

    public JSONObject tags;

    public SetTagsRequest(JSONObject tags) {
        this.tags = tags;
    }

    @Override
    public void populateJson(JSONObject json) throws JSONException {
        Iterator<String> keys = tags.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = tags.optString(key);

            // a value with this prefix asks for an increment by the number that follows
            if (value != null && value.startsWith("#pwinc#")) {
                // substring(7) drops the seven-character prefix, so "#pwinc#5" gives n = 5; a
                // non-numeric tail throws NumberFormatException.
                int n = Integer.parseInt(value.substring(7));
                TagOperation.Builder builder = new TagOperation.Builder();
                HashMap<String, Object> operation = new HashMap<>();
                operation.put("operation", "increment");
                operation.put("value", n);
                builder.values.put(key, operation);
                // The built operation replaces the prefixed string under the same key.
                tags.put(key, builder.build());
            }

            tags.put(key, tags.opt(key));
        }

        json.put("tags", tags);
    }

    @Override
    public String getMethod() {
        return "setTags";
    }
}
