package com.selvator.musicmarvel.contestantsPage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.selvator.musicmarvel.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import d.a.a.a.b.e_2;
import d.a.a.a.b.f_2;
import d.a.a.a.b.h.c;
import d.a.a.a.b.h.d_2;
import app.ui.BaseActivity;
import app.ui.AssetImageApp;

/**
 * Plays one video full screen, using a link passed in the starting intent.
 */
public class Activity_ContestantsPage_FullVideo extends BaseActivity {
    public YouTubePlayerView playerView;
    public f_2 youTubePlayer;

    // Handles the back button when playing the full video
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (youTubePlayer != null) {
            youTubePlayer.k();
            youTubePlayer.e();
        }
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestantspage_fullvideo);

        // Registers itself so the contestants page can pause playback in onTrimMemory.
        Activity_ContestantsPage.fullVideoActivity = this;
        final FrameLayout layout = findViewById(R.id.frame);

        getWindow().addFlags(1024);

        // Play the video when creating the activity
        Intent intent = getIntent();
        String key = AssetImageApp.resources.getString(R.string.video_link_key);
        // This is null when the extra is missing, and playback is then skipped in the ready
        // callback.
        final String videoLink = intent.getStringExtra(key);

        playerView = new YouTubePlayerView(AssetImageApp.appContext);
        layout.addView(playerView);

        c listener = new c() {
            @Override
            public void c() {
                playerView.h();
            }

            @Override
            public void i() {
                playerView.h();
            }
        };
        playerView.d_4.a(listener);

        playerView.setEnableAutomaticInitialization(false);

        d_2 playerListener = new d_2() {

            @Override
            public void l(f_2 youTubePlayer, float v) {

            }

            @Override
            public void e(f_2 youTubePlayer, d.a.a.a.b.c state) {

            }

            @Override
            public void p(f_2 youTubePlayer, d.a.a.a.b.d_2 playbackRate) {

            }

            @Override
            public void f(f_2 youTubePlayer) {
            }

            @Override
            public void h(f_2 youTubePlayer, e_2 playbackQuality) {

            }

            @Override
            public void b(f_2 youTubePlayer, float second) {
            }

            @Override
            public void r(f_2 youTubePlayer, float duration) {

            }

            @Override
            public void g(f_2 youTubePlayer, String videoId) {

            }

            @Override public void s(f_2 youTubePlayer, d.a.a.a.b.b playbackError) {

            }

            @Override
            public void j(f_2 youTubePlayer) {
                // Kept so pausePlayer and onBackPressed can reach the player. Both check for null
                // because it stays unset until this point.
                Activity_ContestantsPage_FullVideo.this.youTubePlayer = youTubePlayer;
                // The video id is the last 11 characters of the link
                if ((AssetImageApp.currentActivity instanceof Activity_ContestantsPage_FullVideo) && videoLink != null) {
                    // A link shorter than 11 characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    youTubePlayer.g(videoLink.substring(videoLink.length() - 11), 0.0f);
                    youTubePlayer.u0();

                    playerView.h();
                }
            }
        };

        playerView.initialize(playerListener, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called from both onPause and onStop, and does nothing while no player has been stored.
        pausePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        pausePlayer();
    }

    public void pausePlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.k();
        }
    }
}
