/*
 * Shows the result screen after a vote. It looks up the voted artist by the id in the intent
 * extras, then shows the community average beside the user's own rating, along with the vote
 * total, the artist's social handles and the profile image. A StateListener added to the shared
 * ArtistRepository.listeners redraws the average and total whenever the repository reports an
 * update. onDestroy removes that listener and cancels any pending ad poll. Each creation raises a
 * shared after-voting counter, and an interstitial is shown only when the counter, read before
 * that raise, is a multiple of the configured interval.
 */
package com.selvator.musicmarvel.thankYouScreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selvator.musicmarvel.R;
import com.willy.ratingbar.BaseRatingBar;

import app.ui.ArtistData;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.BaseActivity;
import app.ui.ConfigHolder;
import app.ui.PageType;
import app.contestants.pages.DiscoveryFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Activity_ThankYouScreen extends BaseActivity {

    /**
     * Created and loaded at the start of onCreate so the request runs while the screen is built;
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
        setContentView(R.layout.thankyouscreen_activity);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Redraws whatever list DiscoveryFragment's static adapter backs so it reflects the new
        // vote; that adapter must already exist, since a null one throws here.
        DiscoveryFragment.adapter.notifyDataSetChanged();
        TextView backText = findViewById(R.id.backText);
        BaseRatingBar ownFinalRatingBar = findViewById(R.id.ownFinalRatingBar);
        TextView artistsNameText = findViewById(R.id.artistsNameText);
        TextView artistsNameAndSongTitleText = findViewById(R.id.artistsNameAndSongTitleText);
        final CircleImageView artistsImage = findViewById(R.id.artistsImage);
        BaseRatingBar finalRatingBar = findViewById(R.id.finalRatingBar);
        TextView votesText = findViewById(R.id.votesText);
        TextView facebookText = findViewById(R.id.facebookText);
        TextView twitterText = findViewById(R.id.twitterText);
        TextView instagramText = findViewById(R.id.instagramText);
        ImageButton moreArtistsImageButton = findViewById(R.id.moreArtistsImageButton);
        ImageButton shareImageButton = findViewById(R.id.shareImageButton);

        // The launcher must supply extras holding the artist id and the vote under the keys taken
        // from string resources; with no extras b is null and the next line throws.
        Bundle b = getIntent().getExtras();
        // The result is used below without a null check, so the id must match an artist already
        // held by ArtistRepository.
        final ArtistData artist = ArtistRepository.findArtistById(b.getString(AssetImageApp.resources.getString(R.string.artist_id_key)));
        // getFloat yields 0 when the vote key is absent, which draws an empty own-rating bar.
        float ownRating = b.getFloat(AssetImageApp.resources.getString(R.string.vote_key));

        // Finishing returns to whichever screen launched this one.
        moreArtistsImageButton.setOnClickListener(view -> finish());

        shareImageButton.setOnClickListener(view -> shareArtist(artist,view));

        backText.setOnClickListener(v -> onBackPressed());

        // Halving maps the average onto the bar's scale before roundToHalf, e.g. an average of 8.0
        // is passed in as 4.0.
        finalRatingBar.setRating((float) ArtistRepository.roundToHalf(artist.getAverageRating() / 2.0));
        // Indicator mode makes the bar display-only, so taps cannot change the shown average.
        finalRatingBar.setIsIndicator(true);

        ownFinalRatingBar.setRating(ownRating);
        ownFinalRatingBar.setIsIndicator(true);

        // Each social row follows the same rule: with no handle the row is hidden with GONE and
        // takes no space, and a handle without a link shows as text that does nothing when tapped.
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
        } else instagramText.setVisibility(View.GONE);

        artistsNameText.setText(artist.artistName);
        artistsNameAndSongTitleText.setText(artist.songName);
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
                        // Caching on the shared artist object lets later screens for the same
                        // artist skip the download.
                        artist.image = bm;
                        // Views may only be touched on the UI thread, so this posts through
                        // whichever activity AssetImageApp.currentActivity holds when the download
                        // ends.
                        AssetImageApp.currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                artistsImage.setImageBitmap(bm);
                            }
                        });
                    } catch (Exception e) {
                        // On any failure, such as a null or malformed profileImageLink, the view
                        // keeps its layout default and artist.image stays null, so a later visit
                        // tries again.
                        e.printStackTrace();
                    }
                }
            }).start();

        // Only onUpdated does work; changes and failed updates leave the screen as it is.
        listener = new ArtistRepository.StateListener() {
            @Override
            public void onChanged() {

            }

            @Override
            public void onUpdated() {
                // After each update the average and vote total are redrawn, since new votes may
                // change both.
                finalRatingBar.setRating((float) ArtistRepository.roundToHalf(artist.getAverageRating() / 2.0));
                votesText.setText(getString(R.string.x_votes, artist.getTotalVotes()));
            }

            @Override
            public void onUpdateFailed() {

            }
        };

        // Must stay paired with the removal in onDestroy, or the repository keeps calling into
        // this finished activity's views.
        ArtistRepository.listeners.add(listener);

        // getAdInterval must not return 0, since the modulo would then throw; with an interval of
        // 3 the ad is due at counts 0, 3, 6 and so on.
        if (ConfigHolder.config.isAdEnabled(PageType.AFTER_VOTING) && ConfigHolder.config.getAfterVotingCount() % ConfigHolder.config.getAdInterval(PageType.AFTER_VOTING) == 0) {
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
        ConfigHolder.config.setAfterVotingCount(ConfigHolder.config.getAfterVotingCount() + 1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArtistRepository.listeners.remove(listener);
        // A null token clears every queued callback and message, so a still-polling ad runnable
        // cannot show an ad over a closed screen.
        adHandler.removeCallbacksAndMessages(null);
    }

    public void openTwitter(ArtistData data, View view) {
        // ACTION_VIEW hands the link to any installed app that handles its URI; this is only wired
        // when twitterLink is non-null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.twitterLink)));
    }

    public void openInstagram(ArtistData data, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.instagramLink)));
    }

    public void openFacebook(ArtistData data, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.facebookLink)));
    }

    public void shareArtist(ArtistData data, View view) {
        // ACTION_SEND with text/plain offers the system's share targets; the text is
        // share_description formatted with the artist's name.
        startActivity(new Intent().setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, AssetImageApp.resources.getString(R.string.share_description, data.artistName))
                .setType("text/plain"));
    }

}
