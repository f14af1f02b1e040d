/*
 * Keeps the signed-in user's profile in the static currentUser field and moves it between the
 * in-memory ArtistDetail, the realtime database node users/<uid> and a <uid>.png picture in cloud
 * storage. Loading is a chain: loadCurrentUser checks for a signed-in account, loadUserData
 * fetches the node through the shared FirebaseHandler, UserDataLoadListener builds currentUser and
 * sets initialized, and loadProfileImage then attaches the picture. saveUser flattens an
 * ArtistDetail into a key/value map, uploads any picture separately and merges the map into the
 * user's node. getUser and loadProfileImage depend on initialized, so a load must finish before
 * they are used.
 */
package app.account;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import app.ui.ArtistDetail;
import app.firebase.FirebaseHandler;
import app.firebase.ImageDecodeSuccessListener;
import app.firebase.ImageLoadFailureListener;
import app.firebase.SyncCallbackListener;
import app.firebase.ValueSuccessListener;
import app.firebase.WriteFailureListener;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class AccountController
{
    /**
     * Database keys of a user record; ROOT is the parent node, VOTES holds one child per voted
     * item, and VOTES_SUB is the key inside each such child that holds its count.
     */
    public enum AccountField
    {
        ROOT("users"),
        EMAIL("email"),
        FIRST_NAME("firstName"),
        LAST_NAME("lastName"),
        REGISTER_DATE("registerDate"),
        FAVOURITES("favourites"),
        IS_ARTIST("isArtist"),
        ARTIST_ID("artistID"),
        VOTE_DAY("voteDay"),
        VOTES_LEFT("votesLeft"),
        VOTES("votes"),
        VOTES_SUB("vote");

        public String key;

        AccountField(String k)
        {
            key = k;
        }

        /**
         * Returning the key lets a constant go straight into string concatenation, so
         * AccountField.ROOT + "/" + "abc" gives users/abc.
         */
        @Override
        public String toString()
        {
            return key;
        }
    }

    /**
     * onError gets a short code such as NoAccess or InvalidID plus a readable message.
     */
    public interface AccountCallback
    {
        void onError(String error, String errorMessage);
        void onSuccess();
    }

    public interface LoadListener
    {
        void onSuccess();
        void onFailure(String code, String message);
    }

    /**
     * Carries the listener that the picture download's success and failure listeners report to.
     */
    public static class ProfileImageCallback implements FirebaseHandler.ImageCallback
    {
        public final LoadListener listener;

        public ProfileImageCallback(LoadListener listener)
        {
            this.listener = listener;
        }

        /**
         * Stores the picture; a null one (data that does not decode) ends as "no image", like a
         * missing picture.
         */
        public void onImageLoaded(Bitmap bitmap)
        {
            // The picture is stored before the listener check, so it is kept even without a
            // listener; currentUser must still be non-null when the download completes.
            currentUser.image = bitmap;
            if(listener == null)
            {
                return;
            }
            if(bitmap == null)
            {
                listener.onFailure("NoImageFound", "No image found");
            }
            else
            {
                listener.onSuccess();
            }
        }
    }

    /**
     * Acts only when a load has set initialized and a current user exists; the picture is read
     * from the same <id>.png name that saveUser writes to.
     */
    public void loadProfileImage(AccountCallback callback)
    {
        if(initialized && currentUser != null)
        {
            String path = currentUser.id + ".png";
            // Adapts the picture result to AccountCallback; on failure any old picture is cleared
            // before the code is passed on.
            ProfileImageCallback imageCallback = new ProfileImageCallback(new LoadListener()
            {
                public void onSuccess()
                {
                    if(callback != null)
                    {
                        callback.onSuccess();
                    }
                }

                public void onFailure(String code, String message)
                {
                    currentUser.image = null;
                    if(callback != null)
                    {
                        callback.onError(code, message);
                    }
                }
            });

            if(path.equals(""))
            {
                currentUser.image = null;
                if(callback != null)
                {
                    callback.onError("NoAccess", "No Access: Cannot download data");
                }
            }
            else
            {
                // Resolve the Storage reference and download the image bytes (at most 10 MB)
                String[] parts = path.split("/");
                StorageReference reference = FirebaseStorage.getInstance().getReference();
                for(String part : parts)
                {
                    reference = reference.child(part);
                }

                // getBytes fails the task when the stored object is larger than the limit, so an
                // oversized picture ends in the failure listener.
                Task<byte[]> task = reference.getBytes(10485760L);
                task.addOnSuccessListener(new ImageDecodeSuccessListener(accountService, imageCallback));
                task.addOnFailureListener(new ImageLoadFailureListener(accountService, path, imageCallback));
            }
        }
        else
        {
            // Reached when initialized is false or currentUser is null, for example after signOut.
            callback.onError("NotInitialised", "AccountController was not initialized: user data is unknown.");
        }
    }

    /**
     * Requires a signed-in account, which loadCurrentUser checks first; UserDataLoadListener
     * builds currentUser from the node and then loads the picture.
     */
    public final void loadUserData(AccountCallback callback)
    {
        accountService.getValues(AccountField.ROOT + "/" + accountService.getCurrentUser().getUid(),
                new UserDataLoadListener(this, callback));
    }

    /**
     * The auth handle is fetched on first use and stored in the shared handler. initialized is
     * left unchanged, so getUser returns null afterwards instead of throwing.
     */
    public void signOut()
    {
        if(accountService.auth == null)
        {
            accountService.auth = FirebaseAuth.getInstance();
        }
        FirebaseAuth auth = accountService.auth;
        if(auth != null)
        {
            auth.signOut();
        }
        currentUser = null;
    }

    /**
     * Without a signed-in account the controller still becomes initialized, so getUser then
     * returns null rather than throwing.
     */
    public void loadCurrentUser(AccountCallback callback)
    {
        if (accountService.getCurrentUser() == null)
        {
            callback.onError("NoCurrentUser", "There is no user currently logged in.");

            initialized = true;
            return;
        }

        loadUserData(callback);
    }

    /**
     * updateChildren replaces only the named children of users/<id>, and a null value removes that
     * child, so null fields delete what was stored.
     */
    public final void saveUser(ArtistDetail user, AccountController.AccountCallback callback)
    {
        HashMap<String,Object> map = new HashMap<>();

        map.put(AccountField.EMAIL.toString(), user.email);
        map.put(AccountField.FIRST_NAME.toString(), user.firstName);
        map.put(AccountField.LAST_NAME.toString(), user.lastName);
        map.put(AccountField.REGISTER_DATE.toString(), user.registerDate);
        map.put(AccountField.IS_ARTIST.toString(), user.isArtist);
        map.put(AccountField.ARTIST_ID.toString(), user.artistID);
        map.put(AccountField.VOTE_DAY.toString(), user.voteDay);
        map.put(AccountField.VOTES_LEFT.toString(), user.votesLeft);
        map.put(AccountField.FAVOURITES.toString(), user.favourites);

        if(user.votes != null)
        {
            HashMap<String, Object> votemap = new HashMap<>();

            // Each vote is nested one level, so a votes map {x: 2} is stored as votes/x/vote = 2,
            // the shape UserDataLoadListener reads back.
            for(Map.Entry<String, Integer> entry : user.votes.entrySet())
            {
                HashMap<String, Object> innermap = new HashMap<>();
                innermap.put(AccountField.VOTES_SUB.toString(), entry.getValue());
                votemap.put(entry.getKey(), innermap);
            }

            map.put(AccountField.VOTES.toString(), votemap);
        }
        else
        {
            map.put(AccountField.VOTES.toString(), null);
        }

        if(user.image != null)
        {
            // Upload the profile image as PNG to Storage
            String path = user.id + ".png";
            // The upload listener has no callback, so the picture upload's outcome never reaches
            // the caller; only the database write does.
            ProfileUploadListener uploadListener = new ProfileUploadListener(this, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            user.image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();

            if(path.equals(""))
            {
                uploadListener.onFailure();
            }
            else
            {
                String[] parts = path.split("/");
                StorageReference reference = FirebaseStorage.getInstance().getReference();
                for(String part : parts)
                {
                    reference = reference.child(part);
                }

                UploadTask uploadTask = reference.putBytes(bytes);
                uploadTask.addOnSuccessListener(new ValueSuccessListener(accountService, uploadListener));
                uploadTask.addOnFailureListener(new WriteFailureListener(accountService, uploadListener));
            }
        }

        String path = AccountField.ROOT + "/" + user.id;
        // A failed write is reported as UserUploadFailed; a successful one goes to
        // callback.onSuccess.
        FirebaseHandler.WriteCallback writeCallback = new FirebaseHandler.WriteCallback() {
            @Override
            public void onFailure()
            {
                if(callback != null)
                {
                    callback.onError("UserUploadFailed", "Failed to write to the Database.");
                }
            }
            @Override
            public void onSuccess()
            {
                if(callback != null)
                {
                    callback.onSuccess();
                }
            }
        };

        if(!path.equals(""))
        {
            // Walk down the database tree along the path and write the user values there
            String[] parts = (path + "/").split("/");
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            // Splitting "users/abc/" yields users and abc, since split drops the trailing empty
            // string, so the loop steps two levels down.
            for(String part : parts)
            {
                reference = reference.child(part);
            }
            reference.updateChildren(map, new SyncCallbackListener(accountService, writeCallback));
        }
        else
        {
            writeCallback.onFailure();
        }
    }

    /**
     * The cached user is replaced before saving, so the new values are visible locally even if the
     * write fails.
     */
    public void setUser(ArtistDetail user, AccountCallback callback) {
        currentUser = user;
        saveUser(currentUser, callback);
    }

    // Currently loaded user, shared by all activities
    public static ArtistDetail currentUser;
    /**
     * Becomes true once a load gives a definite answer (user found, nobody signed in, or no
     * record) and false again when the fetch fails.
     */
    public static boolean initialized = false;

    //Singleton Firebase account access point
    public static final FirebaseHandler accountService = FirebaseHandler.instance;

    //Singleton instance access
    public static final AccountController instance = new AccountController();
    /**
     * Throws until a load has finished; afterwards the result may still be null.
     */
    public ArtistDetail getUser()
    {
        if(! initialized )
        {
            throw new RuntimeException("AccountController was not initialized: user data is unknown.");
        }

        return currentUser;
    }
}
