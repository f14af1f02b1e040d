/*
 * Handles a failed image download. It logs the url with the exception message, clears the current
 * user's image and reports a "NoAccess" failure to the callback's LoadListener. The handler
 * constructor argument is not stored.
 */
package app.firebase;

import android.util.Log;

import app.account.AccountController;

import com.google.android.gms.tasks.OnFailureListener;

public class ImageLoadFailureListener implements OnFailureListener {
    public final String imageUrl;
    public final FirebaseHandler.ImageCallback callback;

    public ImageLoadFailureListener(FirebaseHandler handler,String imageUrl, FirebaseHandler.ImageCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
    }
    @Override public void onFailure(Exception e) {
        Log.e("Robin: EXCEPTION", "Code: 1 --> Failed to load image from " + imageUrl + ": " + e.getMessage());
        if (callback != null) {
            // callback must be a ProfileImageCallback for this cast; a null callback skips both
            // the image reset and the notification.
            AccountController.ProfileImageCallback imageCallback = (AccountController.ProfileImageCallback) callback;
            AccountController.currentUser.image = null;
            AccountController.LoadListener listener = imageCallback.listener;
            if (listener != null) {
                listener.onFailure("NoAccess", "No Access: Cannot download data");
            }
        }
    }
}
