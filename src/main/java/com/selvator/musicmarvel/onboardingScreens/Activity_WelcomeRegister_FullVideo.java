package com.selvator.musicmarvel.onboardingScreens;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvator.musicmarvel.R;

import app.ui.BaseActivity;

/**
 * Plays the bundled intro video fitted inside its container with its proportions kept. It closes
 * when playback ends, and tapping toggles pause.
 */
public class Activity_WelcomeRegister_FullVideo extends BaseActivity
{

    public static VideoCloseListener closeCallback;
    public MediaPlayer mediaPlayer;

//region Override methods

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.welcomeregister_fullvideo );

        //Prepare full video
        final VideoView videoView = findViewById( R.id.intro_video_VV );
        final ConstraintLayout containerLayout = findViewById( R.id.intro_video_Container_CL );
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared( MediaPlayer mediaPlayer )
            {
                // Kept so the tap handler can pause and resume the player.
                Activity_WelcomeRegister_FullVideo.this.mediaPlayer = mediaPlayer;
                int containerWidth = containerLayout.getWidth();
                int containerHeight = containerLayout.getHeight();
                float videoWidth = mediaPlayer.getVideoWidth();
                float videoHeight = mediaPlayer.getVideoHeight();
                // For example, a 1920×1080 video gives about 1.78. In a 1080×2200 portrait
                // container the view becomes 1080×607. In a 2200×1080 landscape container it
                // becomes 1920×1080.
                float videoProportion = videoWidth / videoHeight;
                // In some situations, the video proportions may not be
                // known at inflation time, because the proportions are
                // read from the actual content being loaded.
                // Get the layout params of the videoView:
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                // Fit the video inside the container, keeping its proportions
                if (containerWidth < containerHeight) {
                    // Container is in portrait format
                    float scaleVertical = containerWidth / videoProportion;
                    if (scaleVertical <= containerHeight)
                    {
                        //Full container width, height follows the proportion
                        lp.width = containerWidth;
                        lp.height = (int) scaleVertical;
                    }
                    else {
                        float scaleHorizontal = containerHeight * videoProportion;
                        //Full container height, width follows the proportion
                        lp.width = (int) scaleHorizontal;
                        lp.height = containerHeight;
                    }
                } else {
                    // Container is in landscape format
                    float scaleHorizontal = containerHeight * videoProportion;
                    if (scaleHorizontal <= containerWidth)
                    {
                        //Full container height, width follows the proportion
                        lp.width = (int) scaleHorizontal;
                        lp.height = containerHeight;
                    }
                    else {
                        float scaleVertical = containerWidth / videoProportion;
                        //Full container width, height follows the proportion
                        lp.width = containerWidth;
                        lp.height = (int) scaleVertical;
                    }
                }
                // Commit the layout params back to the view
                videoView.setLayoutParams(lp);
                videoView.requestLayout();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });
        videoView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The state is read from the VideoView but the action goes to the player stored in
                // onPrepared, so a tap before that does nothing.
                if( mediaPlayer == null ) {
                    return;
                }
                if( videoView.isPlaying() ) {
                    mediaPlayer.pause();
                }
                else  {
                    mediaPlayer.start();
                }
            }
        });

        // An android.resource URI built from the package name and raw resource id plays the video
        // from the APK.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.opening_all_tablets;
        videoView.setVideoURI( Uri.parse( path ));
        // VideoView defers the start until the video is prepared.
        videoView.start();
    }

    @Override
    public void onBackPressed()
    {
        // Only a back press notifies OnboardingFlow. Finishing at the end of the video does not.
        OnboardingFlow.onVideoBackPressed();
        this.finish();
    }

    public interface VideoCloseListener {
        public void onClosed();
    }

//endregion

}
