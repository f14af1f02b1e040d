package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

import d.f.d.w.k0;

/**
 * Any success result triggers onSuccess; the result itself is never read.
 */
public class ValueSuccessListener implements OnSuccessListener<k0.b> {
    public final FirebaseHandler.WriteCallback callback;

    public ValueSuccessListener(FirebaseHandler handler,FirebaseHandler.WriteCallback callback) {
        this.callback = callback;
    }
    @Override public void onSuccess(k0.b result) {
        if (callback != null) callback.onSuccess();
    }
}
