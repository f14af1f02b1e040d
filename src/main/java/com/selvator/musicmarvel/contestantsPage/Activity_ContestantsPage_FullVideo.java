/*
 * Plays one YouTube video full screen, taking its link from an Intent extra whose key comes from a
 * string resource. The player view is created in code and initialized manually with a listener.
 * When the player is ready, onReady stores the player, loads the video id cut from the link and
 * starts playback. Pausing or stopping the screen pauses the player, while back and onDestroy
 * release the view. The activity registers itself with the contestants page, which can pause it
 * when the app's UI is hidden.
 */
package com.selvator.musicmarvel.contestantsPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selvator.musicmarvel.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import app.ui.BaseActivity;
import app.ui.AssetImageApp;

public class Activity_ContestantsPage_FullVideo extends BaseActivity {
    public YouTubePlayerView playerView;
    public YouTubePlayer youTubePlayer;

    // Handles the back button when playing the full video
    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the player is then paused, muted and released.
        // onDestroy releases the view again later.
        super.onBackPressed();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
            youTubePlayer.mute();
        }
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestantspage_fullvideo);

        // Registers this screen so that the contestants page's onTrimMemory can pause its player.
        Activity_ContestantsPage.fullVideoActivity = this;
        final FrameLayout layout = findViewById(R.id.frame);

        // The fullscreen flag hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Play the video when creating the activity
        Intent intent = getIntent();
        // The extra's key is read from a string resource, so the sender must put the link under
        // that same resource string.
        String key = AssetImageApp.resources.getString(R.string.video_link_key);
        final String videoLink = intent.getStringExtra(key);

        playerView = new YouTubePlayerView(AssetImageApp.appContext);
        layout.addView(playerView);

        YouTubePlayerFullScreenListener listener = new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                playerView.enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                playerView.enterFullScreen();
            }
        };
        playerView.addFullScreenListener(listener);

        // Automatic initialization is turned off because the view is initialized by hand further
        // below.
        playerView.setEnableAutomaticInitialization(false);

        // Only onReady has any code in it; all the other callbacks do nothing.
        YouTubePlayerListener playerListener = new YouTubePlayerListener() {

            @Override
            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {

            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {

            }

            @Override
            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

            }

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {
            }

            @Override
            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {

            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {

            }

            @Override public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playbackError) {

            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The player is kept for pausePlayer and the back handler. It stays null until
                // this point, which is why those methods check for null.
                Activity_ContestantsPage_FullVideo.this.youTubePlayer = youTubePlayer;
                // The video id is the last 11 characters of the link
                if ((AssetImageApp.currentActivity instanceof Activity_ContestantsPage_FullVideo) && videoLink != null) {
                    // The link must have at least 11 characters or substring throws. For example,
                    // a 30-character link gives substring(19). The 0.0f starts playback at the
                    // beginning of the video.
                    youTubePlayer.loadVideo(videoLink.substring(videoLink.length() - 11), 0.0f);
                    youTubePlayer.play();

                    playerView.enterFullScreen();
                }
            }
        };

        playerView.initialize(playerListener, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also happens in onStop. pausePlayer does nothing before the player is ready.
        pausePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the player when the screen ends without the back button.
        if (playerView != null) {
            // The view is released here again even if back already released it.
            playerView.release();
        }
    }

    public void pausePlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }
}
