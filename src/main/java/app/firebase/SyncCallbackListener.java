package app.firebase;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * A completion with an error reports onFailure, any other onSuccess. The handler argument is not
 * stored.
 */
public class SyncCallbackListener implements DatabaseReference.CompletionListener {
    public final FirebaseHandler.WriteCallback callback;

    public SyncCallbackListener(FirebaseHandler handler,FirebaseHandler.WriteCallback callback) {
        this.callback = callback;
    }
    @Override public void onComplete(DatabaseError error, DatabaseReference ref) {
        if (callback != null && error != null) callback.onFailure();
        else if (callback != null) callback.onSuccess();
    }
}
