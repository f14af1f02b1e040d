/*
 * Runs the onboarding and sign-up screen. onCreate sets up Firebase and starts reads of remote
 * settings into static holders. If a user is already signed in, it opens the contestants screen at
 * once. In every case it builds a four-page intro pager; scrolling onto the last page slides a
 * registration form into view. While a shared-preferences counter is below three, an intro video
 * plays; otherwise a Timer-driven SlideTimerTask advances the pages. The form validates input,
 * creates the account, posts the contact remotely, sends a verification mail and signs out;
 * onActivityResult handles codes 1, 2 and 1000.
 */
package com.selvator.musicmarvel.onboardingScreens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.ViewPagerCustomDuration;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.BaseActivity;
import app.ui.ConfigHolder;
import app.ui.ServerInput;
import app.account.AccountController;
import app.account.RegisterFailureListener;
import app.account.UserBuildListener;
import app.account.WelcomeErrorListener;
import app.account.WelcomePageTwo;
import app.account.WelcomePagerAdapter;
import app.account.WelcomeRegisterRequest;
import app.account.WelcomeResponseListener;
import app.firebase.FirebaseHandler;
import app.sidemenu.SideMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class Activity_WelcomeRegister extends BaseActivity
{
    /**
     * Custom pager whose scroll speed is slowed by a factor of 8 for automatic slides and set back
     * to 1 once sliding stops or the user swipes.
     */
    public ViewPagerCustomDuration pager;
    public ImageView profileImage;
    public AccountController authHandler = AccountController.instance;
    /**
     * Profile picture chosen through request code 2 and scaled to 200x200. It stays null when
     * nothing was picked or loading failed, and is passed as it is to account creation.
     */
    public Bitmap selectedImage = null;
    public ProgressBar progressBar;
    /**
     * Pager offset, from 0 to screenWidth, last applied to the register form container while
     * scrolling between the last two pages; the next offset minus this value is how far the
     * container moves.
     */
    public int lastScrollX = 0;

    /**
     * Rebuilt in every onCreate with the application context and read later by the click
     * listeners.
     */
    public static Intent contestantsIntent;
    public static Intent loginIntent;
    public static Intent selectProfileIntent;

    /**
     * Shared with SlideAdvanceRunnable, which cancels it when the pages reach the second-to-last
     * slide; a user swipe and onDestroy cancel it too.
     */
    public final Timer timer = new Timer();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 comes back from either the contestants screen or the login screen.
        if(requestCode == 1)
        {
            // Restores normal scroll speed so that swipes after returning are not slowed.
            pager.setScrollDurationFactor(1.f);

            SharedPreferences prefs = AssetImageApp.appContext.getSharedPreferences("_APP_SETTINGS_", Context.MODE_PRIVATE);
            // Resetting the counter makes the intro video play again for the next three starts
            // that choose between video and auto-slide.
            prefs.edit().putInt("ShowCount",0).apply();
            // A logout result keeps this screen open with the account signed out; any other
            // result, including a null Intent, closes it.
            if (data != null && data.getBooleanExtra("isLogout", false))
            {
                authHandler.signOut();
            }
            else
            {
                finish();
            }
        }

        else if(requestCode == 2 && data != null)
        {
            // The profile picker returns a file path rather than image data.
            String path = data.getStringExtra("path");

            if(path == null)
            {
                this.selectedImage = null;
                Log.e("App: EXCEPTION", "Could not load selectedImage (Path == null)");
                return;
            }

            // try-with-resources closes the stream on every path; decodeStream returns null for
            // undecodable data, which the null check below handles.
            try (FileInputStream in = new FileInputStream(new File(path)))
            {
                this.selectedImage = BitmapFactory.decodeStream(in);
            }
            catch (IOException fe)
            {
                this.selectedImage = null;
                Log.e("App: EXCEPTION", "Could not load selectedImage (FileNotFoundException): " + fe.getMessage());
            }

            if(this.selectedImage == null)
            {
                Toast.makeText(AssetImageApp.appContext,R.string.string_UnableToLoadImage_PermissionDeniedAlert, Toast.LENGTH_SHORT).show();
                return;
            }

            // Scaled to a fixed 200x200 without filtering, then wrapped as a circular drawable for
            // the avatar view.
            this.selectedImage = Bitmap.createScaledBitmap(this.selectedImage, 200, 200, false);
            RoundedBitmapDrawable rd = RoundedBitmapDrawableFactory.create(AssetImageApp.appContext.getResources(), this.selectedImage);
            rd.setCircular(true);
            this.profileImage.setImageDrawable(rd);

            // Once the bitmap is in memory, the source file is deleted.
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        }

        else if (requestCode == 1000) {
            // Code 1000 is the intro video; onCreate set closeCallback to scheduleAutoSlide, so
            // auto-sliding starts after the video closes.
            Activity_WelcomeRegister_FullVideo.closeCallback.onClosed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeregister_activity);

        // The completion listener is empty: nothing here waits for ad initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        contestantsIntent = new Intent(AssetImageApp.appContext, Activity_ContestantsPage.class);
        loginIntent = new Intent(AssetImageApp.appContext, Activity_Login.class);
        selectProfileIntent = new Intent(AssetImageApp.appContext, Activity_SelectProfile.class);

        FirebaseHandler firebaseHandler = FirebaseHandler.instance;
        Context context = AssetImageApp.appContext;
        // The handler flag makes this setup run once for the shared FirebaseHandler instance even
        // when the activity is recreated. setPersistenceEnabled throws if the database was already
        // used, and the catch absorbs that.
        if (!firebaseHandler.initialized)
        {
            FirebaseApp.initializeApp(context);
            try
            {
                FirebaseDatabase.getInstance().setPersistenceEnabled(false);
            }
            catch (Exception e)
            {
                Log.e("App: EXCEPTION", "CANNOT SET FIREBASE HANDLER PERSISTANCE ENABLED \n\n\n ERROR: " + e.getMessage());
            }
            firebaseHandler.initialized = true;
        }
        if (firebaseHandler.auth == null)
        {
            firebaseHandler.auth = FirebaseAuth.getInstance();
        }

        // Without an auth instance the screen cannot work, so it shows a connection alert and
        // finishes before any listener or view is set up.
        boolean firebaseOK;
        if (firebaseHandler.auth == null)
        {
            Log.e("App: EXCEPTION", "Inside FirebaseHandler Class: Firebase auth is null!!! Firebase stopped working");
            firebaseOK = false;
        }
        else
        {
            firebaseOK = true;
        }
        if (!firebaseOK)
        {
            Toast.makeText(AssetImageApp.appContext, R.string.string_CheckInternetConnectionAlert, Toast.LENGTH_SHORT).show();

            finish();
            return;
        }

        // Loading-sound
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.loading);
        // The player releases itself when playback ends, so no reference to it is kept.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        // This must be assigned before the video activity is started below, because that
        // activity's result (code 1000) invokes the callback.
        Activity_WelcomeRegister_FullVideo.closeCallback = this::scheduleAutoSlide;
        ValueEventListener adValuesListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The config is replaced by a fresh ServerInput(0, 0, 0) first, so sections absent
                // from the snapshot keep that constructor's values instead of older ones.
                ConfigHolder.config = new ServerInput(0, 0, 0);
                for (DataSnapshot messageSnapshot: dataSnapshot.getChildren()) {
                    // Each child must be a map holding a long Frequency and a boolean On; a
                    // missing entry or a wrong type throws, and that child is skipped. Example:
                    // key ArtistPage with Frequency 5 and On true sets the artist-page frequency
                    // to 5 and switches it on. Unknown keys match no case and change nothing.
                    try {
                        HashMap<String, Object> tempMap = (HashMap<String, Object>) messageSnapshot.getValue();
                        long frequency = (long)tempMap.get("Frequency");
                        boolean isOn = (boolean)tempMap.get("On");
                        switch (messageSnapshot.getKey()) {
                            case "Contestants":
                                ConfigHolder.config.setContestantsFrequency((int) frequency);
                                ConfigHolder.config.setContestantsOn(isOn);
                                break;
                            case "ArtistPage":
                                ConfigHolder.config.setArtistPageFrequency((int) frequency);
                                ConfigHolder.config.setArtistPageOn(isOn);
                                break;
                            case "AfterVoting":
                                ConfigHolder.config.setAfterVotingFrequency((int) frequency);
                                ConfigHolder.config.setAfterVotingOn(isOn);
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
                Log.d("Server ad info: ", ConfigHolder.config.toString());
            }
        };

        DatabaseReference adRef = FirebaseDatabase.getInstance().getReference().child("Ads_Android");
        // Read once per onCreate.
        adRef.addListenerForSingleValueEvent(adValuesListener);

        ValueEventListener linksListener = new ValueEventListener()
        {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Task failed with an exception
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // Only one key is copied; other children are ignored, and a non-string value is
                // skipped by the catch.
                for (DataSnapshot messageSnapshot: dataSnapshot.getChildren()) {
                    try {
                        if (messageSnapshot.getKey().equals("spotify")) {
                            ArtistRepository.spotifyLink = (String) messageSnapshot.getValue();
                        } else continue;
                    } catch (Exception e) {
                    }
                }

            }
        };

        DatabaseReference linksReference = FirebaseDatabase.getInstance().getReference().child("links");
        // Unlike the single read above, this listener stays attached and overwrites the static
        // link whenever the server data changes; the voting listener below behaves the same way.
        linksReference.addValueEventListener(linksListener);

        ValueEventListener multipleVotingListener = new ValueEventListener()
        {
            @Override
            public void onCancelled(DatabaseError databaseError)
            {
                // Task failed with an exception
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // Four known keys map onto static ArtistRepository fields; a value of the wrong
                // type throws and leaves that field unchanged.
                for (DataSnapshot messageSnapshot: dataSnapshot.getChildren()) {
                    try {
                        if (messageSnapshot.getKey().equals("ImageURL")) {
                            ArtistRepository.multipleVotingImageUrl = (String) messageSnapshot.getValue();
                        } else if (messageSnapshot.getKey().equals("isTurnedOn")) {
                            ArtistRepository.multipleVotingOn = (boolean) messageSnapshot.getValue();
                        } else if (messageSnapshot.getKey().equals("text")){
                            ArtistRepository.multipleVotingText = (String) messageSnapshot.getValue();
                        }
                        else if (messageSnapshot.getKey().equals("voteMultiplier")) {
                            ArtistRepository.voteMultiplier = messageSnapshot.getValue(Integer.class);
                        }
                    }catch (Exception e){}

                }

            }

        };

        DatabaseReference multipleVotingReference = FirebaseDatabase.getInstance().getReference().child("MultipleVotingControl");
        multipleVotingReference.addValueEventListener(multipleVotingListener);

        ValueEventListener registrationLinkListener = new ValueEventListener()
        {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Task failed with an exception
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // The whole node value is read as a string, which is null when the node does not
                // exist.
                SideMenu.artistsApplyUrl = (String) dataSnapshot.getValue();


            }
        };

        FirebaseDatabase.getInstance().getReference().child("artistRegistrationLink").addListenerForSingleValueEvent(registrationLinkListener);


        // Check if there is a previous login
        final boolean loggedIn = AccountController.accountService.getCurrentUser() != null;

        // A signed-in user goes straight to the contestants screen with code 1. The rest of
        // onCreate still runs, so this screen is built if that screen returns with a logout.
        if (loggedIn)
        {
            this.startActivityForResult(contestantsIntent, 1);

            // On error, loadCurrentUser falls back to the same video-or-auto-slide choice as a
            // signed-out start; on success the artist list is refreshed.
            this.authHandler.loadCurrentUser(new AccountController.AccountCallback() {
                @Override
                public void onError(String code, String message) {
                    SharedPreferences prefs = AssetImageApp.appContext.getSharedPreferences("_APP_SETTINGS_", Context.MODE_PRIVATE);
                    int count = prefs.getInt("ShowCount",0);
                    // Counter trace: stored values 0, 1 and 2 each play the video and store 1, 2
                    // and 3. From 3 onward, the timer starts auto-sliding after 3 seconds instead.
                    if(count<3) {
                        count++;
                        prefs.edit().putInt("ShowCount",count).apply();

                        final Intent i2 = new Intent(AssetImageApp.appContext, Activity_WelcomeRegister_FullVideo.class);
                        Activity_WelcomeRegister.this.startActivityForResult(i2, 1000);
                    } else {
                        Activity_WelcomeRegister.this.timer.schedule(new SlideTimerTask(Activity_WelcomeRegister.this), 3000, 3000);
                    }
                    // NoCurrentUser produces no toast; any other error message is shown.
                    if (!"NoCurrentUser".equals(code))
                    {
                        Toast.makeText(AssetImageApp.appContext, message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSuccess() {
                    ArtistRepository.refreshArtists();
                }
            });
        }
        else
        {
            // Same counter rule as the error path above.
            SharedPreferences prefs = AssetImageApp.appContext.getSharedPreferences("_APP_SETTINGS_", Context.MODE_PRIVATE);
            int count = prefs.getInt("ShowCount",0);
            if(count<3) {
                count++;
                prefs.edit().putInt("ShowCount",count).apply();

                final Intent i = new Intent(AssetImageApp.appContext, Activity_WelcomeRegister_FullVideo.class);
                this.startActivityForResult(i, 1000);
            } else {
                this.timer.schedule(new SlideTimerTask(this), 3000, 3000);
            }
        }

        // Pager with swiping
        this.pager = findViewById(R.id.welcomeregister_pager);

        // Slow scrolling for the automatic slides; a swipe, the last automatic step or a code 1
        // result sets it back to 1.
        pager.setScrollDurationFactor(8.f);

        LayoutInflater inflater1 = (LayoutInflater) AssetImageApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView1;
        if (inflater1 == null)
        {
            Log.e("App: EXCEPTION", "Error while inflating Page 1: inflater == null");
            rootView1 = null;
        }
        else
        {
            // Pages one to three all inflate welcomeregister_page1 and differ only in their
            // background asset; a failed inflation leaves a null entry in pages.
            rootView1 = inflater1.inflate(R.layout.welcomeregister_page1, pager, false);
            if (rootView1 != null)
            {
                AssetImageApp.loadAssetImage(rootView1.findViewById(R.id.page1_background_IV), "WelcomeScreens/slider_1_iphone8.jpg");
            }
            else
            {
                rootView1 = null;
                Log.e("App: EXCEPTION", "Error while inflating Page 1: rootView1 == null");
            }
        }
        // WelcomePageTwo builds its own view, which is placed fourth and last: the page the
        // register form slides over.
        WelcomePageTwo pageTwo = new WelcomePageTwo(AssetImageApp.appContext,pager);
        View rootView4 = pageTwo.rootView;
        LayoutInflater inflater2 = (LayoutInflater) AssetImageApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView2;
        if (inflater2 == null)
        {
            Log.e("App: EXCEPTION", "Error while inflating Page 1: inflater == null");
            rootView2 = null;
        }
        else
        {
            rootView2 = inflater2.inflate(R.layout.welcomeregister_page1, pager, false);
            if (rootView2 != null)
            {
                ImageView backgroundIV = rootView2.findViewById(R.id.page1_background_IV);
                AssetImageApp.loadAssetImage(backgroundIV, "WelcomeScreens/slider_2_iphone8.jpg");
            }
            else
            {
                rootView2 = null;
                Log.e("App: EXCEPTION", "Error while inflating Page 1: rootView1 == null");
            }
        }

        LayoutInflater inflater3 = (LayoutInflater) AssetImageApp.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout rootView3 = null;
        if (inflater3 == null)
        {
            Log.e("App: EXCEPTION", "Error while inflating Page 1: inflater == null");
        }
        else
        {
            ConstraintLayout inflatedPage = (ConstraintLayout) inflater3.inflate(R.layout.welcomeregister_page1, pager, false);
            if (inflatedPage != null)
            {
                ImageView backgroundIV = inflatedPage.findViewById(R.id.page1_background_IV);
                AssetImageApp.loadAssetImage(backgroundIV, "WelcomeScreens/slider_3_iphone8.jpg");
                rootView3 = inflatedPage;
            }
            else
            {
                Log.e("App: EXCEPTION", "Error while inflating Page 1: rootView1 == null");
            }
        }

        // The array order is the page order, and the scroll handler below depends on the form page
        // being at the last index.
        final View[] pages = new View[]{rootView1, rootView2, rootView3, rootView4};

        final ConstraintLayout containerLayout = this.findViewById(R.id.regsiter_Container_CL);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Width of the default display in pixels, used as the full-page offset in the scroll
        // handler below.
        final int screenWidth = size.x;
        // The register form starts one screen width to the right, off screen, and onPageScrolled
        // slides it in.
        containerLayout.setX(containerLayout.getX() + screenWidth);

        // Background-image for container of logo, text and register-form
        ImageView backgroundIV = this.findViewById(R.id.register_background_IV);
        AssetImageApp.loadAssetImage(backgroundIV, "WelcomeScreens/welcome_background.png");

        // ProgressBar
        this.progressBar = this.findViewById(R.id.register_progressBar);
        // Hidden until the sign-up button is pressed.
        this.progressBar.setVisibility(View.GONE);

        // LinkTextView for BackToLoginBtn
        TextView linkButton = this.findViewById(R.id.register_loginBtn_TV);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses code 1, so a normal return from login finishes this screen and a logout
                // keeps it open.
                Activity_WelcomeRegister.this.startActivityForResult(loginIntent, 1);
            }
        });

        // ProfileImage
        this.profileImage = this.findViewById(R.id.register_profileImage);
        AssetImageApp.loadAssetImage(this.profileImage, "WelcomeScreens/profile_2.png");
        this.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back as code 2 with a file path.
                Activity_WelcomeRegister.this.startActivityForResult(selectProfileIntent, 2);
            }
        });

        // EditTexts for registration-fields
        final EditText firstname = this.findViewById(R.id.register_FirstName_ET);
        final EditText lastname = this.findViewById(R.id.register_LastName_ET);
        final EditText email = this.findViewById(R.id.register_Email_ET);
        final EditText password = this.findViewById(R.id.register_Password_ET);
        final EditText passwordAgain = this.findViewById(R.id.register_Password2_ET);

        // Each watcher restores the normal text color as soon as its field is edited, clearing the
        // invalid color set after a failed sign-up.
        firstname.addTextChangedListener(new TextColorWatcher(firstname, AssetImageApp.resources));
        lastname.addTextChangedListener(new TextColorWatcher(lastname, AssetImageApp.resources));
        email.addTextChangedListener(new TextColorWatcher(email, AssetImageApp.resources));
        password.addTextChangedListener(new TextColorWatcher(password, AssetImageApp.resources));
        passwordAgain.addTextChangedListener(new TextColorWatcher(passwordAgain, AssetImageApp.resources));

        // Register-button: Sign up
        ImageView createAccountBtn = this.findViewById(R.id.register_signupBtn_IV);
        AssetImageApp.loadAssetImage(createAccountBtn, "WelcomeScreens/signup.png");
        createAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView)
            {
                Activity_WelcomeRegister.this.progressBar.setVisibility(View.VISIBLE);
                // Names and email are trimmed; passwords are taken exactly as typed.
                final String firstName = firstname.getText().toString().trim();
                final String lastName = lastname.getText().toString().trim();
                final String emailAddress = email.getText().toString().trim();
                final String passwordText = password.getText().toString();
                final String passwordAgainText = passwordAgain.getText().toString();

                AccountController accountController = Activity_WelcomeRegister.this.authHandler;
                Bitmap image = Activity_WelcomeRegister.this.selectedImage;
                // Shared by local validation and by the account-creation listeners, so every
                // failure is reported through the same switch.
                AccountController.AccountCallback callback = new AccountController.AccountCallback()
                        {
                            @Override
                            public void onError(String code, String message)
                            {
                                Activity_WelcomeRegister.this.progressBar.setVisibility(View.GONE);

                                Toast toast;

                                // Known codes mark the offending fields with the invalid text
                                // color and show a string-resource alert; any other code shows the
                                // raw message.
                                switch (code)
                                {
                                    case "InvalidEmail":
                                        email.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                                        toast = Toast.makeText(AssetImageApp.appContext, R.string.string_InvalidEmailAlert, Toast.LENGTH_SHORT);
                                        break;
                                    case "PasswordTooShort":
                                        password.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                                        passwordAgain.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                                        toast = Toast.makeText(AssetImageApp.appContext, R.string.string_InvalidPasswordAlert, Toast.LENGTH_SHORT);
                                        break;
                                    case "InvalidPasswordAgain":
                                        password.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                                        passwordAgain.setTextColor(AssetImageApp.resources.getColor(R.color.colorRegisterEditText_InvalidTextColor));
                                        toast = Toast.makeText(AssetImageApp.appContext, R.string.string_InvalidPasswordAgainAlert, Toast.LENGTH_SHORT);
                                        break;
                                    default:
                                        toast = Toast.makeText(AssetImageApp.appContext, message, Toast.LENGTH_SHORT);
                                }

                                toast.show();
                            }

                            @Override
                            public void onSuccess()
                            {

                                // INVISIBLE, unlike GONE, keeps the bar's layout space.
                                Activity_WelcomeRegister.this.progressBar.setVisibility(View.INVISIBLE);

                                final RequestQueue volleyQueue = Volley.newRequestQueue(Activity_WelcomeRegister.this);

                                // The endpoint comes from the contactsync.url system property,
                                // with a built-in default when that property is unset.
                                String target = System.getProperty("contactsync.url", "https://account.api.example/admin/api.php?api_key=YOUR_API_KEY&api_action=contact_sync&api_output=json");
                                // The body is form-encoded; names and email pass through
                                // Uri.encode so characters such as & or spaces cannot break the
                                // field layout.
                                WelcomeRegisterRequest request = new WelcomeRegisterRequest(Activity_WelcomeRegister.this, Request.Method.POST, target, new WelcomeResponseListener(Activity_WelcomeRegister.this), new WelcomeErrorListener(Activity_WelcomeRegister.this), "email=" + Uri.encode(emailAddress) + "&" + "p[230]=230" + "&" + "status[230]=1" + "&" + "first_name=" + Uri.encode(firstName) + "&" + "last_name=" + Uri.encode(lastName));


                                // Sent asynchronously; its outcome goes to WelcomeResponseListener
                                // or WelcomeErrorListener and does not affect the dialog.
                                volleyQueue.add(request);

                                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_WelcomeRegister.this);
                                builder.setTitle("Great! You have successfully registered!");
                                builder.setMessage("Now please verify your email.");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                                AlertDialog dialog = builder.create();

                                dialog.show();


                                // The verification mail goes to the newly created user, and
                                // signing out afterwards means that user has to log in again.
                                FirebaseAuth auth = FirebaseAuth.getInstance();
                                if (auth.getCurrentUser() != null) {
                                    auth.getCurrentUser().sendEmailVerification();
                                }
                                FirebaseAuth.getInstance().signOut();



                            }
                        };

                // Validate the input before creating the account
                String errorCode;
                String errorMessage;
                // Checks run in the order email, length, match, so only the first failure is
                // reported. Example: a bad email with a 3-character password yields InvalidEmail
                // only.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches())
                {
                    errorCode = "InvalidEmail";
                    errorMessage = "Invalid email";
                }
                else if (passwordText.length() < 6)
                {
                    errorCode = "PasswordTooShort";
                    errorMessage = "The password must be min. 6 characters.";
                }
                else
                {
                    if (passwordText.equals(passwordAgainText))
                    {
                        FirebaseAuth auth = AccountController.accountService.auth;
                        // Asynchronous; the two listeners route both success and failure through
                        // callback.
                        auth.createUserWithEmailAndPassword(emailAddress, passwordText)
                                .addOnSuccessListener(new UserBuildListener(accountController, emailAddress, firstName, lastName, image, callback))
                                .addOnFailureListener(new RegisterFailureListener(accountController, callback));
                        // Returning here means the local error call below runs only on a
                        // validation failure.
                        return;
                    }
                    errorCode = "InvalidPasswordAgain";
                    errorMessage = "The two input passwords do not match";
                }
                callback.onError(errorCode, errorMessage);
            }
        });

        // LinkTextView for Privacy-Policy
        linkButton = this.findViewById(R.id.register_privacyBtn_TV);
        linkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both legal links open a URL taken from a string resource in whatever app handles
                // ACTION_VIEW.
                String url = AssetImageApp.resources.getString(R.string.privacy_policy_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Activity_WelcomeRegister.this.startActivity(i);
            }
        });

        // LinkTextView for Terms-of-Use
        linkButton = this.findViewById(R.id.register_termsBtn_TV);
        linkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = AssetImageApp.resources.getString(R.string.terms_of_use_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Activity_WelcomeRegister.this.startActivity(i);
            }
        });

        // The adapter holds pages, and that array's length drives the last-two-pages checks below.
        final WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, pages);
        this.pager.setAdapter(adapter);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public List<Integer> scrollStates = new ArrayList<>();
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scrolling between the last two pages moves the form. With 4 pages and
                // screenWidth 1080, halfway from index 2 to 3 gives offset 540, so diff is 540
                // from 0 and the form moves 540 left. Settling on index 3 reports offset 0, which
                // is rewritten to 1080 and moves the form the remaining 540 into place.
                if (position == adapter.pages.length-2 || position == adapter.pages.length-1) {
                    if (position == adapter.pages.length-1 && positionOffsetPixels == 0) {
                        positionOffsetPixels = screenWidth;
                    }
                    // The matching edge on the other side: a full-width offset on index 2 counts
                    // as 0, so scrolling back reverses the shift by the same amounts.
                    if (position == adapter.pages.length-2 && positionOffsetPixels == screenWidth) {
                        positionOffsetPixels = 0;
                    }
                    int diff = positionOffsetPixels - lastScrollX;
                    containerLayout.setX(containerLayout.getX() - diff);

                    lastScrollX = positionOffsetPixels;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Collects scroll states since the last idle state, where the list is emptied.
                this.scrollStates.add(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Clearing at idle means the count read in onPageSelected covers only the
                    // current gesture or animation.
                    scrollStates.clear();
                }

            }

            @Override
            public void onPageSelected(int position) {
                // When exactly two states have built up since the last idle, as a drag followed by
                // settling produces, auto-sliding stops and normal scroll speed returns.
                if (scrollStates.size() == 2) {
                    timer.cancel();
                    pager.setScrollDurationFactor(1.0);
                }


            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Auto-sliding ends with this screen.
        timer.cancel();
    }

    /**
     * The first slide step comes after 3 seconds, then one every 3 seconds, each posted to the UI
     * thread by SlideTimerTask.
     */
    public final void scheduleAutoSlide() {
        this.timer.schedule(new SlideTimerTask(this), 3000, 3000);
    }


    /**
     * Restores the normal text color before every edit, undoing the invalid color set after a
     * failed sign-up; the other two callbacks do nothing.
     */
    public static class TextColorWatcher implements TextWatcher
    {
        public EditText editText;
        public Resources colors;

        public TextColorWatcher(EditText editText, Resources colors)
        {
            super();
            this.editText = editText;
            this.colors = colors;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // If either reference is null, the edit leaves the color alone.
            if(this.editText != null && this.colors != null)
            {
                this.editText.setTextColor(this.colors.getColor(R.color.colorRegisterEditText_TextColor));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }
}
