/*
 * Runs the login screen: it loads asset images, attaches color watchers to the email and password
 * fields, and signs the user in through the FirebaseAuth held by AccountController.accountService.
 * Results come back through an AccountController.AccountCallback whose onError and onSuccess drive
 * the progress bar, field colors, toasts and the next screen. A verified sign-in opens
 * Activity_ContestantsPage with request code 1, and onActivityResult reads its "isLogout" extra to
 * either sign out here or pass a logout result further back. The screen also sends password reset
 * emails and opens the privacy and terms links in a browser.
 */
package com.selvator.musicmarvel.onboardingScreens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.BaseActivity;
import app.account.AccountController;
import app.account.LoginFailureListener;
import app.account.ProfileLoadListener;
import app.account.PasswordResetFailureListener;
import app.account.LogoutSuccessListener;

public class Activity_Login extends BaseActivity
{
    /**
     * Hidden in onCreate, shown when a login or reset tap starts, and hidden again by the matching
     * callback; the listeners reach it through this field.
     */
    public ProgressBar progressBar;

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one used when launching Activity_ContestantsPage after a verified
        // login, so only that screen's return is handled here.
        if (requestCode == 1)
        {
            // A returned intent with isLogout true signs the account out and keeps this login
            // screen open. A null intent or a false flag, whatever the result code, falls through
            // instead.
            if (data != null && data.getBooleanExtra("isLogout", false))
            {
                AccountController.instance.signOut();
                return;
            }

            // In the fall-through case the login screen reports isLogout true to its own caller
            // through AssetImageApp.currentActivity and then finishes.
            Intent intent = new Intent();
            intent.putExtra("isLogout", true);
            AssetImageApp.currentActivity.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The default back behaviour is not called; instead the same isLogout true result is set
        // and AssetImageApp.currentActivity is finished.
        Intent intent = new Intent();
        intent.putExtra("isLogout", true);
        AssetImageApp.currentActivity.setResult(RESULT_OK, intent);
        AssetImageApp.currentActivity.finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        AssetImageApp.loadAssetImage(findViewById(R.id.login_background_IV), "WelcomeScreens/welcome_background.png");
        progressBar = findViewById(R.id.login_progressBar);
        progressBar.setVisibility(View.GONE);

        // BackBtn
        TextView backBtn = findViewById(R.id.login_backBtn_TV);
        // Routing the back text through onBackPressed gives the caller the same isLogout result as
        // the hardware back key.
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        AssetImageApp.loadAssetImage(findViewById(R.id.login_logo_IV), "WelcomeScreens/logo_inapp.png");

        EditText email_et = findViewById(R.id.login_Email_ET);
        EditText password_et = findViewById(R.id.login_Password_ET);

        //set the listener of the textview for changing the color
        Activity_WelcomeRegister.TextColorWatcher emailColorWatcher = new Activity_WelcomeRegister.TextColorWatcher(email_et, AssetImageApp.resources);
        email_et.addTextChangedListener(emailColorWatcher);
        Activity_WelcomeRegister.TextColorWatcher passwordColorWatcher = new Activity_WelcomeRegister.TextColorWatcher(password_et, AssetImageApp.resources);
        password_et.addTextChangedListener(passwordColorWatcher);

        // Login Button
        ImageView loginBtn = findViewById(R.id.login_loginBtn_IV);
        AssetImageApp.loadAssetImage(loginBtn, "WelcomeScreens/login.png");
        loginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // The bar is shown before validation because even the local empty-field checks
                // finish through loginCallback.onError, which hides it again.
                progressBar.setVisibility(View.VISIBLE);

                // The email is trimmed but the password is not, so leading or trailing spaces
                // count as part of the password.
                String email = email_et.getText().toString().trim();
                String password = password_et.getText().toString();
                AccountController accountController = AccountController.instance;
                AccountController.AccountCallback loginCallback = new AccountController.AccountCallback()
                {
                    @Override
                    public void onError (String errorID, String errorMessage)
                    {
                        progressBar.setVisibility(View.GONE);
                        Toast toast;

                        // These three IDs mean bad credentials. "InvalidEmail" and
                        // "InvalidPassword" come from the local checks below, so an empty password
                        // turns both fields the invalid color and toasts "Login failed: invalid
                        // password". Any other ID gets the connection alert instead of its
                        // message.
                        if ("LoginFailed".equals(errorID) || "InvalidEmail".equals(errorID) || "InvalidPassword".equals(errorID))
                        {
                            email_et.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                            password_et.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));

                            toast = Toast.makeText(AssetImageApp.appContext, errorMessage, Toast.LENGTH_LONG);
                        }
                        else
                        {
                            toast = Toast.makeText(AssetImageApp.appContext, R.string.string_CheckInternetConnectionAlert, Toast.LENGTH_LONG);
                        }

                        toast.show();
                    }

                    @Override
                    public void onSuccess ()
                    {
                        // INVISIBLE is enough to hide the bar on the unverified path. The verified
                        // path sets it to GONE a few lines later.
                        progressBar.setVisibility(View.INVISIBLE);

                        // Login moves on only when there is a current user and its email is
                        // verified; otherwise the dialog below is shown and the fields keep their text.
                        if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isEmailVerified() == true) {
                            // Only the password is cleared, so the email stays filled in if the
                            // user comes back to this screen.
                            password_et.setText("");

                            progressBar.setVisibility(View.GONE);

                            email_et.setTextColor(AssetImageApp.resources.getColor(R.color.colorWhite));
                            password_et.setTextColor(AssetImageApp.resources.getColor(R.color.colorWhite));

                            // The artist list is refreshed before the contestants page starts.
                            // Request code 1 links the launch to onActivityResult.
                            ArtistRepository.refreshArtists();
                            Intent intent = new Intent(AssetImageApp.appContext, Activity_ContestantsPage.class);
                            startActivityForResult(intent, 1);
                        }
                        else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Login.this);
                            builder.setTitle("You didn't verify your email!");
                            builder.setMessage("Would you like to send the verification email again?");
                            DialogInterface.OnClickListener alertClickCallback = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button resends the verification email before
                                    // signing out; the negative button only signs out.
                                    FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();
                                    FirebaseAuth.getInstance().signOut();
                                }
                            };
                            // Both buttons end with a sign out, so an unverified account is never
                            // left signed in. The next login tap runs a fresh sign-in.
                            builder.setPositiveButton(android.R.string.yes, alertClickCallback);
                            DialogInterface.OnClickListener alertCancelCallback = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FirebaseAuth.getInstance().signOut();
                                }
                            };
                            builder.setNegativeButton(android.R.string.no, alertCancelCallback);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                };

                // Email is checked first, so with both fields empty only the invalid email error
                // is reported. Neither check contacts the server.
                if (email == null || email.isEmpty())
                {
                    loginCallback.onError("InvalidEmail", "Login failed: invalid email");
                }
                else if (password == null || password.isEmpty())
                {
                    loginCallback.onError("InvalidPassword", "Login failed: invalid password");
                }
                else
                {
                    // The sign-in task gets two listeners, each built from the controller and
                    // loginCallback, and they run when the task completes. The verification check
                    // in onSuccess reads the current user from FirebaseAuth.getInstance().
                    FirebaseAuth firebaseAuth = AccountController.accountService.auth;
                    Task<AuthResult> signInTask = firebaseAuth.signInWithEmailAndPassword(email, password);
                    signInTask.addOnSuccessListener(new ProfileLoadListener(accountController, loginCallback));
                    signInTask.addOnFailureListener(new LoginFailureListener(accountController, loginCallback));
                }
            }
        });

        // reset password(forgetting password)
        TextView forgotPasswordTV = findViewById(R.id.login_forgotPW_TV);

        forgotPasswordTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // As in login, the bar is shown first, and both callback branches hide it.
                progressBar.setVisibility(View.VISIBLE);

                // Only the email field is read here. The password field plays no part in a reset.
                final String userEmailAddress = email_et.getText().toString().trim();

                //create the listener for sucessful and failed resetPassword response
                AccountController accountController = AccountController.instance;
                AccountController.AccountCallback resetPasswordListener = new AccountController.AccountCallback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(
                                AssetImageApp.appContext, R.string.string_LoginResetPW_Success_Alert, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                        Toast toast;
                        // Only "InvalidEmail" gets special handling: the email turns the invalid
                        // color and the localized alert is shown. Other codes show their own
                        // message for the long duration.
                        if (errorCode.equals("InvalidEmail")) {
                            email_et.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                            toast = Toast.makeText(
                                    AssetImageApp.appContext, R.string.string_InvalidEmailAlert, Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(AssetImageApp.appContext, errorMessage, Toast.LENGTH_LONG);
                        }
                        toast.show();
                    }
                };

                //Send failed info if email address not valid
                if (!Patterns.EMAIL_ADDRESS.matcher(userEmailAddress).matches()) {
                    // The reset needs a full address pattern match, which is stricter than the
                    // empty check used for login. For example, "user@" fails here and sends no
                    // request, while login would still submit it.
                    resetPasswordListener.onError("InvalidEmail", "Invalid email");
                }
                //call the function which can actually performs forgot password action
                else {
                    // The reset task's success goes to a LogoutSuccessListener and its failure to
                    // a PasswordResetFailureListener. Both wrap the same controller and
                    // resetPasswordListener.
                    FirebaseAuth firebaseAuth = AccountController.accountService.auth;
                    Task<Void> resetTask = firebaseAuth.sendPasswordResetEmail(userEmailAddress);
                    resetTask.addOnSuccessListener(new LogoutSuccessListener(accountController, resetPasswordListener));
                    resetTask.addOnFailureListener(new PasswordResetFailureListener(accountController, resetPasswordListener));
                }
            }
        });

        // Privacy Policy Button
        TextView privacyBtn = findViewById(R.id.login_privacyBtn_TV);
        privacyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The address comes from string resources and is opened with an ACTION_VIEW
                // intent. Whichever installed app resolves the URI handles it.
                String weblinkAddress = AssetImageApp.resources.getString(R.string.privacy_policy_link);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weblinkAddress));
                startActivity(browserIntent);
            }
        });

        // Terms of Use Button
        TextView termsBtn = findViewById(R.id.login_termsBtn_TV);
        termsBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same pattern as the privacy button, using the terms of use link resource.
                String weblinkAddress = AssetImageApp.resources.getString(R.string.terms_of_use_link);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weblinkAddress));
                startActivity(browserIntent);
            }
        });
    }
}
