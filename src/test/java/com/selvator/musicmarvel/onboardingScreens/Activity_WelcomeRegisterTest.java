/*
 * Covers the welcome and registration screen end to end with Robolectric and the Firebase test
 * doubles. The tests check the intro video on the first three launches (counted in the ShowCount
 * preference) and the loading sound. They check that seeded remote settings are copied into static
 * holders, and that the intro pager auto-slides slowly until the email page, while a swipe stops
 * the auto-slide. They also check that the form slides in with the last page, that registration
 * errors are shown field by field, and that a full registration stores the record and picture,
 * asks for verification, syncs the contact and signs out. The last test covers the stored-login
 * path and what happens when the user record is missing. A contact-sync stub server runs once for
 * the whole class.
 */
package com.selvator.musicmarvel.onboardingScreens;

import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.idle;
import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.launch;
import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.prefs;
import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.ViewPagerCustomDuration;
import com.selvator.musicmarvel.contestantsPage.Activity_ContestantsPage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.account.AccountController;
import app.sidemenu.SideMenu;
import app.ui.ArtistRepository;
import app.ui.ConfigHolder;
import app.ui.PageType;
import stubs.contactsync.ContactSyncServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_WelcomeRegisterTest {
    /**
     * Shared by all tests; contacts accumulates every contact the server receives, so tests
     * compare counts from before and after.
     */
    private static ContactSyncServer contactSync;

    @BeforeClass
    public static void startContactSync() throws Exception {
        contactSync = ContactSyncServer.start(0);
        // The URL goes into the contactsync.url system property for the run of the class, and
        // stopContactSync clears it again.
        System.setProperty("contactsync.url", contactSync.url());
    }

    @AfterClass
    public static void stopContactSync() {
        contactSync.stop();
        System.clearProperty("contactsync.url");
    }

    @After
    public void tearDown() {
        OnboardingFixture.stopTimers();
    }

    private static ViewPagerCustomDuration pager(Activity a) {
        return a.findViewById(R.id.welcomeregister_pager);
    }

    /**
     * Joins the class name and request code, for example …FullVideo/1000, so one assertion checks
     * both.
     */
    private static String started(IntentForResult started) {
        return started.intent.getComponent().getClassName() + "/" + started.requestCode;
    }

    @Test
    public void introOnFirstThreeLaunchesThenSlowAutoSlideStopsBeforeForm() throws Exception {
        OnboardingFixture.reset(0);
        // Seeded settings: ad frequency and on/off for two page types, a music link, the
        // multiple-voting block, and the artist registration link. The assertions below check
        // where each value lands.
        FirebaseDatabase.seedForTests("{\"Ads_Android\":{\"Contestants\":{\"Frequency\":4,\"On\":true},"
                + "\"AfterVoting\":{\"Frequency\":2,\"On\":false}},\"links\":{\"spotify\":\"https://spotify.example/list\"},"
                + "\"MultipleVotingControl\":{\"ImageURL\":\"https://img.example/a.png\",\"isTurnedOn\":false,"
                + "\"text\":\"Double votes\",\"voteMultiplier\":3},\"artistRegistrationLink\":\"https://apply.example\"}");
        List<MediaPlayer> sounds = new ArrayList<>();
        // Collects every MediaPlayer created during the test, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        // Each of the first three launches starts the intro video with request code 1000, and
        // ShowCount equals the launch number.
        for (int launch = 1; launch <= 3; launch++) {
            Activity_WelcomeRegister a = launch();
            assertEquals(Activity_WelcomeRegister_FullVideo.class.getName() + "/1000", started(shadowOf(a).getNextStartedActivityForResult()));
            assertEquals(launch, prefs().getInt("ShowCount", 0));
        }
        // The fourth launch starts nothing and leaves ShowCount at 3.
        Activity_WelcomeRegister a = launch();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(3, prefs().getInt("ShowCount", 0));
        // Four launches create four players; the last one is started and plays R.raw.loading.
        assertEquals(4, sounds.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sounds.get(3)).getState());
        assertEquals(R.raw.loading, shadowOf(sounds.get(3)).getSourceResId());

        // The Contestants entry maps to ARTIST_FEED (on, every 4) and the AfterVoting entry maps
        // to AFTER_VOTING (off).
        assertTrue(ConfigHolder.config.isAdEnabled(PageType.ARTIST_FEED));
        assertEquals(4, ConfigHolder.config.getAdInterval(PageType.ARTIST_FEED));
        assertFalse(ConfigHolder.config.isAdEnabled(PageType.AFTER_VOTING));
        assertEquals("https://spotify.example/list", ArtistRepository.spotifyLink);
        assertEquals("https://img.example/a.png", ArtistRepository.multipleVotingImageUrl);
        assertFalse(ArtistRepository.multipleVotingOn);
        assertEquals("Double votes", ArtistRepository.multipleVotingText);
        assertEquals(3, ArtistRepository.voteMultiplier);
        assertEquals("https://apply.example", SideMenu.artistsApplyUrl);

        // Three slides, the e-mail page and the page the form slides in with.
        ViewPagerCustomDuration pager = pager(a);
        assertEquals(5, pager.getAdapter().getCount());
        // ViewPager keeps its Scroller in the private field mScroller, read by reflection to learn
        // how long the running slide takes.
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(pager);
        List<Integer> pages = new ArrayList<>();
        int[] firstSlideMillis = new int[1];
        // Polls for up to 20000 ms, recording each page change once. When the second page is
        // recorded, the first automatic slide is under way, so that is when its duration is read.
        // The wait ends on page 3.
        waitFor(() -> {
            if (pages.isEmpty() || pages.get(pages.size() - 1) != pager.getCurrentItem()) {
                pages.add(pager.getCurrentItem());
                if (pages.size() == 2) firstSlideMillis[0] = scroller.getDuration();
            }
            return pager.getCurrentItem() == 3;
        }, 20000);
        // Pages are visited in order with none skipped.
        assertEquals(List.of(0, 1, 2, 3), pages);
        // A one-page move lasts 200 ms; auto-slide is 8 times slower, then drops back once stopped.
        assertEquals(1600, firstSlideMillis[0]);
        assertEquals(1.0, pager.scroller.durationScale, 0);
    }

    @Test
    public void swipeStopsAutoSlide() throws Exception {
        // Auto-slide must still be running here for the swipe to interrupt it.
        OnboardingFixture.reset(3);
        ViewPagerCustomDuration pager = pager(launch());
        pager.beginFakeDrag();
        // Dragging left by 60% of the width is enough to settle on the next page.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1.0, pager.scroller.durationScale, 0);
        // After 3.5 s with the looper drained, the pager is still on page 1, so no automatic slide
        // followed the swipe.
        Thread.sleep(3500);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void emailSignUpMovesOnAndTheFormSlidesInWithTheLastPage() {
        OnboardingFixture.reset(0);
        Activity_WelcomeRegister a = launch();
        ViewPagerCustomDuration pager = pager(a);
        View form = a.findViewById(R.id.regsiter_Container_CL);
        // A positive translation places the form off screen to the right before it slides in.
        assertTrue(form.getTranslationX() > 0);
        // Jumps to the email page without animation, so the button click is the only move left.
        pager.setCurrentItem(3, false);
        a.findViewById(R.id.page2_email_Btn).performClick();
        assertEquals(4, pager.getCurrentItem());
        // The host draws a frame every 16 ms; each draw moves the scroll on.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 150; frame++) {
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(screen);
        }
        assertEquals(0f, form.getTranslationX(), 0.5f);
    }

    /**
     * First and last names are fixed; the first name contains an ampersand, which the contact-sync
     * test checks arrives unchanged. Clicks sign-up and drains the looper.
     */
    private static void fill(Activity a, String email, String password, String again) {
        ((EditText) a.findViewById(R.id.register_FirstName_ET)).setText("Ann & Jo");
        ((EditText) a.findViewById(R.id.register_LastName_ET)).setText("Lee");
        ((EditText) a.findViewById(R.id.register_Email_ET)).setText(email);
        ((EditText) a.findViewById(R.id.register_Password_ET)).setText(password);
        ((EditText) a.findViewById(R.id.register_Password2_ET)).setText(again);
        a.findViewById(R.id.register_signupBtn_IV).performClick();
        idle();
    }

    @Test
    public void registerErrorsMarkTheirFieldsAndToast() {
        OnboardingFixture.reset(0);
        Activity_WelcomeRegister a = launch();
        int red = a.getResources().getColor(R.color.colorRegisterEditText_InvalidTextColor);
        int normal = a.getResources().getColor(R.color.colorRegisterEditText_TextColor);
        TextView email = a.findViewById(R.id.register_Email_ET);
        TextView password = a.findViewById(R.id.register_Password_ET);
        TextView again = a.findViewById(R.id.register_Password2_ET);

        // An incomplete address marks only the email field and gives the invalid-email toast.
        fill(a, "ann@", "secret1", "secret1");
        assertEquals(red, email.getCurrentTextColor());
        assertEquals(a.getString(R.string.string_InvalidEmailAlert), ShadowToast.getTextOfLatestToast());
        // A three-character password clears the email's red and marks both password fields.
        fill(a, "ann@example.com", "abc", "abc");
        assertEquals(normal, email.getCurrentTextColor());
        assertEquals(red, password.getCurrentTextColor());
        assertEquals(red, again.getCurrentTextColor());
        assertEquals(a.getString(R.string.string_InvalidPasswordAlert), ShadowToast.getTextOfLatestToast());
        // Mismatched passwords mark the confirmation field. After all three attempts, no user
        // exists.
        fill(a, "ann@example.com", "secret1", "secret2");
        assertEquals(red, again.getCurrentTextColor());
        assertEquals(a.getString(R.string.string_InvalidPasswordAgainAlert), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void registerStoresUserAndPictureAsksToVerifySyncsContactAndSignsOut() throws Exception {
        OnboardingFixture.reset(0);
        Activity_WelcomeRegister a = launch();
        // Discards the intro start so the next read is the picker request from the click.
        shadowOf(a).getNextStartedActivityForResult();
        a.findViewById(R.id.register_profileImage).performClick();
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File picked = OnboardingFixture.pngFile(a.getFilesDir(), 300, 300);
        // A picker result carrying a path extra to a 300 by 300 PNG stands for a cropped picture.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", picked.getPath()));
        int before = contactSync.contacts.size();

        fill(a, "ann@example.com", "secret1", "secret1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Registration ends in a verification prompt with the user already signed out.
        assertEquals("Now please verify your email.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Signs in again only to learn the uid, which keys the database record, the storage object
        // and the verification email.
        String uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret1").getResult().getUser().getUid();
        Object[] record = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { record[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        // The single-value listener fires only after the looper is drained.
        idle();
        Map<?, ?> user = (Map<?, ?>) record[0];
        assertEquals("ann@example.com", user.get("email"));
        assertEquals("Lee", user.get("lastName"));
        // registerDate is today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), user.get("registerDate"));
        // The picture is stored as <uid>.png; 1 << 20 caps the read at 1048576 bytes.
        assertTrue(FirebaseStorage.getInstance().getReference().child(uid + ".png").getBytes(1 << 20).isSuccessful());
        assertTrue(FirebaseAuth.sentEmails.contains("verify " + uid));

        // Polls for up to 10000 ms until the stub has gained a contact and the contact-sync log
        // shows result_code 1.
        waitFor(() -> contactSync.contacts.size() > before
                && ShadowLog.getLogsForTag("App: contact sync").stream().anyMatch(l -> l.msg.contains("\"result_code\":1")), 10000);
        // Index before is the first contact added during this test.
        Map<String, String> contact = contactSync.contacts.get(before);
        assertEquals("ann@example.com", contact.get("email"));
        assertEquals("Ann & Jo", contact.get("first_name"));
        assertEquals("Lee", contact.get("last_name"));
    }

    @Test
    public void storedLoginOpensContestantsAndALoadErrorFallsBackToTheIntro() {
        // The first account is given a record and a 40 by 40 picture, so launching goes straight
        // to the contestants page with request code 1 and starts nothing else.
        OnboardingFixture.reset(3);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String uid = auth.createUserWithEmailAndPassword("ann@example.com", "secret1").getResult().getUser().getUid();
        FirebaseDatabase.seedForTests("{\"users\":{\"" + uid + "\":{\"email\":\"ann@example.com\",\"firstName\":\"Ann\"}}}");
        FirebaseStorage.getInstance().getReference().child(uid + ".png").putBytes(OnboardingFixture.png(40, 40));
        Activity_WelcomeRegister a = launch();
        assertEquals(Activity_ContestantsPage.class.getName() + "/1", started(shadowOf(a).getNextStartedActivityForResult()));
        assertEquals("Ann", AccountController.currentUser.firstName);
        assertNotNull(AccountController.currentUser.image);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Signed in, but the user record is gone.
        OnboardingFixture.reset(0);
        // The second account is left signed in but has no record under users.
        auth.createUserWithEmailAndPassword("bob@example.com", "secret1");
        Activity_WelcomeRegister b = launch();
        // The latest start comes first.
        assertEquals(Activity_WelcomeRegister_FullVideo.class.getName() + "/1000", started(shadowOf(b).getNextStartedActivityForResult()));
        assertEquals(Activity_ContestantsPage.class.getName() + "/1", started(shadowOf(b).getNextStartedActivityForResult()));
        // The failed lookup ends in the Cannot find user toast, while the intro video start shows
        // the fallback.
        assertEquals("Cannot find user", ShadowToast.getTextOfLatestToast());
    }
}
