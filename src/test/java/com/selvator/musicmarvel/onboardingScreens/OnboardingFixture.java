/*
 * Shared setup for the onboarding tests, kept in static state. reset clears the Firebase
 * singletons and the account state, registers a 3000 ms length for the two bundled raw media so
 * the shadow media player can load them, and stores a show count in the app's preferences. launch
 * builds a welcome screen, records it for stopTimers and drains the main looper. waitFor polls the
 * main looper until a condition holds. png and pngFile produce solid blue PNG images.
 */
package com.selvator.musicmarvel.onboardingScreens;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.selvator.musicmarvel.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountController;

/** Shared steps of the onboarding tests: fresh stand-ins, the host's media, the welcome screen. */
final class OnboardingFixture {
    /**
     * Appending a raw resource id gives the same URI string the activity sets on its video, so
     * shadow lookups and assertions match.
     */
    static final String RES = "android.resource://com.selvator.musicmarvel/";
    /**
     * Holds every welcome screen built by launch until stopTimers cancels their timers and empties
     * it.
     */
    private static final List<Activity_WelcomeRegister> launched = new ArrayList<>();

    static void reset(int showCount) {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        FirebaseStorage.resetForTests();
        AccountController.currentUser = null;
        AccountController.initialized = false;
        // The host knows the length of each bundled sound and video.
        for (int raw : new int[] {R.raw.loading, R.raw.opening_all_tablets}) {
            // MediaInfo(3000, 0) is a 3000 ms duration with no preparation delay, so prepare
            // completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RES + raw), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // commit writes synchronously, so the count is stored before any activity reads it.
        prefs().edit().putInt("ShowCount", showCount).commit();
    }

    /** Ends the auto-slide timers the test's welcome screens left running. */
    static void stopTimers() {
        for (Activity_WelcomeRegister a : launched) a.timer.cancel();
        launched.clear();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("_APP_SETTINGS_", Context.MODE_PRIVATE);
    }

    static Activity_WelcomeRegister launch() {
        Activity_WelcomeRegister a = Robolectric.buildActivity(Activity_WelcomeRegister.class).setup().get();
        launched.add(a);
        // Runs the work onCreate posted, such as starting the intro video, before the caller
        // inspects the screen.
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (work arrives from timer and network threads). */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // Each pass runs the main looper, checks the condition, then sleeps 20 ms, so work posted
        // by other threads is run before each check; 5000 ms allows about 250 passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill colour only makes the image non-empty; PNG is lossless, so the quality of 100
        // has no effect.
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static File pngFile(File dir, int width, int height) throws IOException {
        // nanoTime in the name keeps repeated calls in one directory from overwriting each other.
        File file = new File(dir, "photo" + System.nanoTime() + ".png");
        Files.write(file.toPath(), png(width, height));
        return file;
    }
}
