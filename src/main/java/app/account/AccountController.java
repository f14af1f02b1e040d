package app.account;

import android.graphics.Bitmap;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.ArtistDetail;
import app.firebase.FirebaseHandler;
import app.firebase.FirebaseUtil;
import app.firebase.ImageDecodeSuccessListener;
import app.firebase.ImageLoadFailureListener;
import app.firebase.SyncCallbackListener;
import app.firebase.WriteFailureListener;
import app.firebase.WriteSuccessListener;
import d.f.b.b.k.f0;
import d.f.d.j.f0.b0;
import d.f.d.w.d0;
import d.f.d.w.g0;
import d.f.d.w.k0;

import f.y.z;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class AccountController
{
    /**
     * Database keys for user records. toString returns the key, so fields can be joined straight
     * into paths such as "users/<uid>".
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

        @Override
        public String toString()
        {
            return key;
        }
    }

    public interface AccountCallback
    {
        void onError(String error, String errorMessage);
        void onSuccess();
    }

    /**
     * Downloads "<uid>.png" from Storage into currentUser.image. It needs a loaded user; otherwise
     * the error callback runs at once.
     */
    public void loadProfileImage(AccountCallback callback)
    {
        if(initialized && currentUser != null)
        {
            String path = currentUser.id + ".png";
            FirebaseHandler.ImageCallback imageCallback = new FirebaseHandler.ImageCallback()
            {
                public void onFailure(FirebaseUtil error)
                {
                    currentUser.image = null;
                    if(callback != null)
                    {
                        callback.onError("NoImageFound", "No image found");
                    }
                }
            };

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
                d.f.d.w.l reference = d.f.d.w.c.b().d();
                for(String part : parts)
                {
                    reference = reference.d(part);
                }

                d.f.b.b.k.i_2 source = new d.f.b.b.k.i_2<>();
                g0 downloadTask = new g0(reference);
                d.f.d.w.k_2 bytesProcessor = new d.f.d.w.k_2(reference, 10485760L, source);
                z.k(bytesProcessor);
                z.m(downloadTask.p == null);
                downloadTask.p = bytesProcessor;
                downloadTask.s(new d.f.d.w.j_2(reference, source));
                downloadTask.r(new d.f.d.w.i_2(reference, source));
                if(downloadTask.M(2, false))
                {
                    downloadTask.J();
                }

                f0 task = source.a;
                task.g(d.f.b.b.k.j_2.a, new ImageDecodeSuccessListener(accountService, imageCallback));
                task.e(d.f.b.b.k.j_2.a, new ImageLoadFailureListener(accountService, path, imageCallback));
            }
        }
        else
        {
            callback.onError("NotInitialised", "AccountController was not initialized: user data is unknown.");
        }
    }

    /**
     * Reads "users/<uid>" for the signed-in user. A signed-in user is required, because the
     * current user is cast and dereferenced.
     */
    public final void loadUserData(AccountCallback callback)
    {
        accountService.getValues(AccountField.ROOT + "/" + ((b0) accountService.getCurrentUser()).d_4.c,
                new UserDataLoadListener(this, callback));
    }

    /**
     * Clears the shared user but leaves initialized as it was.
     */
    public void signOut()
    {
        // The auth instance is created on first use if none was set.
        if(accountService.auth == null)
        {
            accountService.auth = FirebaseAuth.getInstance();
        }
        FirebaseAuth auth = accountService.auth;
        if(auth != null)
        {
            auth.c();
        }
        currentUser = null;
    }

    public void loadCurrentUser(AccountCallback callback)
    {
        if (accountService.getCurrentUser() == null)
        {
            // The error callback runs before initialized is set, so the callback still sees the
            // previous value.
            callback.onError("NoCurrentUser", "There is no user currently logged in.");

            initialized = true;
            return;
        }

        String uid = ((b0) accountService.getCurrentUser()).d_4.c;

        loadUserData(callback);
    }

    /**
     * Writes the user record to "users/<id>" and starts the profile image upload first if an image
     * is set. The callback reports only the database write.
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
            // Votes are nested as "<id>/vote" = count, e.g. {"a1": 3} becomes votes/a1/vote = 3.
            // This is the shape UserDataLoadListener reads back.
            HashMap<String, Object> votemap = new HashMap<>();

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
            // With a null callback, the upload result never reaches the caller of saveUser.
            ProfileUploadListener uploadListener = new ProfileUploadListener(this, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 is ignored.
            user.image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();

            if(path.equals(""))
            {
                uploadListener.onFailure();
            }
            else
            {
                String[] parts = path.split("/");
                d.f.d.w.l reference = d.f.d.w.c.b().d();
                for(String part : parts)
                {
                    reference = reference.d(part);
                }

                z.e(bytes != null, "bytes cannot be null");
                d0<k0.b> uploadTask = new k0(reference, null, bytes);
                if(uploadTask.M(2, false))
                {
                    uploadTask.J();
                }
                uploadTask.s(new WriteSuccessListener(accountService, uploadListener));
                uploadTask.r(new WriteFailureListener(accountService, uploadListener));
            }
        }

        String path = AccountField.ROOT + "/" + user.id;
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
            d.f.d.l.e_2 reference = d.f.d.l.h_2.a().b();
            for(String part : parts)
            {
                reference = reference.d(part);
            }
            reference.g(map, new SyncCallbackListener(accountService, writeCallback));
        }
        else
        {
            writeCallback.onFailure();
        }
    }

    /**
     * The user becomes current immediately, before the save completes and even if it fails.
     */
    public void setUser(ArtistDetail user, AccountCallback callback) {
        currentUser = user;
        saveUser(currentUser, callback);
    }

    // Currently loaded user, shared by all activities
    public static ArtistDetail currentUser;
    /**
     * True once a load has finished, even when it found no user; getUser throws until then.
     */
    public static boolean initialized = false;

    //Singleton Firebase account access point
    public static final FirebaseHandler accountService = FirebaseHandler.instance;

    //Singleton instance access
    public static final AccountController instance = new AccountController();
    /**
     * Throws until a load has completed. It can still return null when nobody is signed in or no
     * record exists.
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
