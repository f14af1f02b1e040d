/*
 * Tests the thank-you screen, which is opened with artist "a1" and the caller's own star rating.
 * The first test checks both rating bars, the artist name, the vote total, the share intent and
 * that the more-artists button finishes the screen. The second test drives the after-voting
 * interstitial through a shared static config: every open advances its counter whether or not ads
 * are on, an ad shows only on due counts, and a screen destroyed before its ad appears shows
 * nothing and removes its repository listener.
 */
package com.selvator.musicmarvel.thankYouScreen;

import static app.voting.VoteFixture.NOW;
import static app.voting.VoteFixture.YESTERDAY;
import static app.voting.VoteFixture.signIn;
import static app.voting.VoteFixture.vote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.selvator.musicmarvel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ui.ArtistRepository;
import app.ui.ConfigHolder;
import app.ui.ServerInput;

@RunWith(RobolectricTestRunner.class)
public class Activity_ThankYouScreenTest {
    private static Activity_ThankYouScreen open(float ownRating) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ThankYouScreen.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.artist_id_key), "a1")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.vote_key), ownRating);
        Activity_ThankYouScreen activity = Robolectric.buildActivity(Activity_ThankYouScreen.class, intent).setup().get();
        // Runs the main-looper work posted up to 500 ms ahead, so data binding and any scheduled
        // ad have happened before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void showsRatingsSharesAndMoreArtistsCloses() {
        // The ratings map is keyed by quoted timestamps; the stored ratings 6 and 8 average 7,
        // which the bar shows as 3.5 of 5 stars.
        signIn(1, vote("v1", "someone", "a1", 10, "'" + NOW + "':6,'" + YESTERDAY + "':8"));
        Activity_ThankYouScreen a = open(4.5f);
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.ownFinalRatingBar)).getRating(), 0f);
        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.finalRatingBar)).getRating(), 0f);
        assertEquals("Nova", ((TextView) a.findViewById(R.id.artistsNameText)).getText().toString());
        assertEquals(a.getString(R.string.x_votes, 20), ((TextView) a.findViewById(R.id.votesText)).getText().toString());

        a.findViewById(R.id.shareImageButton).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text embeds the artist name read from the repository, not a value passed in
        // the intent.
        assertEquals(a.getString(R.string.share_description, "Nova"), share.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.moreArtistsImageButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void afterVotingAdFollowsSwitchAndInterval() {
        signIn(1);
        // The screens read this same object through ConfigHolder, so toggling it between opens
        // takes effect without reassigning it.
        ServerInput config = new ServerInput(0, 0, 0);
        config.setAfterVotingFrequency(2);
        ConfigHolder.config = config;
        open(1f); // ads off: none, the count still advances
        config.setAfterVotingOn(true);
        open(1f); // count 1: not due
        open(1f); // count 2: shown
        assertEquals(1, InterstitialAd.shownCount);
        // Three opens leave the counter at 3 but show only the one ad for the open that found ads
        // on and a due count.
        assertEquals(3, config.getAfterVotingCount());

        // Count 4 is due, but the screen is destroyed before the ad shows, and leaves no listener.
        Intent intent = open(1f).getIntent();
        // A second screen is built from the same intent and torn down before the looper runs, so
        // its ad is still pending when it is destroyed.
        ActivityController<Activity_ThankYouScreen> closed = Robolectric.buildActivity(Activity_ThankYouScreen.class, intent).setup();
        closed.pause().stop().destroy();
        // One second outlasts any ad delay, so a show that survived destruction would raise the
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, InterstitialAd.shownCount);
        // The repository's listener list is static; a listener left in it would keep the destroyed
        // screen reachable.
        assertFalse(ArtistRepository.listeners.contains(closed.get().listener));
    }
}
