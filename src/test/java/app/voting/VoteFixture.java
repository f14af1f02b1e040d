package app.voting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.util.Calendar;

import app.account.AccountController;
import app.firebase.FirebaseHandler;
import app.ui.ArtistRepository;
import app.ui.ArtistsUpdateHandler;
import app.ui.ConfigHolder;
import app.ui.FixedInput;
import app.ui.VotesUpdateHandler;

/** Test setup for the voting and thank-you screens: seeded stand-ins, a signed-in user loaded as the app loads it. */
public final class VoteFixture {
    public static final String NOW = String.valueOf(System.currentTimeMillis());
    public static final String YESTERDAY;

    static {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        YESTERDAY = String.valueOf(c.getTimeInMillis() - 3600000L);
    }

    /** One votes entry; user "UID" stands for the signed-in user. */
    public static String vote(String key, String user, String artist, int count, String ratings) {
        return "'" + key + "':{'userid':'" + user + "','artistid':'" + artist + "','votecount':" + count + ",'ratings':{" + ratings + "}}";
    }

    /**
     * Resets the shared state, seeds artists a1 (Nova) and a2 (Rex) and the given votes entries,
     * signs a user in, loads it and syncs artists and votes as the app does. Returns the uid.
     */
    public static String signIn(int multiplier, String... votes) {
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        FirebaseStorage.resetForTests();
        InterstitialAd.shownCount = 0;
        ConfigHolder.config = new FixedInput(0, 0, 0);
        ArtistRepository.listeners.clear();
        ArtistRepository.pagesCreated = false;
        ArtistRepository.allArtists.clear();
        ArtistRepository.feedItems.clear();
        ArtistRepository.voteMultiplier = multiplier;
        AccountController.currentUser = null;
        AccountController.initialized = false;
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1").getResult().getUser().getUid();
        FirebaseHandler.instance.auth = FirebaseAuth.getInstance();
        FirebaseDatabase.seedForTests(("{'users':{'UID':{'email':'fan@example.com','firstName':'Fan','lastName':'One'}},"
                + "'artists':{'a1':{'Name':'Nova','songName':'Glow','songLink':'http://127.0.0.1:9/nova','Bio':'From Oslo','FBProfileName':'nova','FBLink':'https://fb.example/nova'},"
                + "'a2':{'Name':'Rex','songName':'Roar','songLink':'http://127.0.0.1:9/rex'}},'votes':{" + String.join(",", votes) + "}}").replace('\'', '"').replace("UID", uid));
        AccountController.instance.loadCurrentUser(null);
        FirebaseHandler.instance.syncValues(ArtistRepository.ArtistField.ROOT.jsonKey, new ArtistsUpdateHandler(null));
        FirebaseHandler.instance.syncValues(ArtistRepository.VoteField.ROOT.jsonKey, new VotesUpdateHandler());
        shadowOf(Looper.getMainLooper()).idle();
        return uid;
    }

    /** The stored value at the path, as the client gives it (maps as HashMap). */
    public static Object read(String path) {
        Object[] out = new Object[1];
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String part : path.split("/")) ref = ref.child(part);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }
}
