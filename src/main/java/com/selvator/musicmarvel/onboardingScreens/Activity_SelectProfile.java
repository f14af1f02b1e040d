/*
 * Lets the user pick a profile picture from the gallery or camera, place it by dragging, pinching
 * and rotating, then save a centred square of the screen and return its file path. onCreate wires
 * the UI. openGallery and openCamera check runtime permissions; when one is missing they ask for
 * it, and onRequestPermissionsResult calls them again once it is granted. They then launch an
 * outside activity whose answer reaches onActivityResult, which decodes the image and hands it to
 * showBitmap to size chosenImageView. The crop button snapshots activityLayout, writes it to a
 * private file and finishes with RESULT_OK and the path in the "path" extra, while failed loads
 * and denied permissions finish the activity, mostly with a toast.
 */
package com.selvator.musicmarvel.onboardingScreens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selvator.musicmarvel.R;

import app.ui.AssetImageApp;
import app.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reports its outcome only through setResult on the crop path; every other exit finishes without
 * setting a result.
 */
public class Activity_SelectProfile extends BaseActivity {

    /**
     * Set to this activity in onCreate and used for permission checks, toasts and the two open
     * methods.
     */
    public Context context;
    /**
     * Content URI that openCamera hands to the camera app as EXTRA_OUTPUT; onActivityResult reads
     * the captured picture back from this same URI, so it must stay set between those two calls.
     */
    public Uri cameraImageUri;
    public ConstraintLayout activityLayout;
    public ConstraintLayout windowLayout;
    /**
     * The image being edited: showBitmap fills and sizes it, the touch listener moves it, the
     * scale detector resizes its layout params and the rotate buttons turn it.
     */
    public ImageView chosenImageView;
    public ConstraintLayout selectOptionLayout;
    /**
     * Receives every touch event from the activityLayout listener, so a pinch resizes the image
     * while the same listener handles one-finger drags.
     */
    public ScaleGestureDetector scaleDetector;

//region Override methods

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_profile_activity);
        context = this;

        //Work with crop container
        activityLayout = findViewById(R.id.image_Activity_CL);
        windowLayout = findViewById(R.id.image_window_CL);
        chosenImageView = findViewById(R.id.image_choosenImageIV);
        selectOptionLayout = findViewById(R.id.image_selectOption_CL);
        // The option panel starts visible; showBitmap hides it once an image has loaded.
        selectOptionLayout.setVisibility(View.VISIBLE);

        //Select image options UI
        TextView openGalleryTV = findViewById(R.id.image_openGallery_TV);
        openGalleryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery(context);
            }
        });
        TextView openCameraTV = findViewById(R.id.image_openCamera_TV);
        // If device does not have any camera, hide the Camera button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
        {
            // On API 17 and later, with no camera of any kind, the choice is skipped: the camera
            // option is hidden and the gallery opens at once through its click listener.
            openCameraTV.setVisibility(View.GONE);
            openGalleryTV.performClick();
        }
        openCameraTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(context);
            }
        });

        //Option to scale the chose image, either by dragging with 1 finger
        //or Zooming with 2 fingers
        activityLayout.setOnTouchListener(new View.OnTouchListener() {

            // Image and finger positions saved after the last handled event; each MOVE shifts the
            // image by the finger's offset from touchX and touchY.
            private float viewX;
            private float viewY;
            private float touchX;
            private float touchY;
            // The ‘active pointer’ is the one currently moving our object.
            private int pointerId = INVALID_POINTER_ID;
            private static final int INVALID_POINTER_ID = -1;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Every event reaches the scale detector before the drag logic, so a pinch still
                // resizes the image when the code below returns early.
                scaleDetector.onTouchEvent( motionEvent );

                // Get the pointer index
                int pointerIndex = motionEvent.getActionIndex();
                float x = 0;
                float y = 0;

                // getAction is compared unmasked, so only plain ACTION_DOWN and ACTION_MOVE match;
                // up, cancel and second-finger down or up events fall to default, which clears the
                // active pointer, and moves are then ignored until a new ACTION_DOWN.
                int action = motionEvent.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        // Remember where we started
                        pointerId = motionEvent.getPointerId( 0 );
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Find the index of the active pointer and fetch its position
                        pointerIndex = motionEvent.findPointerIndex(pointerId);

                        // findPointerIndex gives -1 when the active pointer is not in the event,
                        // which includes the INVALID_POINTER_ID case; the event is consumed
                        // without moving the image.
                        if (pointerIndex == -1) {
                            return true;
                        }

                        x = motionEvent.getX(pointerIndex);
                        y = motionEvent.getY(pointerIndex);

                        // Example: last touch at (100, 200) with the image at (50, 50); a move to
                        // (130, 190) gives dx = 30, dy = -10 and puts the image at (80, 40).
                        float dx = x - touchX;
                        float dy = y - touchY;

                        chosenImageView.setX( viewX + dx );
                        chosenImageView.setY( viewY + dy );
                        break;

                    default:
                        pointerId = INVALID_POINTER_ID;
                        return true;
                }

                // Reached only after DOWN or a handled MOVE; saving the new positions here makes
                // each MOVE apply only the change since the previous one.
                viewX = chosenImageView.getX();
                viewY = chosenImageView.getY();

                // For ACTION_DOWN, pointerIndex still holds getActionIndex, which is 0, the
                // pointer whose id was just stored.
                touchX = motionEvent.getX( pointerIndex );
                touchY = motionEvent.getY( pointerIndex );

                return true;
            }
        });
        // Built after the touch listener is attached, but touches are delivered only after
        // onCreate returns, so onTouch never finds it null.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener(){

            // Layout size captured when a pinch starts; each onScale scales from these values, not
            // from the current size.
            private int startWidth;
            private int startHeight;

            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                // Example: a 400×300 image pinched to factor 1.5 becomes 600×450, with the int
                // cast dropping any fraction.
                chosenImageView.getLayoutParams().height =
                        (int) ( startHeight * detector.getScaleFactor() );

                chosenImageView.getLayoutParams().width =
                        (int) ( startWidth * detector.getScaleFactor() );

                chosenImageView.requestLayout();
                // Returning false marks the event as unhandled, so the detector keeps measuring
                // the scale factor from the gesture start, which matches multiplying the start
                // size.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector)
            {
                startHeight = chosenImageView.getLayoutParams().height;
                startWidth = chosenImageView.getLayoutParams().width;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        //openCameraBtn
        ImageView openCameraIV = findViewById(R.id.image_openCameraBtn_IV);
        // Button images are loaded by path from the app's assets.
        AssetImageApp.loadAssetImage(openCameraIV, "WelcomeScreens/cameraBtn.png");
        openCameraIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(context);
            }
        });

        //RotateLeft
        ImageView rotateLeftIV = findViewById(R.id.image_rotateLeftBtn_IV);
        AssetImageApp.loadAssetImage(rotateLeftIV, "WelcomeScreens/rotate icon left.png");
        rotateLeftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation accumulates without wrapping, e.g. three left turns give -270; the view
                // turns about its pivot, its centre unless set otherwise.
                float currentRotation = chosenImageView.getRotation();
                chosenImageView.setRotation(currentRotation - 90);
            }
        });

        //rotateRight
        ImageView rotateRightIV = findViewById(R.id.image_rotateRightBtn_IV);
        AssetImageApp.loadAssetImage(rotateRightIV, "WelcomeScreens/rotate icon right.png");
        rotateRightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float currentRotation = chosenImageView.getRotation();
                chosenImageView.setRotation(currentRotation + 90);
            }
        });

        //Cancel button
        Button cancelBtn = findViewById(R.id.image_cancel_Btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Crop button
        Button cropBtn = findViewById(R.id.image_crop_Btn);
        cropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawing cache renders activityLayout with the image at its current position,
                // size and rotation; the bitmap is copied first so it outlives the cache destroyed
                // just after.
                activityLayout.setDrawingCacheEnabled(true);
                activityLayout.buildDrawingCache();
                Bitmap bm = Bitmap.createBitmap( activityLayout.getDrawingCache() );
                activityLayout.destroyDrawingCache();
                activityLayout.setDrawingCacheEnabled(false);

                //Crop the view into a square
                int contWidth = Math.min(activityLayout.getWidth(), activityLayout.getHeight());
                // This takes a square of the layout's shorter side from its middle. For example, a
                // 1080×1920 layout gives y = 420 and a 1080×1080 square; a 1920×1080 one gives
                // x = 420.
                int heightLeft = ( activityLayout.getHeight() - contWidth ) / 2;
                Bitmap croppedImage = Bitmap.createBitmap(bm, ( activityLayout.getWidth() - contWidth ) / 2, heightLeft, contWidth, contWidth );


                // getDir creates the private imageDir if it is missing, and every crop overwrites
                // the same image.png there.
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                // Private app directory "imageDir"
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                // Target file inside imageDir
                File myPath=new File(directory,"image.png");

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(myPath);

                    // The result is set and the activity finished only if writing does not throw;
                    // on an exception the error is only logged and the screen stays open.
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Intent returnIntent = new Intent();

                    // The caller receives the saved file location under the "path" extra.
                    returnIntent.putExtra("path", myPath.getPath());
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();

                } catch (Exception e1) {
                    Log.e("Robin: EXCEPTION: ", "ReferenceImageActivity - Saving captionImage has failed (1) when passing back: " + e1.getMessage());
                } finally {
                    try {
                        if ( fos != null ) {
                            // The stream is closed in every case, even when opening or writing
                            // failed, guarded by the null check.
                            fos.close();
                        }
                    } catch (IOException e2) {
                        Log.e("Robin: EXCEPTION: ", "ReferenceImageActivity - Saving captionImage has failed (2) when passing back: " + e2.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A grant reruns the matching open method, which checks permissions again and either asks
        // for the next one or launches the picker; a denial leaves the loop with messageRef shown
        // as a toast, then finishes.
        Context toastContext = context;
        int messageRef = R.string.string_UnableToLoadImage_PermissionDeniedAlert;

        switch( requestCode )
        {
            case REQUEST_GALLERY_ID:
            {
                // grantResults is not read; the permission is queried again to decide.
                if( ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    toastContext = context;
                    messageRef = R.string.string_UnableToLoadImage_PermissionDeniedAlert;
                }
                else {
                    openGallery(context);
                    return;
                }
                break;
            }
            case REQUEST_CAMERA_ID:
            {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    toastContext = context;
                    messageRef = R.string.string_UnableToOpenCamera_PermissionDeniedAlert;
                }
                else {
                    openCamera(context);
                    return;
                }
                break;
            }
            // This code comes from openCamera's second step, after camera permission is already
            // held, so a grant lets openCamera pass both checks.
            case REQUEST_CAMERA_STORE_ID:
            {
                if( ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    toastContext = context;
                    messageRef = R.string.string_UnableToLoadImage_PermissionDeniedAlert;
                }
                else {
                    openCamera(context);
                    return;
                }
                break;
            }
            // Unknown request codes return with no toast, and the activity stays open.
            default:
                return;
        }
        Toast.makeText(toastContext, messageRef, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        int messageRef;
        Context toastContext = context;
        switch( requestCode ) {
            case PICK_GALLERY_IMAGE_ID:

                // resultCode is not checked in this branch; a missing Intent or URI finishes the
                // activity without a toast.
                if (null == data || null == data.getData()) {
                    finish();//Do nothing
                    return;
                }

                //Load image
                Uri selectedImage = data.getData();
                try {
                    // The decoded bitmap goes to showBitmap, which itself finishes the activity if
                    // the bitmap is null.
                    this.showBitmap( MediaStore.Images.Media.getBitmap( this.getContentResolver(), selectedImage ));
                    return;
                } catch (Exception e) {
                    messageRef = R.string.string_FailedToLoadImageFromStorageAlert;
                    Log.e( "Robin: EXCEPTION", "Failed to load image from camera ", e );
                }
                Toast.makeText(toastContext, messageRef, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case CAPTURE_CAMERA_IMAGE_ID:

                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            ContentResolver cr = this.getContentResolver();
                            // cameraImageUri was set by openCamera before the capture started;
                            // observers of that URI are notified before it is read.
                            cr.notifyChange( cameraImageUri, null );
                            this.showBitmap( MediaStore.Images.Media.getBitmap( cr, cameraImageUri ));
                            return;
                        } catch (Exception e) {
                            messageRef = R.string.string_FailedToLoadImageFromCameraAlert;
                            Log.e( "Robin: EXCEPTION", "Failed to load image from camera ", e );
                        }
                    }
                    else {
                        messageRef = R.string.string_FailedToLoadImageFromCameraAlert;
                        Log.e( "Robin: EXCEPTION", "Failed to load image from camera " );
                    }
                    Toast.makeText( toastContext, messageRef, Toast.LENGTH_SHORT ).show();
                    finish();
                    break;
            // Request codes this activity did not issue are passed to the superclass.
            default:
                super.onActivityResult( requestCode, resultCode, data );
                break;
        }
    }

//endregion

//region Local methods

    static private final int CAPTURE_CAMERA_IMAGE_ID = 1110;
    /**
     * These and CAPTURE_CAMERA_IMAGE_ID are the request codes: two tag startActivityForResult
     * calls, three tag permission requests, and both result callbacks switch on them, so they must
     * stay distinct.
     */
    static private final int PICK_GALLERY_IMAGE_ID = 1111;
    static private final int REQUEST_GALLERY_ID = 1112;
    static private final int REQUEST_CAMERA_ID = 1113;
    static private final int REQUEST_CAMERA_STORE_ID = 1114;

    /**
     * Called from onActivityResult with the decoded image; a null bitmap finishes the activity.
     */
    public final void showBitmap( Bitmap bm )
    {
        if( bm == null ) {
            finish();
            return;
        }
        this.selectOptionLayout.setVisibility( View.GONE );

        // The display size bounds the image: both sides are halved together while both exceed the
        // screen, which keeps the aspect ratio. Example: 4000×3000 on a 1080×1920 screen halves
        // once to 2000×1500 and stops because 1500 fits, so one side can stay wider than the
        // screen.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize( size );

        int maxHeight = size.y;
        int maxWidth = size.x;

        int imgWidth = bm.getWidth();
        int imgHeight = bm.getHeight();
        while (imgWidth > maxWidth && imgHeight > maxHeight)
        {
            imgWidth = imgWidth / 2;
            imgHeight = imgHeight / 2;
        }

        // The view's layout size is set to the scaled size, which the pinch handler later uses as
        // its starting size.
        this.chosenImageView.getLayoutParams().width = imgWidth;
        this.chosenImageView.getLayoutParams().height = imgHeight;


        // The last argument turns filtering off, so the downscale samples pixels without
        // smoothing.
        Bitmap bm2 = Bitmap.createScaledBitmap(bm, imgWidth, imgHeight, false );
        this.chosenImageView.setImageBitmap( bm2 );
    }

    /**
     * If write permission is missing, asks for write and read storage under REQUEST_GALLERY_ID and
     * returns; onRequestPermissionsResult calls back here once it is granted.
     */
    public final void openGallery( final Context context )
    {
        int permissionStatus;

        permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED != permissionStatus) {
            ActivityCompat.requestPermissions( (Activity)context, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_GALLERY_ID );
            return;
        }

        // setDataAndType keeps the EXTERNAL_CONTENT_URI data while adding the image MIME type,
        // whereas setType alone would clear the data.
        Intent photoPickerIntent = new Intent( Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        photoPickerIntent.setDataAndType( photoPickerIntent.getData(), "image/*" );
        // The chosen image arrives in onActivityResult under PICK_GALLERY_IMAGE_ID.
        startActivityForResult( Intent.createChooser( photoPickerIntent, "Select Picture" ), PICK_GALLERY_IMAGE_ID);
    }

    /**
     * Two permission steps run in order, camera then storage; each missing one triggers a request
     * and a return, and a grant calls this method again, so the capture starts only once both are
     * held.
     */
    public final void openCamera( final Context context )
    {
        int permissionStatus;

        //Make sure we have rights to use camera
        permissionStatus = ContextCompat.checkSelfPermission( context, Manifest.permission.CAMERA );
        if (PackageManager.PERMISSION_GRANTED != permissionStatus) {
            ActivityCompat.requestPermissions((Activity)context, new String[]{ Manifest.permission.CAMERA }, REQUEST_CAMERA_ID );
            return;
        }

        //Make sure we have rights to store temporary files to store the image
        permissionStatus = ContextCompat.checkSelfPermission( context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED != permissionStatus) {
            ActivityCompat.requestPermissions((Activity)context, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_CAMERA_STORE_ID );
            return;
        }

        String message;

        //Create an Intent to start camera
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Photos go to a hidden .temp folder at the root of external storage; mkdirs can fail,
            // so existence is checked again before use.
            File photoDir = Environment.getExternalStorageDirectory();
            File dir = new File(photoDir.getAbsolutePath() + "/.temp/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!dir.exists()) {
                message = String.format("Could not create file directory (%s) to store picture!", dir.getAbsolutePath() );
                Log.e("Robin: EXCEPTION", message);
                Toast.makeText(context, R.string.string_UnableToOpenCamera_StorageUnavailableAlert, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // createTempFile reserves a unique name in dir; the empty file is deleted so the
            // camera app writes a fresh file at that path.
            File tempFile = File.createTempFile("picture", ".jpg", dir);
            tempFile.delete();

            // FileProvider.getUriForFile needs this authority to match a provider configured for
            // the app, with the directory among its paths; otherwise it throws, and the catch
            // below shows the storage toast and finishes.
            String authority = "com.selvator.musicmarvel.provider";
            cameraImageUri = FileProvider.getUriForFile( context, authority, tempFile );

            //Start Camera Intent
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // The camera writes the full-size image to cameraImageUri, and the result returns
            // under CAPTURE_CAMERA_IMAGE_ID.
            startActivityForResult(cameraIntent, CAPTURE_CAMERA_IMAGE_ID);
        }
        catch( Exception e ) {
            message = "Can't create file to take picture!";
            Log.e("Robin: EXCEPTION", message);
            Toast.makeText(context, R.string.string_UnableToOpenCamera_StorageUnavailableAlert, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }
//endregion

}
