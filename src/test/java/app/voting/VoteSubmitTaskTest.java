/*
 * Checks how a vote submit task updates the "votes" node: it rewrites the signed-in user's entry
 * for the artist with merged ratings when one matches, and otherwise pushes a new entry. Every
 * other entry is left as it was. Each case resets and seeds state through VoteFixture.signIn with
 * a vote multiplier, then submit runs the task through FirebaseHandler.getValues. It idles the
 * main looper so the task runs, checks the thank-you intent and reads the node back. Going by
 * these cases, an entry matches only when its user id, its artist id and a votecount of ten times
 * the absolute multiplier all agree.
 */
package app.voting;

import static app.voting.VoteFixture.NOW;
import static app.voting.VoteFixture.YESTERDAY;
import static app.voting.VoteFixture.read;
import static app.voting.VoteFixture.signIn;
import static app.voting.VoteFixture.vote;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.thankYouScreen.Activity_ThankYouScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.firebase.FirebaseHandler;
import app.ui.ArtistRepository;
import app.ui.AssetImageApp;
import app.ui.NamedIndex;

@RunWith(RobolectricTestRunner.class)
public class VoteSubmitTaskTest {
    /**
     * Each entry differs from the signed-in user's a1 entry in exactly one field (artist, user, or
     * votecount 10 where multiplier 2 expects 20). A match that ignored any one of these fields
     * would rewrite one of them.
     */
    private static final String[] OTHERS = {
            vote("n1", "UID", "a2", 20, "'" + NOW + "':4"),     // other artist
            vote("n2", "someone", "a1", 20, "'" + NOW + "':5"), // other user
            vote("n3", "UID", "a1", 10, "'" + NOW + "':6")};    // other multiplier
    /**
     * The intent that starts the thank-you screen is recorded on this activity's shadow, so it
     * must be the app's current activity.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // A new activity per test, so getNextStartedActivity in submit sees only the intent
        // started by that test's submit.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetImageApp.currentActivity = activity;
        AssetImageApp.resources = activity.getResources();
    }

    /** Casts a 7 keyed "123" for a1 as VoteUtils.submitVote does; returns the votes node. */
    private Map<String, Map<String, Object>> submit(String uid) {
        // The single rating value 7 under key "123" ends up as ratings entry "123": 7 in the
        // stored entry.
        ArrayList<NamedIndex> ratings = new ArrayList<>();
        ratings.add(new NamedIndex(7, "123"));
        FirebaseHandler.instance.getValues("votes", new VoteSubmitTask(uid, "a1", ratings, ArtistRepository.findArtistById("a1"), 7));
        // Database callbacks are delivered on the main looper; without idling, the task has not
        // run and no intent has been started yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_ThankYouScreen.class.getName(), thanks.getComponent().getClassName());
        assertEquals("a1", thanks.getStringExtra(activity.getString(R.string.artist_id_key)));
        // The vote extra 3.5 equals the 7 passed to the task divided by two.
        assertEquals(3.5f, thanks.getFloatExtra(activity.getString(R.string.vote_key), 0f), 0f);
        // read gives maps as HashMap keyed by push key, hence the unchecked cast to nested maps.
        return (Map<String, Map<String, Object>>) read("votes");
    }

    @Test
    public void matchingEntryIsRewrittenWithMergedRatingsOthersKept() {
        String uid = signIn(2, vote("m1", "UID", "a1", 20, "'" + YESTERDAY + "':3,'note':9"), OTHERS[0], OTHERS[1], OTHERS[2]);
        // Copied before the submit so the untouched entries can be compared with their seeded form
        // afterwards.
        Map<String, Object> before = new HashMap<>((Map<String, Object>) read("votes"));
        Map<String, Map<String, Object>> votes = submit(uid);

        assertEquals(4, votes.size());
        Map<String, Object> ratings = new HashMap<>();
        // Whole numbers come back from the database as Long, so expected values use 3L and 7L.
        ratings.put(YESTERDAY, 3L); // the key that is no timestamp is dropped
        ratings.put("123", 7L);
        assertEquals(ratings, votes.get("m1").get("ratings"));
        assertEquals(20L, votes.get("m1").get("votecount"));
        assertEquals(uid, votes.get("m1").get("userid"));
        for (String key : new String[]{"n1", "n2", "n3"}) assertEquals(before.get(key), votes.get(key));

        // At multiplier -3 the entry written with votecount 30 matches, also when it holds no ratings.
        uid = signIn(-3, vote("m2", "UID", "a1", 30, ""));
        // signIn resets the database, so this second submit sees only m2.
        votes = submit(uid);
        assertEquals(1, votes.size());
        assertEquals(Collections.singletonMap("123", 7L), votes.get("m2").get("ratings"));
    }

    @Test
    public void withoutMatchingEntryANewOneIsPushedWithAbsoluteVoteCount() {
        // only another user's entry matches artist and multiplier (|-2| * 10)
        String uid = signIn(-2, OTHERS);
        // Multiplier -2 gives votecount 20, which only n2 (user "someone") and n1 (artist a2)
        // carry, so no entry of the signed-in user for a1 matches.
        Map<String, Object> before = new HashMap<>((Map<String, Object>) read("votes"));
        Map<String, Map<String, Object>> votes = submit(uid);

        assertEquals(4, votes.size());
        // Removing each seeded key leaves exactly the pushed entry, whose key is generated and so
        // cannot be named.
        for (String key : before.keySet()) assertEquals(before.get(key), votes.remove(key));
        Map<String, Object> added = votes.values().iterator().next();
        assertEquals("a1", added.get("artistid"));
        assertEquals(uid, added.get("userid"));
        // Stored as positive 20 even though the multiplier is -2.
        assertEquals(20L, added.get("votecount"));
        Map<String, Object> ratings = new HashMap<>();
        ratings.put("123", 7L);
        assertEquals(ratings, added.get("ratings"));
    }
}
