/*
 * Shows the artist page where the user casts a vote. The artist is looked up by the id in the
 * intent, and the page shows the average rating, vote total, bio, social handles, an optional
 * multiple-voting notice and a message stating how many votes remain. Tapping submit passes the
 * seek bar's current progress to VoteUtils.submitVote, unless getRemainingVotes reports 0, in
 * which case an "Out of votes" dialog appears instead. A StateListener in
 * ArtistRepository.listeners redraws the average, the total and the remaining-vote message after
 * each repository update, and dims submit when none remain. A shared artist-page counter decides
 * whether the interstitial poll runs, and onDestroy unregisters the listener and cancels that
 * poll.
 */
package com.selvator.musicmarvel.votingScreen;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvator.musicmarvel.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.willy.ratingbar.BaseRatingBar;

import app.account.AccountController;
import app.ui.ArtistData;
import app.ui.ArtistFeed;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.BaseActivity;
import app.ui.ConfigHolder;
import app.ui.PageType;
import app.voting.VotingDialogCancelListener;
import app.voting.VotingDialogConfirmListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.VoteUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Activity_VotingScreen extends BaseActivity {

    /**
     * Created and loaded at the start of onCreate so the request runs while the page is built;
     * only the ad poll ever shows it.
     */
    public InterstitialAd mInterstitialAd;

    /** Added to ArtistRepository.listeners in onCreate and taken out in onDestroy. */
    public ArtistRepository.StateListener listener;

    /** Runs the ad poll, which onDestroy cancels. */
    public final Handler adHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.votingscreen_activity);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        TextView backText = findViewById(R.id.backText);
        TextView artistsNameText = findViewById(R.id.artistsNameText);
        TextView artistsNameAndSongTitleText = findViewById(R.id.artistsNameAndSongTitleText);
        final CircleImageView artistsImage = findViewById(R.id.artistsImage);
        BaseRatingBar finalRatingBar = findViewById(R.id.finalRatingBar);
        TextView votesText = findViewById(R.id.votesText);
        TextView facebookText = findViewById(R.id.facebookText);
        TextView twitterText = findViewById(R.id.twitterText);
        TextView instagramText = findViewById(R.id.instagramText);
        BaseRatingBar ownRatingBar = findViewById(R.id.ownRatingBar);
        IndicatorSeekBar indicatorSeekBar = findViewById(R.id.indicatorSeekBar);
        TextView staticVoteText = findViewById(R.id.staticVoteText);
        ImageButton submitVoteImageButton = findViewById(R.id.submitVoteImageButton);
        TextView bioDescriptionText = findViewById(R.id.bioDescriptionText);

        Intent intent = getIntent();
        // getStringExtra yields null when the key is missing, and the artist found is used below
        // without a null check, so the launcher must pass an id the repository knows.
        final ArtistData artist = ArtistRepository.findArtistById(intent.getStringExtra(AssetImageApp.resources.getString(R.string.artist_id_key)));

        backText.setOnClickListener(v -> onBackPressed());

        // Halving maps the average onto the bar, e.g. 8.0 is passed to roundToHalf as 4.0.
        finalRatingBar.setRating((float) ArtistRepository.roundToHalf(artist.getAverageRating() / 2.0));
        finalRatingBar.setIsIndicator(true);
        ownRatingBar.setRating(2.5f);
        // Both rating bars are display-only, so taps cannot change them.
        ownRatingBar.setIsIndicator(true);

        // The seek bar starts at 5; whatever progress it holds when submit is tapped is the value
        // sent as the vote.
        indicatorSeekBar.setProgress(5f);
        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // -10 is the sentinel for an unlimited allowance; otherwise the count is shown, e.g. a
        // multiplier of 2 with no unexpired vote gives "20". getRemainingVotes runs twice here,
        // rescanning the feed each time.
        String votesRemainingCurrently = getRemainingVotes(artist) == -10 ? "unlimited" : String.valueOf(getRemainingVotes(artist));
        // The same count feeds both halves of the message, drawn in white and in purple.
        ArtistRepository.setColoredText(staticVoteText, AssetImageApp.resources.getString(R.string.vote_description, votesRemainingCurrently), AssetImageApp.resources.getString(R.string.vote_description_1, votesRemainingCurrently), R.color.colorWhite, R.color.colorPurpleText);

        if (artist.facebookProfileName != null) {
            ArtistRepository.setColoredText(facebookText, AssetImageApp.resources.getString(R.string.facebook), " @" + artist.facebookProfileName, R.color.colorWhite, R.color.colorPurpleText);
            if (artist.facebookLink != null)
                facebookText.setOnClickListener(view -> openFacebook(artist,view));
        } else facebookText.setVisibility(View.GONE);

        if (artist.twitterProfileName != null) {
            ArtistRepository.setColoredText(twitterText, AssetImageApp.resources.getString(R.string.twitter), " @" + artist.twitterProfileName, R.color.colorWhite, R.color.colorPurpleText);
            if (artist.twitterLink != null)
                twitterText.setOnClickListener(view -> openTwitter(artist,view));
        } else twitterText.setVisibility(View.GONE);

        if (artist.instagramProfileName != null) {
            ArtistRepository.setColoredText(instagramText, AssetImageApp.resources.getString(R.string.instagram), " @" + artist.instagramProfileName, R.color.colorWhite, R.color.colorPurpleText);
            if (artist.instagramLink != null)
                instagramText.setOnClickListener(view -> openInstagram(artist,view));
        } else
            instagramText.setVisibility(View.GONE);

        // Holds the multiple-voting notice's text and image. Both are hidden below unless
        // multipleVotingOn is set.
        final TextView multipleVotingText = findViewById(R.id.multipleVotingText);

        // The text comes from static repository state, so it matches whatever the repository last
        // loaded.
        multipleVotingText.setText(ArtistRepository.multipleVotingText);

        final ImageView multipleVotingImage = findViewById(R.id.multipleVotingImage);
        // The download starts before the multipleVotingOn check below, so it runs even when the
        // notice is hidden; the bitmap is not cached, so every creation fetches it again.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The multiple-voting image URL is opened directly.
                    // Any failure only prints the stack trace.
                    URL imageURL = new URL(ArtistRepository.multipleVotingImageUrl);
                    URLConnection conn = imageURL.openConnection();
                    InputStream in = conn.getInputStream();
                    final Bitmap bm = BitmapFactory.decodeStream(in);
                    in.close();

                    // UI updates go through whichever activity AssetImageApp.currentActivity holds
                    // when the download finishes.
                    AssetImageApp.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            multipleVotingImage.setImageBitmap(bm);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // GONE removes both views from the layout, so they leave no blank space.
        if (!ArtistRepository.multipleVotingOn) {
            multipleVotingText.setVisibility(View.GONE);
            multipleVotingImage.setVisibility(View.GONE);
        }

        artistsNameText.setText(artist.artistName);
        artistsNameAndSongTitleText.setText(artist.songName);
        bioDescriptionText.setText(artist.bio);
        votesText.setText(getString(R.string.x_votes, artist.getTotalVotes()));

        // The bitmap cached on the artist is reused; otherwise it is fetched on a new thread,
        // since Android forbids network I/O on the main thread.
        if (artist.image != null) artistsImage.setImageBitmap(artist.image);
        else
            new Thread(new Runnable() {
                public void run() {
                    try {
                        URL imageURL = new URL(artist.profileImageLink);
                        URLConnection conn = imageURL.openConnection();
                        InputStream in = conn.getInputStream();
                        Bitmap bm = BitmapFactory.decodeStream(in);
                        in.close();
                        // Storing the bitmap on the shared artist lets this page and the thank-you
                        // screen reuse it later.
                        artist.image = bm;
                        AssetImageApp.currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                artistsImage.setImageBitmap(bm);
                            }
                        });
                    } catch (Exception e) {
                        // On failure the image keeps its layout default and artist.image stays
                        // null, so the next visit tries again.
                        e.printStackTrace();
                    }
                }
            }).start();

        listener = new ArtistRepository.StateListener() {
            @Override
            public void onChanged() {

            }

            @Override
            public void onUpdated() {
                // New votes can change both the average and the total, so both are redrawn the
                // same way as at creation.
                finalRatingBar.setRating((float) ArtistRepository.roundToHalf(artist.getAverageRating() / 2.0));
                votesText.setText(getString(R.string.x_votes, artist.getTotalVotes()));
                // Remaining votes are recomputed after each update, because the user's own feed
                // entries may have changed.
                String votesRemainingCurrently = getRemainingVotes(artist) == -10 ? "unlimited" : String.valueOf(getRemainingVotes(artist));
                ArtistRepository.setColoredText(staticVoteText, AssetImageApp.resources.getString(R.string.vote_description, votesRemainingCurrently), AssetImageApp.resources.getString(R.string.vote_description_1, votesRemainingCurrently), R.color.colorWhite, R.color.colorPurpleText);
                // This only dims the button; whether a tap submits is decided by calling
                // getRemainingVotes again inside the click handler.
                if (getRemainingVotes(artist) == 0)
                    submitVoteImageButton.setAlpha(0.35f);
            }

            @Override
            public void onUpdateFailed() {

            }
        };

        // Must stay paired with the removal in onDestroy, or the repository keeps calling into
        // this finished activity's views.
        ArtistRepository.listeners.add(listener);

        // getAdInterval must not return 0, since the modulo would then throw; with an interval of
        // 4 the ad is due at artist-page counts 0, 4, 8 and so on.
        if (ConfigHolder.config.isAdEnabled(PageType.ARTIST_PAGE) && ConfigHolder.config.getArtistPageCount() % ConfigHolder.config.getAdInterval(PageType.ARTIST_PAGE) == 0) {
            // Poll every 500 ms until the interstitial has loaded, then show it; onDestroy stops it
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // Removing before reposting keeps at most one copy of this runnable
                        // queued.
                        adHandler.removeCallbacks(this);
                        adHandler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }
        // Raising the counter after the check means the very first visit, at count 0, is eligible
        // for an ad.
        ConfigHolder.config.setArtistPageCount(ConfigHolder.config.getArtistPageCount() + 1);

        // If no votes remain when the page opens, submit is dimmed and every tap only shows the
        // dialog. Otherwise the count is checked again on each tap, since listener updates may
        // bring it to 0 after the page opened.
        if (getRemainingVotes(artist) == 0) {
            submitVoteImageButton.setAlpha(0.35f);

            submitVoteImageButton.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("Out of votes").setMessage("You've already used up all of your votes today. Come back tomorrow.").setPositiveButton("OK", new VotingDialogCancelListener(this)).show());
        } else
            submitVoteImageButton.setOnClickListener(v -> {
                if (getRemainingVotes(artist) == 0) {
                    submitVoteImageButton.setAlpha(0.35f);
                    // This dialog uses VotingDialogConfirmListener, unlike the
                    // VotingDialogCancelListener used when votes had already run out before the
                    // page opened.
                    new AlertDialog.Builder(this).setTitle("Out of votes").setMessage("You've already used up all of your votes today. Come back tomorrow.").setPositiveButton("OK", new VotingDialogConfirmListener(this)).show();
                } else
                    VoteUtils.submitVote(artist, indicatorSeekBar.getProgress());
            });
    }

    public void openFacebook(ArtistData data, View view) {
        // ACTION_VIEW hands facebookLink to any installed app that handles its URI; this is only
        // wired when the link is non-null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.facebookLink)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArtistRepository.listeners.remove(listener);
        // A null token clears every queued callback and message, so a still-polling ad runnable
        // cannot show an ad over a closed page.
        adHandler.removeCallbacksAndMessages(null);
    }

    public void openTwitter(ArtistData data, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.twitterLink)));
    }

    public void openInstagram(ArtistData data, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.instagramLink)));
    }

    // Returns 0 as soon as one of the signed-in user's recorded votes for this artist has not expired
    public final int getRemainingVotes(ArtistData current) {
        // A multiplier of -1 gives -10, shown as "unlimited", before any user or feed lookup.
        if (ArtistRepository.voteMultiplier == -1)
            return -10;
        // With no signed-in user the feed is not scanned, and the result comes only from the
        // multiplier.
        if (AccountController.instance.getUser() != null)
            for (ArtistFeed feed : ArtistRepository.feedItems) {
                // A feed entry counts only when both its user id and its artist id match; the
                // signed-in user is fetched again for each entry.
                if (AccountController.instance.getUser().id.equals(feed.userId) && feed.artistId.equals(current.artistId)) {
                    for (int i = 0; i < feed.ratings.size(); i++) {
                        // The first rating whose name VoteUtils.isExpired does not report as
                        // expired ends the scan with 0. Entries whose ratings have all expired do
                        // not block: with a multiplier of 1, one live rating gives 0, while all
                        // expired gives 10.
                        if (!VoteUtils.isExpired(feed.ratings.get(i).name))
                            return 0;
                    }
                }
            }
        // The allowance scales with the multiplier, e.g. 2 gives 20.
        return ArtistRepository.voteMultiplier * 10;
    }
}
