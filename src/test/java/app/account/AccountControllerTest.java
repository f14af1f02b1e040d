/*
 * Loads user records from a seeded in-memory database through UserDataLoadListener and checks the
 * user the controller ends with. It covers a full record and records whose picture is absent or
 * cannot be decoded. The load helper runs one read to completion on the main looper before the
 * assertions.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import app.firebase.FirebaseHandler;
import app.ui.ArtistDetail;

@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {
    private final AccountController controller = AccountController.instance;
    private String result;
    private final AccountController.AccountCallback callback = new AccountController.AccountCallback() {
        @Override public void onError(String error, String message) { result = error; }
        @Override public void onSuccess() { result = "ok"; }
    };

    @Before
    public void setUp() {
        // Each test starts from fresh database, auth and storage instances and a controller with
        // no user. FirebaseHandler keeps its own auth reference, so it is pointed at the auth
        // instance obtained after the reset.
        FirebaseDatabase.resetForTests();
        FirebaseAuth.resetForTests();
        FirebaseStorage.resetForTests();
        FirebaseHandler.instance.auth = FirebaseAuth.getInstance();
        AccountController.currentUser = null;
        AccountController.initialized = false;
    }

    private void load(String uid) {
        // Cleared so that a callback left from an earlier load cannot satisfy the next assertion.
        result = null;
        AccountController.accountService.getValues("users/" + uid, new UserDataLoadListener(controller, callback));
        // Idling runs the queued database callbacks, so the listener has reported by the time load
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordGivesVotesAndFavourites() {
        FirebaseDatabase.seedForTests("{\"users\":{\"u1\":{\"email\":\"a@b.cd\",\"isArtist\":false,\"votesLeft\":4,"
                + "\"votes\":{\"a1\":{\"vote\":3},\"a2\":{\"vote\":5}},\"favourites\":[\"a2\",\"a7\"]}}}");
        load("u1");
        assertEquals("ok", result);
        ArtistDetail user = controller.getUser();
        assertEquals("a@b.cd", user.email);
        assertEquals(Boolean.FALSE, user.isArtist);
        assertEquals(Integer.valueOf(4), user.votesLeft);
        assertEquals(2, user.votes.size());
        assertEquals(Integer.valueOf(3), user.votes.get("a1"));
        assertEquals(Integer.valueOf(5), user.votes.get("a2"));
        assertEquals(java.util.Arrays.asList("a2", "a7"), user.favourites);
    }

    /** A missing or undecodable picture ends as "no image"; the user still loads. */
    @Test
    public void missingOrUndecodablePictureEndsAsNoImage() {
        FirebaseDatabase.seedForTests("{\"users\":{\"u1\":{\"email\":\"a@b.cd\"},\"u2\":{\"email\":\"c@d.ef\"}}}");
        // u2 gets a three-byte picture, while u1 gets none.
        FirebaseStorage.getInstance().getReference().child("u2.png").putBytes(new byte[] {1, 2, 3});
        // With invalid data disallowed, those three bytes fail to decode instead of becoming a
        // bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        for (String uid : new String[] {"u1", "u2"}) {
            load(uid);
            assertEquals("ok", result);
            assertEquals(uid, controller.getUser().id);
            assertNull(controller.getUser().image);
        }
    }
}
