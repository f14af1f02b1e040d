// Stand-in for firebase-database (not served here): an in-process tree, one per app process, holding
// what was written. When the system property firebase.database.seed names a JSON file, the tree
// starts from it (read on first use). Value events and write completions are posted to the main
// thread, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** Keys that read as 32-bit integers come first in numeric order, then the others as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    // A node is null (absent), a leaf (String, Long, Double, Boolean) or a non-empty TreeMap.
    private Object root;
    private boolean loaded, used;
    private final List<Registration> listeners = new ArrayList<>();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public synchronized DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(this, new ArrayList<>());
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    /** Test-only: while true, writes change nothing and complete with an error, as access rules would. */
    public static volatile boolean denyWritesForTests;

    /** Test-only: an empty tree, no listeners, not yet used; the seed property is not read again. */
    public static void resetForTests() {
        denyWritesForTests = false;
        synchronized (instance) {
            instance.root = null;
            instance.loaded = true;
            instance.used = false;
            instance.listeners.clear();
        }
    }

    /** Test-only: replaces the whole tree with the given JSON, as a write at the root would. */
    public static void seedForTests(String json) {
        Object value;
        try {
            value = new JSONTokener(json).nextValue();
        } catch (Exception e) {
            throw new DatabaseException("Invalid seed JSON: " + e.getMessage());
        }
        synchronized (instance) {
            instance.loaded = true;
        }
        Map<List<String>, Object> change = new HashMap<>();
        change.put(new ArrayList<>(), value);
        instance.write(change, null, null);
    }

    private void load() {
        if (loaded) return;
        loaded = true;
        String file = System.getProperty("firebase.database.seed");
        if (file == null) return;
        try {
            root = normalize(new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue());
        } catch (Exception e) {
            throw new DatabaseException("Cannot read the seed " + file + ": " + e);
        }
    }

    /** Applies each path's value (null removes), then posts the events of the changed nodes. */
    void write(Map<List<String>, Object> changes, DatabaseReference.CompletionListener done, DatabaseReference ref) {
        if (denyWritesForTests && ref != null) {
            if (done != null) post(() -> done.onComplete(new DatabaseError("Permission denied", null), ref));
            return;
        }
        Map<List<String>, Object> values = new HashMap<>();
        for (Map.Entry<List<String>, Object> e : changes.entrySet()) values.put(e.getKey(), normalize(e.getValue()));
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            load();
            List<Object> before = new ArrayList<>();
            for (Registration l : listeners) before.add(read(l.path));
            for (Map.Entry<List<String>, Object> e : values.entrySet()) root = put(root, e.getKey(), 0, e.getValue());
            for (int i = 0; i < listeners.size(); i++) {
                Object now = read(listeners.get(i).path);
                if (!Objects.equals(before.get(i), now)) events.add(event(listeners.get(i), now));
            }
        }
        for (Runnable r : events) post(r);
        if (done != null) post(() -> done.onComplete(null, ref));
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        load();
        Registration l = new Registration(path, listener);
        if (keep) listeners.add(l);
        post(event(l, read(path)));
    }

    private static Runnable event(Registration l, Object node) {
        DataSnapshot snapshot = new DataSnapshot(l.path.isEmpty() ? null : l.path.get(l.path.size() - 1), node);
        return () -> l.listener.onDataChange(snapshot);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A private copy of the node at the path. */
    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) node = node instanceof TreeMap ? ((TreeMap<String, Object>) node).get(key) : null;
        return copy(node);
    }

    private static Object copy(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** A copy in the stored shapes: maps and lists become TreeMaps (empty ones vanish), whole numbers Long. */
    static Object normalize(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(String.valueOf(e.getKey()), normalize(e.getValue()));
        } else if (v instanceof List) {
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), normalize(list.get(i)));
        } else if (v instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, normalize(((JSONObject) v).opt(key)));
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) map.put(String.valueOf(i), normalize(((JSONArray) v).opt(i)));
        } else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) (long) d : (Object) d;
        } else if (v instanceof String || v instanceof Boolean) {
            return v;
        } else {
            throw new DatabaseException("This stand-in stores maps, lists, strings, numbers and booleans, not " + v.getClass().getName());
        }
        map.values().removeIf(Objects::isNull);
        return map.isEmpty() ? null : map;
    }

    /** The value as the real client gives it: HashMap, or ArrayList for keys 0..n, or the leaf. */
    static Object toJava(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        Integer last = intKey(map.lastKey());
        if (last != null && intKey(map.firstKey()) >= 0 && last < 2 * map.size()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i <= last; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toJava(e.getValue()));
        return out;
    }

    static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (Integer) (int) n : null;
    }
}
