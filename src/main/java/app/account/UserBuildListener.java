/*
 * Success handler for an authentication task. It combines the returned user's id with the form
 * values held in its fields into a new ArtistDetail, makes that the shared current user, and saves
 * it through the controller. The callback therefore hears the result of the database write, not of
 * the authentication.
 */
package app.account;

import android.graphics.Bitmap;

import app.ui.ArtistDetail;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserBuildListener implements OnSuccessListener<AuthResult>
{
    public final AccountController controller;
    public final AccountController.AccountCallback callback;

    public final String email;
    public final String firstName;
    public final String lastName;
    public final Bitmap image;

    public UserBuildListener(
            AccountController controller,
            String email,
            String firstName,
            String lastName,
            Bitmap image,
            AccountController.AccountCallback callback
    )
    {
        this.controller = controller;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.image = image;
        this.callback = callback;
    }

    /**
     * On success, builds a new user from the form values and the id in the result, then saves
     * it.
     */
    @Override
    public void onSuccess(AuthResult authResult)
    {
        FirebaseUser firebaseUser = authResult.getUser();
        String id = firebaseUser.getUid();

        Date currentTime = Calendar.getInstance().getTime();
        // The register date is formatted as four-digit year, month and day with zero padding, the
        // same text form that is stored and read back.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);

        // Only id, email, names, date and picture are set; the other slots, which
        // UserDataLoadListener fills with artist, vote and favourite data, start as null, and
        // saveUser writes those nulls.
        AccountController.currentUser = new ArtistDetail(
                id, email, firstName, lastName, timeStr, null, null, null, null, image, null, null
        );

        // saveUser also uploads the picture when one was given; currentUser is assigned first, so
        // it is in place even if the write fails.
        controller.saveUser(AccountController.currentUser, callback);
    }
}
