/*
 * Forwards a task failure to WriteCallback.onFailure and drops the exception without logging it; a
 * null callback makes it a no-op.
 */
package app.firebase;

import com.google.android.gms.tasks.OnFailureListener;

public class WriteFailureListener implements OnFailureListener {
    public final FirebaseHandler.WriteCallback callback;

    public WriteFailureListener(FirebaseHandler handler,FirebaseHandler.WriteCallback callback) {
        this.callback = callback;
    }
    @Override public void onFailure(Exception e) {
        if (callback != null) callback.onFailure();
    }
}
