/*
 * Tests the full-screen intro video and how it hands control back to the welcome screen. The first
 * test checks that the video is sized to its container's width at the video's own aspect ratio
 * once prepared, that taps pause and resume it, and that completion finishes the activity. The
 * second test launches the welcome screen, which starts the video for a result, and leaves the
 * video once by back and once by completion. After each exit it delivers the result and checks
 * that the pager auto-slides exactly once. Only back sets the shared skip flag.
 */
package com.selvator.musicmarvel.onboardingScreens;

import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.RES;
import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.idle;
import static com.selvator.musicmarvel.onboardingScreens.OnboardingFixture.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.selvator.musicmarvel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Activity_WelcomeRegister_FullVideoTest {

    @After
    public void tearDown() {
        // Cancels every welcome screen's auto-slide timer so that it cannot fire into the next
        // test's main looper.
        OnboardingFixture.stopTimers();
    }

    private static Activity_WelcomeRegister_FullVideo open(Intent intent) {
        // setup() runs create, start and resume, so the views exist and the video URI is already
        // set; a null intent models a launch that no caller waits on.
        return Robolectric.buildActivity(Activity_WelcomeRegister_FullVideo.class, intent).setup().get();
    }

    @Test
    public void videoFitsItsContainerATapPausesAndResumesAndTheEndClosesIt() throws Exception {
        OnboardingFixture.reset(0);
        Activity_WelcomeRegister_FullVideo video = open(null);
        VideoView view = video.findViewById(R.id.intro_video_VV);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(RES + R.raw.opening_all_tablets, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        view.performClick(); // not prepared yet: nothing to pause

        // The host's decoder reports a 16:9 video.
        MediaPlayer player = new MediaPlayer() {
            @Override public int getVideoWidth() { return 1920; }
            @Override public int getVideoHeight() { return 1080; }
        };
        // Prepare succeeds because reset registered media info for this URI; start puts the shadow
        // player in STARTED so the tap below has something to pause.
        player.setDataSource(RES + R.raw.opening_all_tablets);
        player.prepare();
        player.start();
        // Calling the prepared listener directly is what triggers the resize in the activity.
        shadow.getOnPreparedListener().onPrepared(player);
        View container = video.findViewById(R.id.intro_video_Container_CL);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        assertTrue(container.getHeight() > container.getWidth());
        assertEquals(container.getWidth(), lp.width);
        // Width is kept and height is derived: a 1080-wide container gives (int) (1080 /
        // 1.7777778), which is 607.
        assertEquals((int) (container.getWidth() / (1920f / 1080f)), lp.height);

        view.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        view.pause(); // the host's VideoView reports its paused player
        view.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Completion alone, without any tap or back press, must finish the screen.
        shadow.getOnCompletionListener().onCompletion(player);
        assertTrue(video.isFinishing());
    }

    /** One schedule moves the pager one page 3 s after the return; a second would move it again at once. */
    private static void assertOneAutoSlide(Activity_WelcomeRegister welcome) throws InterruptedException {
        ViewPager pager = welcome.findViewById(R.id.welcomeregister_pager);
        OnboardingFixture.waitFor(() -> pager.getCurrentItem() > 0, 5000);
        // A second schedule would move the pager again at once, so the page must still be 1 half a
        // second after the first slide.
        Thread.sleep(500);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backAndEndEachLeadToOneAutoSlideOnTheWaitingWelcomeScreen() throws Exception {
        OnboardingFixture.reset(0);
        // The flag is static and outlives tests, so it is cleared before each welcome launch.
        OnboardingFlow.videoSkipped = false;
        Activity_WelcomeRegister welcome = launch();
        // The welcome screen starts the video for a result right after launch; that intent is
        // reused so the video runs as its child.
        Intent intro = shadowOf(welcome).getNextStartedActivityForResult().intent;
        Activity_WelcomeRegister_FullVideo video = open(intro);
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertTrue(OnboardingFlow.videoSkipped);
        // Delivering the cancelled result is what lets the waiting welcome screen resume its
        // auto-slide.
        shadowOf(welcome).receiveResult(intro, Activity.RESULT_CANCELED, null);
        // Opened from the side menu's overview: no welcome screen waits for it.
        video = open(null);
        video.onBackPressed();
        assertTrue(video.isFinishing());
        // Only one slide is allowed even though a second, standalone video was also backed out of.
        assertOneAutoSlide(welcome);

        OnboardingFlow.videoSkipped = false;
        welcome = launch();
        intro = shadowOf(welcome).getNextStartedActivityForResult().intent;
        video = open(intro);
        // A null player shows that the completion path does not touch the player it is given.
        shadowOf((VideoView) video.findViewById(R.id.intro_video_VV)).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        assertFalse(OnboardingFlow.videoSkipped);
        shadowOf(welcome).receiveResult(intro, Activity.RESULT_CANCELED, null);
        assertOneAutoSlide(welcome);
    }
}
