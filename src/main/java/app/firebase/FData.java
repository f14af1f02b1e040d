/*
 * Turns a Firebase DataSnapshot into a tree of FData nodes. A node whose value is exactly a
 * HashMap gets one child per entry, and any other non-null value is kept whole as a leaf. The
 * snapshot constructor handles the top level and hands nested maps to the (key, map) constructor,
 * which recurses the same way. Readers walk the tree with getChild and read leaves with getInt,
 * getBoolean or getString, which throw on a node with children. A key missing from the tree reads
 * as an empty node, so chained lookups give null values rather than null references.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FData {
    /**
     * Entry name taken from the snapshot or map key; child lookups compare it with equals.
     */
    public String key;
    /**
     * Each constructor sets at most one of children and value. children is non-null only on map
     * nodes, and hasChild and getChild iterate it without a null check, so they need such a node.
     */
    public ArrayList<FData> children;
    /**
     * Kept as the exact object given, with no conversion; the getters convert it when it is read.
     */
    public Object value;

    //constructors//////////////////////
    public FData(DataSnapshot snapshot) {
        // A null snapshot and a null key are both rejected up front, so the root node always has a
        // non-null key.
        if (snapshot == null) throw new NullPointerException("Unable to create FData from null DataSnapshot.");

        if (snapshot.getKey() == null) throw new NullPointerException("Key of DataSnapshot cannot be null.");
        this.key = snapshot.getKey();

        // A snapshot with no value yields a node with neither children nor value, the same shape
        // FData(key) builds.
        if (snapshot.getValue() == null) {
            this.children = null;
            this.value = null;
        } else if (snapshot.getValue().getClass() == HashMap.class) {
            // Only a value whose runtime class is exactly HashMap takes this branch; another Map
            // implementation falls through to the final leaf case and is stored whole.
            Map<String, Object> map = (Map<String, Object>) snapshot.getValue();
            this.children = new ArrayList<>();
            this.value = null;

            if (map == null) throw new NullPointerException("Unable to create FData from null Map.");

            Set<Map.Entry<String, Object>> entries = map.entrySet();
            entries.remove(null);

            // A map with no entries throws. Nested maps recurse through the (key, map)
            // constructor, so one empty map anywhere aborts the whole build, and FirebaseHandler's
            // catch turns that into onFailure.
            if (entries.size() == 0) throw new NullPointerException("Unable to create FData from zero-size Map.");

            // Each entry becomes one child. hasChild rescans the children added so far, so a map
            // of n entries costs about n²/2 key comparisons.
            for (Map.Entry<String, Object> entry : entries) {
                if (entry.getValue() == null) {
                    // A null entry value becomes an empty child, which stays in the list so
                    // hasChild still finds its key.
                    if (!hasChild(entry.getKey())) this.children.add(new FData(entry.getKey()));
                    else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
                } else if (entry.getValue().getClass() == HashMap.class) {
                    // Nested maps recurse, so the depth of the map sets the recursion depth of
                    // construction.
                    if (!hasChild(entry.getKey())) this.children.add(new FData(entry.getKey(), (Map<String, Object>) entry.getValue()));
                    else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
                } else if (entry.getValue().getClass() == List.class) {
                    if (!hasChild(entry.getKey())) {
                        List<Object> array = (List<Object>) entry.getValue();
                        Map<String, Object> subEntries = new HashMap<>();
                        for (int i = 0; i < array.size(); i++) {
                            subEntries.put(String.valueOf(i), array.get(i));
                        }
                        this.children.add(new FData(entry.getKey(), subEntries));
                    } else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
                } else {
                    if (!hasChild(entry.getKey())) {
                        // Any other value becomes a leaf child holding the object unchanged.
                        if (entry.getValue() != null) this.children.add(new FData(entry.getKey(), entry.getValue()));
                        else this.children.add(new FData(entry.getKey()));
                    } else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
                }
            }
        } else if (snapshot.getValue().getClass() == List.class)  {
            this.children = new ArrayList<>();
            this.value = null;
            List<Object> array = (List<Object>) snapshot.getValue();
            array.remove(null);

            for (int i = 0; i < array.size(); i++) {
                if (array.get(i) == null) {
                    this.children.add(new FData(String.valueOf(i)));
                } else if (array.get(i).getClass() == HashMap.class) {
                    this.children.add(new FData(String.valueOf(i), (Map<String, Object>) array.get(i)));
                } else if (array.get(i).getClass() == List.class) {
                    List<Object> subArray = (List<Object>) array.get(i);
                    Map<String, Object> subEntries = new HashMap<>();
                    for (int j = 0; j < subArray.size(); j++) {
                        subEntries.put(String.valueOf(j), subArray.get(j));
                    }
                    this.children.add(new FData(String.valueOf(i), subEntries));
                } else {
                    this.children.add(new FData(String.valueOf(i), array.get(i)));
                }
            }
        } else {
            this.children = null;
            // Everything not caught above, including any List and any map that is not exactly a
            // HashMap, is stored whole as this node's value with no children.
            this.value = snapshot.getValue();
        }
    }
    /**
     * Builds an empty node. getChild returns one of these for a missing key, and all three getters
     * return null on it.
     */
    public FData(String key) {
        this.key = key;
        this.children = null;
        this.value = null;
    }
    /**
     * Builds a leaf around value as given; passing null gives the same empty node as FData(key).
     */
    public FData(String key, Object value) {
        this.key = key;
        this.children = null;
        this.value = value;
    }
    /**
     * Builds a map node with the same per-entry rules as the snapshot constructor, but without its
     * null-key check; a null map throws.
     */
    public FData(String key, Map<String, Object> map) {
        this.key = key;
        this.children = new ArrayList<>();
        this.value = null;

        if (map == null) throw new NullPointerException("Unable to create FData from null Map.");

        Set<Map.Entry<String, Object>> entries = map.entrySet();
        entries.remove(null);

        if (entries.size() == 0) throw new NullPointerException("Unable to create FData from zero-size Map.");

        for (Map.Entry<String, Object> entry : entries) {
            if (entry.getValue() == null) {
                if (!hasChild(entry.getKey())) this.children.add(new FData(entry.getKey()));
                else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
            } else if (entry.getValue().getClass() == HashMap.class) {
                if (!hasChild(entry.getKey())) this.children.add(new FData(entry.getKey(), (Map<String, Object>) entry.getValue()));
                else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
            } else if (entry.getValue().getClass() == List.class) {
                if (!hasChild(entry.getKey())) {
                    List<Object> array = (List<Object>) entry.getValue();
                    Map<String, Object> subEntries = new HashMap<>();
                    for (int i = 0; i < array.size(); i++) {
                        subEntries.put(String.valueOf(i), array.get(i));
                    }
                    this.children.add(new FData(entry.getKey(), subEntries));
                } else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
            } else {
                if (!hasChild(entry.getKey())) {
                    if (entry.getValue() != null) this.children.add(new FData(entry.getKey(), entry.getValue()));
                    else this.children.add(new FData(entry.getKey()));
                } else throw new DuplicateKeyException("This key is already in the list: failed to add entry \"" + entry.getKey() + "\".");
            }
        }
    }

    //methods/////////////////////
    public Integer getInt() {
        // Only leaves are read; a node with children throws instead of returning null.
        if (children != null) throw new ClassCastException("Unable to cast FData to Integer if entry is not a single value.");
        // An empty or missing node gives null, so a caller that unboxes the result into an int
        // must test for null first.
        if (value == null) return null;
        if (value.getClass() == Integer.class) {
            return (Integer) this.value;
        } else if ((value.getClass() == String.class) && getString() != null) {
            // Numeric text is parsed, so "42" gives 42; text that is not an integer throws
            // NumberFormatException.
            return Integer.valueOf(getString());
        } else if (value.getClass() == Long.class) {
            if (children != null) throw new ClassCastException("Unable to cast FData to Long if entry is not a single value.");
            Long longValue = null;
            if (value != null) {
                if (value.getClass() != Long.class) {
                    throw new ClassCastException("Unable to cast FData(" + this.value.getClass() + ") to Long.");
                }
                longValue = (Long) this.value;
            }
            // A Long narrows to int by keeping its low 32 bits, so 4294967297L gives 1.
            return longValue.intValue();
        } else if (value.getClass() == Double.class) {
            if (children != null) throw new ClassCastException("Unable to cast FData to Double if entry is not a single value.");
            Double doubleValue = null;
            if (value != null) {
                if (value.getClass() != Double.class) {
                    throw new ClassCastException("Unable to cast FData(" + this.value.getClass() + ") to Double.");
                }
                doubleValue = (Double) this.value;
            }
            // A Double truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            return doubleValue.intValue();
        }
        // Any other leaf type, such as Boolean, returns null here, whereas getBoolean and
        // getString throw on a type mismatch.
        return null;
    }
    public Boolean getBoolean() {
        // Only an exact Boolean passes; a leaf holding the text "true" throws rather than being
        // parsed.
        if (children != null) throw new ClassCastException("Unable to cast FData to Boolean if entry is not a single value.");
        if (value == null) return null;
        if (value.getClass() == Boolean.class) {
            return (Boolean) this.value;
        } else {
            throw new ClassCastException("Unable to cast FData(" + this.value.getClass() + ") to Boolean.");
        }
    }
    public String getString() {
        // Only an exact String passes, so a number stored as a number cannot be read as text here;
        // getInt reads it instead.
        if (children != null) throw new ClassCastException("Unable to cast FData to String if entry is not a single value.");
        if (value == null) return null;
        if (value.getClass() == String.class) {
            return (String) this.value;
        } else {
            throw new ClassCastException("Unable to cast FData(" + this.value.getClass() + ") to String.");
        }
    }

    /**
     * Scans the children linearly by key. Because the method is final, no subclass can override
     * it, so the constructors that call it always get this lookup.
     */
    public final boolean hasChild(String key) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).key.equals(key)) return true;
        }
        return false;
    }
    /**
     * Returns the first child with a matching key. A missing key returns a new empty node that is
     * not added to children, so getChild("userid").getString() on an entry without that key gives
     * null.
     */
    public FData getChild(String key) {
        for (FData child : children) {
            if (child.key.equals(key)) return child;
        }
        return new FData(key);
    }

    /**
     * Unchecked, so constructors can throw it without declaring it; FirebaseHandler's generic
     * catch reports it as onFailure.
     */
    public static class DuplicateKeyException extends RuntimeException { public DuplicateKeyException(String message) { super(message); } }
}
