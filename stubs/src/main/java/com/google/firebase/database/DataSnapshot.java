// Stand-in for firebase-database's DataSnapshot (not served here): a copy of one node of the
// in-process tree, read in the shapes the real client gives (HashMap, ArrayList, Long, Double,
// String, Boolean; absent is null).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return FirebaseDatabase.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        if (value instanceof Number && (valueType == Integer.class || valueType == Long.class || valueType == Double.class)) {
            Number n = (Number) value;
            if (valueType == Double.class) return valueType.cast(n.doubleValue());
            if (valueType == Long.class) return valueType.cast(n.longValue());
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + n + ". Did you mean to use a long or double instead of an int?");
            }
            return valueType.cast(n.intValue());
        }
        if (value == null || valueType.isInstance(value)) return valueType.cast(value);
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getSimpleName());
    }

    /** The children in key order; none for a leaf or an absent node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof TreeMap) {
            for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) children.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return children;
    }
}
