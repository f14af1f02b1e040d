// Stand-in for firebase-storage (not served here): an in-process store of byte objects by path,
// one per app process.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    final Map<String, byte[]> objects = new HashMap<>();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Test-only: removes every stored object. */
    public static void resetForTests() {
        synchronized (instance) {
            instance.objects.clear();
        }
    }
}
