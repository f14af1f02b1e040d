/*
 * Turns the fetched users/<uid> node into the shared current user, then starts a picture download
 * and reports success once that download ends either way. A node with children counts as a found
 * user, a node without children as a missing record, and a fetch failure as no access. Each path
 * sets currentUser and initialized before any callback runs, which getUser relies on.
 */
package app.account;

import android.util.Log;

import app.ui.ArtistDetail;
import app.account.AccountController.AccountField;
import app.firebase.FData;
import app.firebase.FirebaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates a user object from the downloaded values if the database contains values
 */
public class UserDataLoadListener implements FirebaseHandler.FetchCallback
{
    public final AccountController controller;
    public final AccountController.AccountCallback callback;

    public UserDataLoadListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * Leaves the controller uninitialized, so getUser throws until a later load succeeds.
     */
    @Override
    public void onFailure()
    {
        AccountController.currentUser = null;
        AccountController.initialized = false;

        if(callback != null)
        {
            callback.onError("NoAccess", "No Access: Cannot download user data" );
        }
    }

    @Override
    public void onData(FData data)
    {
        String uid = data.key;

        if(data.children != null)
        {
            // Fields are read by the same AccountField keys that saveUser writes, each through a
            // typed getter.
            String email = data.getChild(AccountField.EMAIL.toString()).getString();
            String firstName = data.getChild(AccountField.FIRST_NAME.toString()).getString();
            String lastName = data.getChild(AccountField.LAST_NAME.toString()).getString();
            String registerDate = data.getChild(AccountField.REGISTER_DATE.toString()).getString();
            Boolean isArtist = data.getChild(AccountField.IS_ARTIST.toString()).getBoolean();
            String artistID = data.getChild(AccountField.ARTIST_ID.toString()).getString();
            String voteDay =  data.getChild(AccountField.VOTE_DAY.toString()).getString();
            Integer votesLeft =  data.getChild(AccountField.VOTES_LEFT.toString()).getInt();
            FData votes =  data.getChild(AccountField.VOTES.toString());

            // Votes become a map from item key to count, so votes/x/vote = 2 gives x -> 2.
            HashMap<String, Integer> votesArrayList = new HashMap<>();

            // If a count throws ClassCastException, the loop stops there and keeps the entries
            // already read; the user still loads after the log line.
            try {
                if(votes.children != null)
                {
                    for(FData vote : votes.children)
                    {
                        votesArrayList.put(vote.key,
                                vote.getChild(AccountField.VOTES_SUB.toString()).getInt());
                    }
                }
            } catch (ClassCastException e) {
                Log.e("Jordan: EXCEPTION", "Invalid data in Database! One of the votes for User " + uid
                        + " is not an integer.");
            }

            FData favourites =  data.getChild(AccountField.FAVOURITES.toString());

            // Favourites must be a single value; a node with children throws ClassCastException,
            // which nothing here catches.
            if(favourites.children != null)
            {
                throw new ClassCastException("Entry is not a single value.");
            }

            Object obj = favourites.value;
            ArrayList<String> favouritesArrayList;

            // Only an exact ArrayList is kept; null or any other type, including a subclass or a
            // map, gives an empty list.
            if(obj == null || obj.getClass() != ArrayList.class)
            {
                favouritesArrayList = new ArrayList<>();
            }
            else
            {
                favouritesArrayList = (ArrayList<String>) obj;
            }

            // initialized is set before loadProfileImage, whose guard would otherwise report
            // NotInitialised.
            AccountController.initialized = true;
            AccountController.currentUser = new ArtistDetail(
                    uid, email, firstName, lastName, registerDate,
                    isArtist, artistID, voteDay, votesLeft, null, favouritesArrayList,
                    votesArrayList);

            // The picture is optional: both outcomes report success, so a missing or failed
            // picture never fails the load.
            controller.loadProfileImage(new AccountController.AccountCallback() {
                @Override
                public void onError(String error, String errorMessage)
                {
                    if(callback != null)
                    {
                        callback.onSuccess();
                    }
                    //No image found.
                }

                @Override
                public void onSuccess()
                {
                    if(callback != null)
                    {
                        callback.onSuccess();
                    }
                }
            });
        }
        else
        {
            // No children means no user record; the controller still counts as initialized, so
            // getUser returns null rather than throwing.
            AccountController.currentUser = null;
            AccountController.initialized = true;

            if(callback != null)
            {
                callback.onError("InvalidID", "Cannot find user");
            }
        }
    }
}
