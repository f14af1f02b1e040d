package app.util;

import android.content.Intent;

import com.selvator.musicmarvel.R;
import com.selvator.musicmarvel.thankYouScreen.Activity_ThankYouScreen;

import app.account.AccountController;
import app.firebase.FirebaseHandler;
import app.ui.ArtistData;
import app.ui.AssetImageApp;
import app.ui.NamedIndex;
import app.voting.VoteKey;
import app.voting.VoteSubmitTask;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Casting a vote. Each rating is keyed by the time it was cast: System.currentTimeMillis() as a
 * string.
 */
public class VoteUtils {

    /**
     * Reads "votes" once; VoteSubmitTask then writes the signed-in user's entry for the artist and
     * opens the thank-you screen.
     */
    public static void submitVote(ArtistData artist, int vote) {
        ArrayList<NamedIndex> ratings = new ArrayList<>();
        ratings.add(new NamedIndex(vote, String.valueOf(System.currentTimeMillis())));
        FirebaseHandler.instance.getValues(VoteKey.ROOT.toString(),
                new VoteSubmitTask(AccountController.instance.getUser().id, artist.artistId, ratings, artist, vote));
    }

    /**
     * Votes are per day: a vote cast before the start of today (device time zone) no longer
     * blocks. A key that is not a timestamp blocks nothing.
     */
    public static boolean isExpired(String timestamp) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !isTimestamp(timestamp) || Long.parseLong(timestamp) < today.getTimeInMillis();
    }

    /**
     * True when a rating's key is a vote's timestamp.
     */
    public static boolean isTimestamp(String key) {
        try {
            Long.parseLong(key);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens the thank-you screen for the artist, with the own rating in stars (the 0–10 value
     * halved).
     */
    public static void openThankYouScreen(String artistId, int vote) {
        AssetImageApp.currentActivity.startActivity(new Intent(AssetImageApp.currentActivity, Activity_ThankYouScreen.class)
                .putExtra(AssetImageApp.resources.getString(R.string.artist_id_key), artistId)
                .putExtra(AssetImageApp.resources.getString(R.string.vote_key), vote / 2f));
    }
}
