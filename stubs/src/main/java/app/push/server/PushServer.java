// Stand-in for the push SDK's remote API server (not reachable here): an in-process server with real
// state. registerDevice/unregisterDevice keep devices (push token, sounds), setTags keeps tags per
// device with increment operations applied, pushStat keeps stats, getInApps returns the in-app
// messages it holds (their resources as file: URLs under system property push.server.dir), batch
// applies several calls at once. An unknown method or a bad body gets an error and changes nothing.
package app.push.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushServer {
    public static final PushServer instance = new PushServer();

    /** The methods of the calls received, in order. */
    public final List<String> log = new ArrayList<>();
    private final File dir = new File(System.getProperty("push.server.dir",
        new File(System.getProperty("java.io.tmpdir"), "push-server").getPath()));
    private JSONObject state;

    private PushServer() {
        reset();
    }

    /** A call: method and its body ({"request": {...}}); answers {"status_code", "status_message", "response"}. */
    public synchronized String handle(String method, String body) {
        log.add(method);
        try {
            JSONObject call = new JSONObject(body);
            // changes are made on a copy that replaces the state only when the whole call succeeds
            JSONObject next = new JSONObject(state.toString());
            Object response = null;
            if ("batch".equals(method)) {
                JSONArray requests = call.getJSONArray("requests");
                for (int i = 0; i < requests.length(); i++) {
                    JSONObject request = requests.getJSONObject(i);
                    apply(next, request.getString("method"), request.getJSONObject("request"));
                }
            } else {
                response = apply(next, method, call.getJSONObject("request"));
            }
            state = next;
            return answer(200, "OK").put("response", response == null ? JSONObject.NULL : response).toString();
        } catch (JSONException | IllegalArgumentException e) {
            try {
                return answer(400, e.getMessage()).toString();
            } catch (JSONException never) {
                throw new IllegalStateException(never);
            }
        }
    }

    private static JSONObject answer(int code, String message) throws JSONException {
        return new JSONObject().put("status_code", code).put("status_message", message);
    }

    private static Object apply(JSONObject state, String method, JSONObject request) throws JSONException {
        request.getString("application");
        String hwid = request.getString("hwid");
        JSONObject devices = state.getJSONObject("devices");
        switch (method) {
            case "registerDevice": {
                JSONObject device = new JSONObject();
                device.put("push_token", request.getString("push_token"));
                device.put("sounds", request.optJSONArray("sounds") == null ? new JSONArray() : request.getJSONArray("sounds"));
                device.put("language", request.opt("language"));
                devices.put(hwid, device);
                return null;
            }
            case "unregisterDevice":
                if (devices.remove(hwid) == null)
                    throw new IllegalArgumentException("device not registered: " + hwid);
                return null;
            case "setTags": {
                JSONObject tags = request.getJSONObject("tags");
                JSONObject stored = state.getJSONObject("tags").optJSONObject(hwid);
                if (stored == null)
                    stored = new JSONObject();
                for (Iterator<String> keys = tags.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = tags.get(key);
                    if (value instanceof JSONObject) {
                        // tag operations, by tag name
                        JSONObject operations = (JSONObject) value;
                        for (Iterator<String> names = operations.keys(); names.hasNext(); ) {
                            String name = names.next();
                            JSONObject operation = operations.getJSONObject(name);
                            if (!"increment".equals(operation.getString("operation")))
                                throw new IllegalArgumentException("unknown tag operation: " + operation);
                            stored.put(name, stored.optLong(name, 0) + operation.getLong("value"));
                        }
                    } else if (value == JSONObject.NULL) {
                        stored.remove(key);
                    } else {
                        stored.put(key, value);
                    }
                }
                state.getJSONObject("tags").put(hwid, stored);
                return null;
            }
            case "pushStat":
                state.getJSONArray("stats").put(new JSONObject()
                    .put("hwid", hwid)
                    .put("hash", request.getString("hash"))
                    .put("metaData", request.opt("metaData")));
                return null;
            case "getInApps":
                if (!devices.has(hwid))
                    throw new IllegalArgumentException("device not registered: " + hwid);
                return new JSONObject().put("inApps", state.getJSONArray("inApps"));
            default:
                throw new IllegalArgumentException("unknown method: " + method);
        }
    }

    // Controls and views outside the API (the server's operator; tests call them).

    /** Forgets every device, tag, stat, in-app and received call. */
    public synchronized void reset() {
        try {
            state = new JSONObject("{\"devices\":{},\"tags\":{},\"stats\":[],\"inApps\":[]}");
        } catch (JSONException never) {
            throw new IllegalStateException(never);
        }
        log.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files)
                file.delete();
        }
    }

    /** Holds an in-app message (replacing one with the same code) whose resource has this content. */
    public synchronized void putInApp(String code, String data, byte[] content) throws IOException, JSONException {
        removeInApp(code);
        dir.mkdirs();
        File file = new File(dir, code);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        state.getJSONArray("inApps").put(new JSONObject()
            .put("code", code)
            .put("url", file.toURI().toString())
            .put("data", data == null ? JSONObject.NULL : data));
    }

    public synchronized void removeInApp(String code) throws JSONException {
        JSONArray inApps = state.getJSONArray("inApps");
        for (int i = inApps.length() - 1; i >= 0; i--) {
            if (code.equals(inApps.getJSONObject(i).getString("code")))
                inApps.remove(i);
        }
    }

    /** A copy of the whole state: devices, tags (by device), stats, inApps. */
    public synchronized JSONObject state() throws JSONException {
        return new JSONObject(state.toString());
    }
}
