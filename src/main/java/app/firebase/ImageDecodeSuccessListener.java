package app.firebase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.account.AccountController;

import com.google.android.gms.tasks.OnSuccessListener;

public class ImageDecodeSuccessListener implements OnSuccessListener<byte[]> {
    public final FirebaseHandler.ImageCallback callback;

    public ImageDecodeSuccessListener(FirebaseHandler handler, FirebaseHandler.ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback must be a ProfileImageCallback, or the cast throws ClassCastException.
     */
    @Override public void onSuccess(byte[] bytes) {
        // Decode the image data into a Bitmap object
        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // An undecodable image calls onImageLoaded(null) and returns: it ends as no image, the same
        // as a missing one.
        if (bitmap == null) {
            if (callback != null) {
                ((AccountController.ProfileImageCallback) callback).onImageLoaded(null);
                return;
            }
        }
        if (callback != null) {
            AccountController.ProfileImageCallback imageCallback = (AccountController.ProfileImageCallback) callback;
            // The picture is stored before the listener is notified, so onSuccess can read it.
            AccountController.currentUser.image = bitmap;
            AccountController.LoadListener listener = imageCallback.listener;
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }
}
