/*
 * Application base class holding static references to the current activity, the application
 * context and resources. Its helper shows an image from the app's assets folder in a view.
 * loadAssetImage decodes the asset and sets it directly on a plain ImageView or
 * AppCompatImageView. Large images go to Glide at half size instead, and any other view class gets
 * the bitmap as its background.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("StaticFieldLeak")
abstract public class AssetImageApp extends Application {

    /**
     * BaseActivity sets these three fields in onCreate and onResume. loadAssetImage does nothing
     * while appContext or the view is null.
     */
    public static Activity currentActivity;
    public static Context appContext;
    public static Resources resources;

    public static void loadAssetImage(View view, String imagePath) {
        if(appContext != null && view != null) {
            Bitmap selectedImage = null;
            AssetManager assets = appContext.getAssets();
            try (InputStream asset = assets.open(imagePath)) {
                selectedImage = BitmapFactory.decodeStream(asset);
            } catch (IOException e) {
                Log.e("Robin: EXCEPTION", "Failed to load selectedImage from the assets folder" + currentActivity.getLocalClassName());
            }

            // A missing or undecodable asset leaves the view unchanged.
            if (selectedImage == null) {
                return;
            }
            int width = selectedImage.getWidth();
            int height = selectedImage.getHeight();

            // This is an exact class match, so other ImageView subclasses fall through to the
            // background branch.
            if (view.getClass() == ImageView.class || view.getClass() == AppCompatImageView.class) {
                // The threshold is a pixel count. A 1000x1000 image is not below 1000000, so it
                // goes to Glide, and a 2000x1000 image is requested at 1000x500.
                if (width * height < 1000000) {
                    ((ImageView) view).setImageBitmap(selectedImage);
                } else {
                    // Large images are loaded downscaled to half size
                    try {
                        // Glide loads the same asset again through the android_asset file URI
                        // rather than reusing the decoded bitmap.
                        RequestBuilder<Drawable> request = Glide.with(appContext).load("file:///android_asset/"
                                + imagePath);
                        request.override(width/2, height/2);
                        request.into((ImageView) view);
                    } catch (Exception e) {
                        Log.e("Robin: EXCEPTION", "Failed to load selectedImage from the assets folder using Glide" + currentActivity.getLocalClassName());
                    }
                }
            } else {
                ((View) view).setBackground(new BitmapDrawable(appContext.getResources(), selectedImage));
            }
        }
    }
}
