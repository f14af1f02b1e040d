/*
 * Runs the app from its launch intent and walks its screens, recording each one. start prepares
 * the environment, then launch pushes a controller for each started activity onto stack, whose
 * head is the screen on top. follow chases the intents that screen started. Each optional step
 * acts on the head; when the head finishes, it is popped and its result goes to the controller
 * below. Every launch and every step ends in shot, which numbers its output files from the shared
 * shots counter. settle runs between actions so posted work and background threads can move on.
 */
package com.selvator.musicmarvel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.account.AccountController;
import app.account.UserBuildListener;
import stubs.contactsync.ContactSyncServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric as Android starts it, from the
 * manifest's launcher activity, on the stand-ins, with the database seeded from
 * stubs/seed/database.json. It does the host's part only: creates the manifest's content providers
 * (Robolectric does not), registers the raw media with the MediaPlayer shadow, starts the
 * contact-sync stand-in, starts each activity the app asks for (pausing and stopping the one below;
 * restarting, handing the result to and resuming it when the top one closes), and writes a PNG and
 * the texts of every screen it shows to target/start/.
 * Options: -Dstart.signedIn=true registers and verifies a demo account before the launch;
 * -Dstart.steps=a,b clicks the views with those id names in turn ("menu" opens the side menu,
 * "back" presses back).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    /**
     * -Dstart.out overrides the output directory.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * ArrayDeque push, peek and pop all act on the head, so the head is always the visible
     * activity.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the output files in launch and step order; %02d yields 01, 02 and so on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Only set when absent, so a seed given on the command line wins.
        if (System.getProperty("firebase.database.seed") == null) {
            System.setProperty("firebase.database.seed", "stubs/seed/database.json");
        }
        // Port 0 lets the server pick a free port; its URL reaches the app through the
        // contactsync.url property.
        ContactSyncServer contacts = ContactSyncServer.start(0);
        System.setProperty("contactsync.url", contacts.url());
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Each raw clip gets a 2000 ms duration and no preparation delay, so the MediaPlayer
        // shadow accepts these data sources.
        for (int raw : new int[] {R.raw.loading, R.raw.opening_all_tablets}) {
            String uri = "android.resource://" + context.getPackageName() + "/" + raw;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, android.net.Uri.parse(uri)),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        if (Boolean.getBoolean("start.signedIn")) {
            String email = "demo@musicmarvel.local";
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "demo-password")
                    .addOnSuccessListener(new UserBuildListener(AccountController.instance, email, "Demo", "Listener", null, null));
            // Waits for the listener to finish building the account before the email is marked
            // verified.
            settle();
            FirebaseAuth.markEmailVerified(email);
        }
        out.mkdirs();

        follow(launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        String steps = System.getProperty("start.steps", "");
        // An empty property yields no steps; splitting "" would give one empty step.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            Activity current = stack.peek().get();
            if (step.equals("menu")) {
                ((DrawerLayout) find(current.getWindow().getDecorView(), DrawerLayout.class)).openDrawer(Gravity.START);
            } else if (step.equals("back")) {
                current.onBackPressed();
            } else {
                // The id is looked up by its resource name in the app package.
                current.findViewById(current.getResources().getIdentifier(step, "id", context.getPackageName())).performClick();
            }
            settle();
            // Checked after settle, since the finish may come from posted work.
            if (current.isFinishing()) {
                // The system restarts the activity below, hands it the result, then resumes it.
                stack.pop();
                ActivityController<? extends Activity> below = stack.peek();
                below.restart();
                // The finished activity's own intent serves as the request, with the result code
                // and data read from its shadow.
                shadowOf(below.get()).receiveResult(current.getIntent(), shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                below.resume();
                settle();
            }
            shot(stack.peek().get());
            // A step may have started new activities; they are launched too.
            follow(stack.peek().get());
        }
        contacts.stop();
    }

    /** Starts what the activity asked for, as the system would, until one asks for nothing. */
    private void follow(Activity current) throws Exception {
        // At most three chained launches per call; a fourth started intent is left unread.
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            // A null component means an implicit intent (for example a browser), which has no
            // class to build, so following stops.
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = launch(next);
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity below is paused and stopped; one started with no history is finished.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause().stop();
            // Same effect as FLAG_ACTIVITY_NO_HISTORY on a device: the paused activity below is
            // finished and dropped from the stack.
            if ((below.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
                below.get().finish();
                stack.pop();
            }
        }
        // setup drives the new activity through create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        stack.push(controller);
        settle();
        shot(activity);
        return activity;
    }

    private void settle() throws InterruptedException {
        // Five rounds of 100 ms real sleep let background threads run, while 200 ms of looper time
        // each (1 s in all) fires posted and delayed tasks.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A root not yet laid out has size 0, and createBitmap rejects zero sizes, hence the
        // minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example "03-Activity_VotingScreen".
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Only the latest dialog is checked, and its texts are added only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        try (PrintWriter txt = new PrintWriter(new File(out, name + ".txt"), StandardCharsets.UTF_8)) {
            txt.print(texts);
        }
        System.out.println("== " + new File(out, name + ".png") + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Pre-order depth-first search; returns the first match or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
