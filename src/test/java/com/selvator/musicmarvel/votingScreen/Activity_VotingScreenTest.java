/*
 * Tests the voting screen for the artist id passed in the intent. Opening it binds the artist's
 * details, a votes-left text and social links. Submitting writes one vote record with the seek-bar
 * rating under a timestamp key and opens the thank-you screen with half that rating as stars. The
 * tests also check that an exhausted allowance shows a dialog and writes nothing, that
 * getRemainingVotes counts only the user's own unexpired votes for that artist, and that the
 * artist-page interstitial follows its frequency and is dropped for a destroyed screen.
 */
package com.selvator.musicmarvel.votingScreen;

import static app.voting.VoteFixture.NOW;
import static app.voting.VoteFixture.YESTERDAY;
import static app.voting.VoteFixture.read;
import static app.voting.VoteFixture.signIn;
import static app.voting.VoteFixture.vote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.thankYouScreen.Activity_ThankYouScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import app.util.VoteUtils;
import app.ui.ArtistRepository;
import app.ui.ConfigHolder;
import app.ui.ServerInput;

@RunWith(RobolectricTestRunner.class)
public class Activity_VotingScreenTest {
    private static Activity_VotingScreen open(String artistId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_VotingScreen.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.artist_id_key), artistId);
        Activity_VotingScreen activity = Robolectric.buildActivity(Activity_VotingScreen.class, intent).setup().get();
        // Lets data binding and any ad posted within 500 ms run before the test reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String votesLeftText(Activity_VotingScreen a, String left) {
        // The votes-left line is two strings, each formatted with the same count and joined with
        // nothing between them.
        return a.getString(R.string.vote_description, left) + a.getString(R.string.vote_description_1, left);
    }

    @Test
    public void showsArtistAndSubmitWritesVoteThenOpensThankYou() {
        // signIn returns the id the written vote must carry as its user id.
        String uid = signIn(2);
        Activity_VotingScreen a = open("a1");
        View root = a.getWindow().getDecorView();
        assertEquals("Nova", text(root, R.id.artistsNameText));
        assertEquals("Glow", text(root, R.id.artistsNameAndSongTitleText));
        assertEquals("From Oslo", text(root, R.id.bioDescriptionText));
        assertEquals(votesLeftText(a, "20"), text(root, R.id.staticVoteText));
        // A link without a handle is hidden, while the Facebook one shows the handle and opens its
        // profile address in a VIEW intent.
        assertEquals(View.GONE, a.findViewById(R.id.twitterText).getVisibility());
        assertTrue(text(root, R.id.facebookText).endsWith(" @nova"));
        a.findViewById(R.id.facebookText).performClick();
        Intent social = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertEquals("https://fb.example/nova", social.getDataString());

        ((SeekBar) a.findViewById(R.id.indicatorSeekBar)).setProgress(8);
        a.findViewById(R.id.submitVoteImageButton).performClick();
        // The database write and the next activity start both run on the main looper, so it is
        // drained before reading.
        shadowOf(Looper.getMainLooper()).idle();

        // Votes are keyed by a generated id, so the single entry is taken by iteration, not by
        // key.
        Map<String, Map<String, Object>> votes = (Map<String, Map<String, Object>>) read("votes");
        assertEquals(1, votes.size());
        Map<String, Object> entry = votes.values().iterator().next();
        assertEquals(uid, entry.get("userid"));
        assertEquals("a1", entry.get("artistid"));
        // Numbers come back from the database as Long; the vote count of 20 equals the votes left
        // before submitting.
        assertEquals(20L, entry.get("votecount"));
        Map.Entry<String, Object> rating = ((Map<String, Object>) entry.get("ratings")).entrySet().iterator().next();
        assertEquals(8L, rating.getValue());
        // The rating's key is a timestamp taken at submit time, so it must still count as
        // unexpired.
        assertFalse(VoteUtils.isExpired(rating.getKey()));

        Intent thanks = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_ThankYouScreen.class.getName(), thanks.getComponent().getClassName());
        assertEquals("a1", thanks.getStringExtra(a.getString(R.string.artist_id_key)));
        assertEquals(4f, thanks.getFloatExtra(a.getString(R.string.vote_key), 0f), 0f);
        // the synced vote now shows: average 8 = 4 stars, no votes left
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.finalRatingBar)).getRating(), 0f);
        assertEquals(votesLeftText(a, "0"), text(root, R.id.staticVoteText));
        // An alpha of 0.35 marks the submit button as dimmed once no votes remain.
        assertEquals(0.35f, a.findViewById(R.id.submitVoteImageButton).getAlpha(), 0f);
    }

    @Test
    public void outOfVotesShowsDialogAndWritesNothing() {
        // An unexpired vote of 20 for a1 by "UID" uses up the whole allowance, so the button is
        // dimmed as soon as the screen opens.
        signIn(2, vote("m1", "UID", "a1", 20, "'" + NOW + "':6"));
        Object before = read("votes");
        Activity_VotingScreen a = open("a1");
        assertEquals(0.35f, a.findViewById(R.id.submitVoteImageButton).getAlpha(), 0f);
        a.findViewById(R.id.submitVoteImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of votes", shadowOf(dialog).getTitle().toString());
        // The votes node must be unchanged, so the dialog path writes nothing.
        assertEquals(before, read("votes"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void remainingVotesAreBlockedOnlyByOwnUnexpiredVoteForTheArtist() {
        // yesterday's vote and a key that is no timestamp block nothing
        signIn(3, vote("v1", "UID", "a1", 30, "'" + YESTERDAY + "':5,'note':9"), vote("v2", "someone", "a1", 30, "'" + NOW + "':5"),
                vote("v3", "UID", "a2", 30, "'" + NOW + "':4"));
        Activity_VotingScreen a = open("a1");
        // v1's keys are yesterday and "note" and v2 is another user's, so a1 keeps the full 30; v3
        // is an unexpired own vote of 30 for a2, which leaves 0.
        assertEquals(30, a.getRemainingVotes(ArtistRepository.findArtistById("a1")));
        assertEquals(0, a.getRemainingVotes(ArtistRepository.findArtistById("a2")));
        // voteMultiplier is static; with -1 the same a2 lookup yields -10, so the multiplier
        // enters the result even when the allowance is used up.
        ArtistRepository.voteMultiplier = -1;
        assertEquals(-10, a.getRemainingVotes(ArtistRepository.findArtistById("a2")));
    }

    @Test
    public void artistPageAdShowsEveryIntervalOpens() {
        signIn(1);
        ServerInput config = new ServerInput(0, 0, 0);
        config.setArtistPageOn(true);
        config.setArtistPageFrequency(2);
        ConfigHolder.config = config;
        for (int i = 0; i < 3; i++) open("a1");
        // Three opens at frequency 2 show two ads and leave the counter at 3.
        assertEquals(2, InterstitialAd.shownCount);
        assertEquals(3, config.getArtistPageCount());

        // Open 4 is due, but the screen is destroyed before the ad shows, and leaves no listener.
        Intent intent = open("a1").getIntent();
        ActivityController<Activity_VotingScreen> closed = Robolectric.buildActivity(Activity_VotingScreen.class, intent).setup();
        // The screen is destroyed before the looper runs, so its pending ad must not show.
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, InterstitialAd.shownCount);
        // Destroy must take the screen's listener out of the static repository list.
        assertFalse(ArtistRepository.listeners.contains(closed.get().listener));
    }
}
