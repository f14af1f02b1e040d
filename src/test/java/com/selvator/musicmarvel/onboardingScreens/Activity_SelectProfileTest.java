/*
 * Drives the profile-picture picker from both entry points. The gallery test starts from the
 * registration screen's profile image, answers the storage permission, feeds back a picked PNG,
 * and then drags, pinches and rotates the image through synthetic touch events before cropping it.
 * It then checks that the cropped file is a square as wide as the layout, and that the
 * registration screen shows it as a circular 200 by 200 image and deletes the file. The camera
 * test runs in landscape with a camera feature: one run refuses the camera permission and the
 * picker closes; a second run grants both permissions, writes the captured photo itself, and
 * expects a square crop with the layout's height as its side.
 */
package com.selvator.musicmarvel.onboardingScreens;

import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.selvator.musicmarvel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Activity_SelectProfileTest {
    /**
     * Storage permission requested before the gallery opens and, after the camera permission,
     * before the camera opens.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Runs after every test, including failed ones, so whatever OnboardingFixture.stopTimers stops
     * does not carry into the next test.
     */
    @After
    public void tearDown() {
        OnboardingFixture.stopTimers();
    }

    /**
     * setup takes the activity through create, start, resume and visible; a null intent is allowed
     * and is used by the camera test.
     */
    private static Activity_SelectProfile open(Intent intent) {
        return Robolectric.buildActivity(Activity_SelectProfile.class, intent).setup().get();
    }

    /** Answers the screen's last permission request as the user did, delivered as the system does. */
    private static void answer(Activity_SelectProfile picker, String expected, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // Checking only the first requested name also checks the order in which the screen asks
        // for its permissions.
        assertEquals(expected, request.requestedPermissions[0]);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so the untouched array
        // already reports every permission as granted.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // The shadow's permission state must change as well, so later checkSelfPermission
            // calls see the grant.
            shadowOf(picker).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Activity routes a result whose who-string starts with this prefix to
        // onRequestPermissionsResult, which is how the platform itself delivers permission
        // answers.
        shadowOf(picker).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /** Pointer 0 stays at (x0, 100); pointer 1, when given, is at (x1, 100). */
    private static void touch(View view, int action, float x0, float... x1) {
        // One pointer, or two when x1 is given; only x1[0] is used.
        int count = 1 + x1.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1[0];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state, button state, device, edge
        // flags, source and flags at 0 and both precisions at 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void galleryPictureIsDraggedPinchedRotatedCroppedAndShownRoundWhenRegistering() throws Exception {
        OnboardingFixture.reset(0);
        Activity_WelcomeRegister welcome = launch();
        // Discards the activity the welcome screen started at launch, so the next read returns the
        // picker launched by the click.
        shadowOf(welcome).getNextStartedActivityForResult();
        welcome.findViewById(R.id.register_profileImage).performClick();
        IntentForResult pick = shadowOf(welcome).getNextStartedActivityForResult();
        // Request code 2 is the one the welcome screen later matches when the crop result comes
        // back to it.
        assertEquals(2, pick.requestCode);

        // No camera on this device: the gallery opens at once, storage permission first.
        Activity_SelectProfile picker = open(pick.intent);
        assertEquals(View.GONE, picker.findViewById(R.id.image_openCamera_TV).getVisibility());
        // Storage permission is granted before anything else happens; only then does the chooser
        // start.
        answer(picker, WRITE, true);
        IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // A 600 by 400 PNG in the cache directory stands for the picked photo, passed back as a
        // file URI.
        File photo = OnboardingFixture.pngFile(picker.getCacheDir(), 600, 400);
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView image = picker.findViewById(R.id.image_choosenImageIV);
        assertNotNull(image.getDrawable());
        // Once an image is loaded, the option panel is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.image_selectOption_CL).getVisibility());

        View layout = picker.findViewById(R.id.image_Activity_CL);
        // Drag: pointer 0 goes down at x 100, moves to 130 and lifts, so the image's x must grow
        // by the same 30 px.
        float x = image.getX();
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 130);
        touch(layout, MotionEvent.ACTION_UP, 130);
        assertEquals(x + 30, image.getX(), 0.01f);

        // Pinch: pointer 0 stays at 20 while pointer 1 lands at 220 (200 px apart) and then moves
        // to 320 and 620 (300 and 600 px apart). The width after the last move is expected to be
        // twice its starting value, within 2 px.
        int width = image.getLayoutParams().width;
        touch(layout, MotionEvent.ACTION_DOWN, 20);
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action's index bits marks the
        // second finger going down.
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 220);
        touch(layout, MotionEvent.ACTION_MOVE, 20, 320);
        touch(layout, MotionEvent.ACTION_MOVE, 20, 620);
        assertEquals(width * 2, image.getLayoutParams().width, 2);

        picker.findViewById(R.id.image_rotateLeftBtn_IV).performClick();
        // One left rotation gives -90 degrees.
        assertEquals(-90f, image.getRotation(), 0);
        // Cropping finishes the picker with RESULT_OK and the path of the cropped file as the path
        // extra.
        picker.findViewById(R.id.image_crop_Btn).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        String path = result.getStringExtra("path");
        Bitmap square = BitmapFactory.decodeFile(path);
        // In the default portrait configuration, the side of the square equals the layout's width.
        assertEquals(layout.getWidth(), square.getWidth());
        assertEquals(layout.getWidth(), square.getHeight());

        // The crop result is handed to the welcome screen's pending picker request, as the system
        // would deliver it.
        shadowOf(welcome).receiveResult(pick.intent, Activity.RESULT_OK, result);
        RoundedBitmapDrawable round = (RoundedBitmapDrawable) ((ImageView) welcome.findViewById(R.id.register_profileImage)).getDrawable();
        assertTrue(round.isCircular());
        assertEquals(200, round.getBitmap().getWidth());
        assertEquals(200, round.getBitmap().getHeight());
        // The welcome screen removes the temporary crop file once it has made the drawable.
        assertFalse(new File(path).exists());
    }

    @Test
    public void cameraAsksForEachPermissionARefusalClosesItAndASidewaysPhotoIsCroppedSquare() throws Exception {
        OnboardingFixture.reset(0);
        // Landscape makes the layout wider than tall, which switches the crop to the height rule
        // checked at the end.
        RuntimeEnvironment.setQualifiers("+land");
        // With a camera feature present, the camera option stays visible instead of the gallery
        // opening at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Activity_SelectProfile refused = open(null);
        refused.findViewById(R.id.image_openCamera_TV).performClick();
        // Refusing the camera permission closes the picker and shows the permission-denied toast.
        answer(refused, Manifest.permission.CAMERA, false);
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.string_UnableToOpenCamera_PermissionDeniedAlert), ShadowToast.getTextOfLatestToast());

        Activity_SelectProfile picker = open(null);
        picker.findViewById(R.id.image_openCamera_TV).performClick();
        // The camera permission is asked first and the storage permission second; answer fails if
        // that order changes.
        answer(picker, Manifest.permission.CAMERA, true);
        answer(picker, WRITE, true);
        IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        // The capture intent names its output through EXTRA_OUTPUT as a content URI under the
        // app's provider authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.selvator.musicmarvel.provider", output.getAuthority());
        // The camera app writes its photo where it was told.
        File target = new File(Environment.getExternalStorageDirectory(), ".temp/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(target)) {
            // A 400 by 600 portrait image in a landscape layout, which makes the photo sideways.
            out.write(OnboardingFixture.png(400, 600));
        }
        // The result carries no data intent, so the image the picker shows can only come from the
        // file it named in EXTRA_OUTPUT.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertFalse(picker.isFinishing());
        assertNotNull(((ImageView) picker.findViewById(R.id.image_choosenImageIV)).getDrawable());
        assertEquals(View.GONE, picker.findViewById(R.id.image_selectOption_CL).getVisibility());

        // A layout wider than tall gives the square of its height.
        View layout = picker.findViewById(R.id.image_Activity_CL);
        assertTrue(layout.getWidth() > layout.getHeight());
        picker.findViewById(R.id.image_crop_Btn).performClick();
        Bitmap square = BitmapFactory.decodeFile(shadowOf(picker).getResultIntent().getStringExtra("path"));
        // Here the square's side must equal the layout's height, the shorter dimension in
        // landscape.
        assertEquals(layout.getHeight(), square.getWidth());
        assertEquals(layout.getHeight(), square.getHeight());
    }
}
