/*
 * Calls WriteCallback.onSuccess on each database write completion, even one that carries a
 * DatabaseError, just as WriteCompleteListener does; the handler argument is unused.
 */
package app.firebase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public class WriteSuccessListener implements DatabaseReference.CompletionListener {
    public final FirebaseHandler.WriteCallback callback;

    public WriteSuccessListener(FirebaseHandler handler, FirebaseHandler.WriteCallback callback) {
        this.callback = callback;
    }
    @Override public void onComplete(DatabaseError error, DatabaseReference ref) {
        if (callback != null) callback.onSuccess();
    }
}
