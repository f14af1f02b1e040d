/*
 * Exercises the login screen against the Firebase test doubles (resetForTests, seedForTests,
 * markEmailVerified, sentEmails). Each test starts from a registered, signed-out user whose
 * database record is keyed by the uid the fake auth assigned. The login and reset helpers fill in
 * the fields, click a button and then drain the main looper, so the asynchronous auth and database
 * callbacks have run before any assertion. The tests cover validation errors, verified and
 * unverified sign-in, the back button's logout result, and the three outcomes of a password reset.
 */
package com.selvator.musicmarvel.onboardingScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountController;
import app.firebase.FirebaseHandler;

@RunWith(RobolectricTestRunner.class)
public class Activity_LoginTest {
    /**
     * The same address is used for the auth account and for the seeded users record, so a
     * successful login can find the record.
     */
    private static final String EMAIL = "ann@example.com";
    private Activity_Login activity;
    private EditText email, password;

    @Before
    public void setUp() {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        FirebaseStorage.resetForTests();
        // These are static, so a user loaded in one test would otherwise still be present in the
        // next.
        AccountController.currentUser = null;
        AccountController.initialized = false;
        // The launcher (Activity_WelcomeRegister) hands the auth instance to the handler.
        FirebaseHandler.instance.auth = FirebaseAuth.getInstance();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Signs out so that only the test's own login call can leave a current user; the
        // wrong-password test depends on getCurrentUser being null.
        FirebaseAuth.getInstance().signOut();
        // The record sits at users/<uid> and carries the email and a first name; the
        // verified-login test later reads that first name back through AccountController.
        FirebaseDatabase.seedForTests("{\"users\":{\"" + uid + "\":{\"email\":\"" + EMAIL + "\",\"firstName\":\"Ann\"}}}");
        activity = Robolectric.buildActivity(Activity_Login.class).setup().get();
        email = activity.findViewById(R.id.login_Email_ET);
        password = activity.findViewById(R.id.login_Password_ET);
    }

    /**
     * Sets both fields, clicks the login image, then idles the main looper so queued task
     * completions and listeners run before the caller asserts.
     */
    private void login(String mail, String pass) {
        email.setText(mail);
        password.setText(pass);
        activity.findViewById(R.id.login_loginBtn_IV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the email field is set; the forgot-password link reads that field alone.
     */
    private void reset(String mail) {
        email.setText(mail);
        activity.findViewById(R.id.login_forgotPW_TV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is the resource color the screen applies to invalid fields, compared against
     * getCurrentTextColor.
     */
    private int red() {
        return activity.getResources().getColor(R.color.colorRegisterEditText_InvalidTextColor);
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowErrors() {
        // With both fields empty, the email check fails first, and the toast names that failure.
        login("", "");
        assertEquals("Login failed: invalid email", ShadowToast.getTextOfLatestToast());
        // With the right address and a wrong password, both fields turn red, only the toast's
        // prefix is fixed, and no user stays signed in.
        login(EMAIL, "wrong12");
        assertEquals(red(), email.getCurrentTextColor());
        assertEquals(red(), password.getCurrentTextColor());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login failed: "));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void verifiedLoginLoadsUserAndOpensContestants() {
        // The account must be marked verified before the login; without it the unverified dialog
        // path is taken, as the next test shows.
        FirebaseAuth.markEmailVerified(EMAIL);
        login(EMAIL, "secret1");
        assertEquals("Ann", AccountController.instance.getUser().firstName);
        // The contestants page is expected under request code 1 with the user record already
        // loaded. The password field is cleared afterwards, so nothing typed remains on screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Activity_ContestantsPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("", password.getText().toString());
    }

    @Test
    public void unverifiedLoginOffersToResendAndSignsOut() {
        // An unverified login shows a dialog and starts no activity. Pressing its positive button
        // sends exactly one email and leaves the user signed out.
        login(EMAIL, "secret1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, FirebaseAuth.sentEmails.size());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void backReturnsLogoutResult() {
        // Back finishes the screen with RESULT_OK and an isLogout extra set to true; the default
        // of false in getBooleanExtra makes a missing extra fail the assertion.
        activity.findViewById(R.id.login_backBtn_TV).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isLogout", false));
    }

    @Test
    public void passwordResetReportsEachOutcome() {
        // Each of the three cases leaves its own toast. A malformed address is rejected locally
        // and turns the field red. A registered address sends a reset email, recorded as the text
        // reset followed by the address. An unknown address surfaces the auth error text after an
        // Error: prefix.
        reset("not-an-email");
        assertEquals(red(), email.getCurrentTextColor());
        assertEquals(activity.getString(R.string.string_InvalidEmailAlert), ShadowToast.getTextOfLatestToast());
        reset(EMAIL);
        assertEquals(activity.getString(R.string.string_LoginResetPW_Success_Alert), ShadowToast.getTextOfLatestToast());
        // Index 0 works because setUp clears sentEmails and no earlier step in this test sends
        // mail.
        assertEquals("reset " + EMAIL, FirebaseAuth.sentEmails.get(0));
        reset("bob@example.com");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: There is no user record"));
    }
}
