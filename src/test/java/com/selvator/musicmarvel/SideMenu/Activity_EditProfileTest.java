/*
 * Drives the edit-profile screen from load to save using reset Firebase test instances, a seeded
 * user record and a PNG stored for the user. The user is loaded and the main looper idled before
 * the screen is built. One test runs in order, with each phase relying on state left by the one
 * before: the loaded names and a circular picture show, and picking a 400-pixel image through the
 * picker result deletes the picked file. Saving stores the trimmed first name, keeps the unedited
 * "device" field and stores a 200-pixel picture. A second save without a pick keeps that picture,
 * and a denied write shows the failure toast and leaves the screen open.
 */
package com.selvator.musicmarvel.SideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.onboardingScreens.Activity_SelectProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.account.AccountController;
import app.firebase.FData;
import app.firebase.FirebaseHandler;
import app.ui.AssetImageApp;

@RunWith(RobolectricTestRunner.class)
public class Activity_EditProfileTest {
    /**
     * Encodes a blank size-by-size bitmap as PNG bytes; only the dimensions matter to the checks.
     */
    private static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void idle() {
        // Firebase callbacks and UI updates posted to the main looper run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsProfileAndSavesNamesAndPicture() throws Exception {
        // Clears data left by other tests; the handler's auth is then re-pointed at the new auth
        // instance.
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        FirebaseStorage.resetForTests();
        FirebaseHandler.instance.auth = FirebaseAuth.getInstance();
        // These statics must be set before any app code builds images or reads resources.
        AssetImageApp.appContext = RuntimeEnvironment.getApplication();
        AssetImageApp.resources = AssetImageApp.appContext.getResources();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // "device" is not shown on the screen, so it shows whether saving keeps fields the screen
        // does not edit.
        FirebaseDatabase.seedForTests("{\"users\":{\"" + uid + "\":{\"email\":\"ann@example.com\","
                + "\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"device\":\"d1\"}}}");
        // This 50-pixel picture is the one shown when the screen opens.
        FirebaseStorage.getInstance().getReference().child(uid + ".png").putBytes(png(50));
        AccountController.instance.loadCurrentUser(null);
        idle();

        Activity_EditProfile activity = Robolectric.buildActivity(Activity_EditProfile.class).setup().get();
        EditText firstName = activity.findViewById(R.id.editProfile_FirstName_ET);
        EditText lastName = activity.findViewById(R.id.editProfile_LastName_ET);
        ImageView picture = activity.findViewById(R.id.editProfile_profileImage);
        assertEquals("Ann", firstName.getText().toString());
        assertEquals("Lee", lastName.getText().toString());
        assertTrue(((RoundedBitmapDrawable) picture.getDrawable()).isCircular());

        // Pick a new picture: the picker returns the saved file's path.
        picture.performClick();
        // Tapping the picture must start Activity_SelectProfile for a result, checked next.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Activity_SelectProfile.class.getName(), picker.intent.getComponent().getClassName());
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(400));
        }
        // The result hands over the file path in the "path" extra; the file is gone afterwards.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        assertFalse(file.exists());

        // Spaces on both sides; the stored value "Anna" shows that they are trimmed before the
        // write.
        firstName.setText(" Anna ");
        activity.findViewById(R.id.editProfile_SaveBtn_CL).performClick();
        idle();

        assertEquals("Update: Success", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A one-element array lets the anonymous callback hand the record back.
        FData[] record = new FData[1];
        AccountController.accountService.getValues("users/" + uid, new FirebaseHandler.FetchCallback() {
            @Override public void onData(FData data) { record[0] = data; }
            @Override public void onFailure() { }
        });
        idle();
        assertEquals("Anna", record[0].getChild("firstName").getString());
        assertEquals("d1", record[0].getChild("device").getString());
        // 10485760 bytes (10 × 1024 × 1024) is the largest download allowed; the stored width of
        // 200 comes from the 400-pixel pick.
        byte[] stored = FirebaseStorage.getInstance().getReference().child(uid + ".png").getBytes(10485760L).getResult();
        assertEquals(200, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());

        // Saving names only keeps the picture.
        activity = Robolectric.buildActivity(Activity_EditProfile.class).setup().get();
        activity.findViewById(R.id.editProfile_SaveBtn_CL).performClick();
        idle();
        assertEquals(200, AccountController.instance.getUser().image.getWidth());

        // A refused write reports the failure and keeps the screen open.
        FirebaseDatabase.denyWritesForTests = true;
        activity = Robolectric.buildActivity(Activity_EditProfile.class).setup().get();
        activity.findViewById(R.id.editProfile_SaveBtn_CL).performClick();
        idle();
        assertEquals("Update: Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        FirebaseDatabase.denyWritesForTests = false;
    }
}
