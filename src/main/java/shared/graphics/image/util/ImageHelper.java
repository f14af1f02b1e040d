package shared.graphics.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class ImageHelper {
    /**
     * Wraps the bitmap in a RoundedBitmapDrawable; the caller decides whether it is circular.
     */
    public static RoundedBitmapDrawable createRoundedDrawable(Resources resources, Bitmap bitmap) {
        return RoundedBitmapDrawableFactory.create(resources, bitmap);
    }
}
