/*
 * Lets a logged-in user change their first name, last name and profile photo, then saves them
 * through AccountController. Tapping the photo opens Activity_SelectProfile with request code 2.
 * Its result carries a file path, which onActivityResult decodes, scales, shows as a circle and
 * then deletes. The decoded picture is kept in selectedBitmap, and that field is what connects the
 * photo picker to the save button. Saving copies the trimmed names and any picked picture into the
 * shared user object, sets AccountController.currentUser and calls saveUser, and the screen closes
 * only when the save succeeds.
 */
package com.selvator.musicmarvel.SideMenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.onboardingScreens.Activity_SelectProfile;

import app.ui.ArtistDetail;
import app.ui.AssetImageApp;
import app.account.AccountController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Activity_EditProfile extends AppCompatActivity {
    public ProgressBar progressBar;
    public ImageView profileImage;
    public Bitmap selectedBitmap = null;
    public static Intent selectProfileIntent;

    // Set the selected photo as the profile photo.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one used when the picker is opened. resultCode is not
        // checked, so any return that carries an Intent is handled here.
        if (requestCode == 2 && data != null) {
            String path = data.getStringExtra("path");

            if (path == null) {
                // Clearing the field drops any earlier pick, so a later save keeps the user's
                // current picture.
                selectedBitmap = null;
                Log.e("Alex: EXCEPTION", "Could not load selectedImage (Path == null)");
                return;
            }
            else {
                // try-with-resources closes the stream on every path. A missing file raises
                // FileNotFoundException, which is an IOException and is caught below.
                try (FileInputStream fileInputStream = new FileInputStream(new File(path))) {
                    selectedBitmap = BitmapFactory.decodeStream(fileInputStream);
                }
                catch (IOException ex) {
                    selectedBitmap = null;
                    Log.e("Alex: EXCEPTION", "Could not load selectedImage (FileNotFoundException): " + ex.getMessage());
                }
            }

            // decodeStream returns null for bytes it cannot decode. A read failure and an
            // undecodable file therefore both end up at this toast.
            if (selectedBitmap == null) {
                Toast.makeText(AssetImageApp.appContext, R.string.string_UnableToLoadImage_PermissionDeniedAlert, Toast.LENGTH_SHORT).show();
            }
            else {
                // Scale the selected image to 200x200 pixels.
                selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, 200, 200, false);

                // Set the selected bitmap to the profile photo and make it circular.
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(AssetImageApp.appContext.getResources(), selectedBitmap);
                // The scaling above ignores aspect ratio, so an 800x400 image is stretched to
                // 200x200. Because the result is square, the circular mask covers the whole
                // picture.
                roundedDrawable.setCircular(true);
                profileImage.setImageDrawable(roundedDrawable);

                // Free up the storage of the selected image.
                File fdelete = new File(path);
                // The temporary file is deleted only after a successful decode. When decoding
                // fails, the file stays where it is.
                if (fdelete.exists())
                    fdelete.delete();
            }
        }

    }

    // Set the activity's layout. Set the profile photo of the user. Prepare the first and last name. Save the updated profile data.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);

        progressBar = findViewById(R.id.editProfile_progressBar);
        // The progress bar stays hidden until Save is pressed.
        progressBar.setVisibility(View.GONE);

        final AccountController accountController = AccountController.instance;
        final ArtistDetail user = accountController.getUser();

        // Check if the user is logged in.
        if (user == null) {
            // Closes the screen when no one is logged in. The return is needed because everything
            // below dereferences user.
            finish();
            return;
        }

        profileImage = findViewById(R.id.editProfile_profileImage);
        // A user without a picture gets the bundled placeholder asset instead.
        if (user.image == null) {
            AssetImageApp.loadAssetImage(profileImage, "WelcomeScreens/profile_2.png");
        }
        else {
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(AssetImageApp.appContext.getResources(), user.image);
            roundedDrawable.setCircular(true);
            profileImage.setImageDrawable(roundedDrawable);
        }

        // Click listener for the profile image. Opens the profile image selection activity
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is stored in a static field before the picker is launched.
                selectProfileIntent = new Intent(AssetImageApp.appContext, Activity_SelectProfile.class);
                startActivityForResult(selectProfileIntent, 2);
            }
        });

        final EditText firstNameField = findViewById(R.id.editProfile_FirstName_ET);
        firstNameField.setText(user.firstName);

        final EditText lastNameField = findViewById(R.id.editProfile_LastName_ET);
        lastNameField.setText(user.lastName);

        ConstraintLayout saveButton = findViewById(R.id.editProfile_SaveBtn_CL);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                // Trimming turns "  Ann " into "Ann". Blank fields are accepted and saved as empty
                // strings.
                String newFirstName = firstNameField.getText().toString().trim();
                String newLastName = lastNameField.getText().toString().trim();


                // The shared user object is changed before the save runs, so the new values stay
                // in memory even if saveUser later fails.
                user.firstName = newFirstName;
                user.lastName = newLastName;
                // selectedBitmap is null unless a photo was picked and decoded while this screen
                // was open. Saving without picking one keeps the current picture.
                if (selectedBitmap != null) user.image = selectedBitmap;

                AccountController.currentUser = user;
                accountController.saveUser(user, new AccountController.AccountCallback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AssetImageApp.appContext, "Update: Success", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success. On error it stays open so the user
                        // can try again.
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AssetImageApp.appContext, "Update: Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
