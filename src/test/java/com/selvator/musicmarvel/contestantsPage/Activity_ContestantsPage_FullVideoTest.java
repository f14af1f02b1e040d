/*
 * Launches the full-video activity with a video link extra and checks that the player view is
 * placed in the frame, that the window is fullscreen, and that the activity stores itself in a
 * static field of the contestants page. It then checks that the player's embedded WebView is
 * destroyed on both exit paths: a back press, which also detaches it from the player, and a plain
 * pause, stop and destroy.
 */
package com.selvator.musicmarvel.contestantsPage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.selvator.musicmarvel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_ContestantsPage_FullVideoTest {
    /**
     * Searches depth-first in child order and returns the first WebView it meets, or null if the
     * subtree holds none. The test uses it to grab the player's WebView before release and then to
     * confirm that none is left under playerView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void playerFillsTheFrameFullScreenAndBackReleasesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ContestantsPage_FullVideo.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.video_link_key), "https://youtu.be/dQw4w9WgXcQ");
        Activity_ContestantsPage_FullVideo a = Robolectric.buildActivity(Activity_ContestantsPage_FullVideo.class, intent).setup().get();
        // The player must be a direct child of the frame, not nested deeper inside it.
        assertSame(a.findViewById(R.id.frame), a.playerView.getParent());
        // FLAG_FULLSCREEN is one bit among the window flags, so the test masks it out rather than
        // comparing the whole flags value.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(a, Activity_ContestantsPage.fullVideoActivity); // reached by the contestants page's onTrimMemory
        // Captured before the back press, because after release it can no longer be reached
        // through playerView.
        WebView web = findWebView(a.playerView);

        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(findWebView(a.playerView));

        // Ended without back, as on a rotation: destroy releases it.
        ActivityController<Activity_ContestantsPage_FullVideo> rotated = Robolectric.buildActivity(Activity_ContestantsPage_FullVideo.class, intent).setup();
        web = findWebView(rotated.get().playerView);
        // No onBackPressed here, so the WebView can only be destroyed by the lifecycle teardown.
        rotated.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
