/*
 * Supplies the contest tests with one seeded database and a reset of the static state shared by
 * the repository, the account controller, the config holder and the interstitial counter. It also
 * offers two main-looper helpers: idle and a blocking read. Tests call reset, then seed, then
 * start syncing, since reset wipes the database.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import app.account.AccountController;

/** Test data for the contestants page: artists, votes and updates, and a reset of the shared statics. */
public final class ContestFixture {
    /**
     * Sorted by ratings: a2 (ratings 9 and 6: average 7.5, 4 stars, 2 ratings x votecount 2 = 4 votes),
     * a3 (5: 2.5 stars, 1 vote), a1 (none). n2 is pinned, n3 disabled.
     */
    public static final String SEED = ("{'artists':{"
            + "'a1':{'Name':'Ann','songName':'Blue Sky','Genre':'Rock','country':'Chile','Bio':'Bio A',"
            + "'songLink':'https://songs.test/a1','profileImageLink':'file:///none/a1.png','votes':{'u1':3}},"
            + "'a2':{'Name':'Bob','songName':'Red Road','Genre':'Indie/World','country':'Peru','songLink':'https://songs.test/a2'},"
            + "'a3':{'Name':'Cid','songName':'Green','Genre':'Pop','country':'Rock Island','songLink':'https://songs.test/a3'}},"
            + "'votes':{"
            + "'v1':{'artistid':'a2','userid':'u1','votecount':2,'ratings':{'1700000000000':9,'1700000000001':6}},"
            + "'v2':{'artistid':'a3','userid':'u2','votecount':1,'ratings':{'1700000000002':5}}},"
            + "'updates':{"
            + "'n1':{'Text':'Hello','SubText':'World','Link':'https://link.test/n1','videoLink':'https://video.test/n1',"
            + "'createdDate':'2024-01-01','Pinned':false,'Tappable':true,'Enabled':true,'likes':['u9']},"
            + "'n2':{'Text':'Pinned','SubText':'P','Link':'','videoLink':'https://video.test/n2','Pinned':true,'Tappable':false,'Enabled':true},"
            + "'n3':{'Text':'Off','videoLink':'https://video.test/n3','Pinned':false,'Enabled':false}}}").replace('\'', '"');

    /**
     * Clears every list and flag an earlier test may have left in ArtistRepository, including its
     * listeners, so no old handler reacts to this test's data. The search query goes back to empty
     * and the genre filter to none.
     */
    public static void reset() {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        AccountController.currentUser = null;
        AccountController.initialized = false;
        ArtistRepository.allArtists.clear();
        ArtistRepository.visibleArtists.clear();
        ArtistRepository.genreArtists.clear();
        ArtistRepository.shuffledArtists.clear();
        ArtistRepository.feedItems.clear();
        ArtistRepository.updateItems.clear();
        ArtistRepository.listeners.clear();
        ArtistRepository.listener = null;
        ArtistRepository.searchQuery = "";
        ArtistRepository.genreFilter = null;
        ArtistRepository.syncStarted = false;
        ArtistRepository.pagesCreated = false;
        ArtistRepository.isLoading = false;
        ConfigHolder.config = new FixedInput(0, 0, 0);
        InterstitialAd.shownCount = 0;
    }

    /** Runs the main looper's due tasks and a second of frames and delayed posts. */
    public static void idle() {
        // Tasks posted with a delay of up to one second run as well, while longer delays stay
        // queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The value at the path as the database client reads it. */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand the value back.
        Object[] value = new Object[1];
        // The single-value listener fires once and is then removed, so repeated reads leave no
        // listeners behind.
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            // A cancelled read leaves the result null.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback is delivered on the main looper, so the read finishes only after idling.
        idle();
        // Returns null when the path holds no value.
        return value[0];
    }
}
