// Stand-in for the push SDK's tag operation (SDK not served): operations on tags by tag name, as
// the JSON object the push server reads ({"name": {"operation": "increment", "value": 5}}).
package app.tags;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TagOperation extends JSONObject {

    public TagOperation(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        public final Map<String, Object> values = new HashMap<>();

        public TagOperation build() {
            return new TagOperation(values);
        }
    }
}
