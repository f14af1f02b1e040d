/*
 * Reports a finished storage upload as WriteCallback.onSuccess, ignoring the task snapshot; a null
 * callback makes it a no-op, and the handler argument is not stored.
 */
package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.storage.UploadTask;

public class ValueSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final FirebaseHandler.WriteCallback callback;

    public ValueSuccessListener(FirebaseHandler handler,FirebaseHandler.WriteCallback callback) {
        this.callback = callback;
    }
    @Override public void onSuccess(UploadTask.TaskSnapshot result) {
        if (callback != null) callback.onSuccess();
    }
}
