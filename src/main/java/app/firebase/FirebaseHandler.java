/*
 * Reads database nodes at a slash-separated path and delivers them to callbacks as FData trees.
 * Both read methods turn the path into a chain of child references and attach a listener. They
 * build an FData from each snapshot and send any exception from that build to onFailure.
 * syncValues keeps its listener attached, so its callback fires for the current data and again on
 * each change; getValues fires once. The shared instance also exposes the signed-in user when auth
 * is set.
 */
package app.firebase;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FirebaseHandler {

    //////////////////////
    // FIREBASE VARIABLES
    //////////////////////
    public static final FirebaseHandler instance = new FirebaseHandler();
    public boolean initialized;
    public FirebaseAuth auth;

    /**
     * Returns null when auth is unset or nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return auth == null ? null : auth.getCurrentUser();
    }

    /**
     * Declares no methods; the image listeners cast it to AccountController.ProfileImageCallback
     * to reach its listener.
     */
    public interface ImageCallback { }
    public interface WriteCallback { void onSuccess(); void onFailure(); }
    public interface FetchCallback { void onData(FData data); void onFailure(); }
    /**
     * onEmpty is the no-data outcome, which syncValues reports instead of building an FData.
     */
    public interface SyncCallback { void onData(FData data); void onEmpty(); void onFailure(); }

    public void syncValues(String path, SyncCallback callback) {
        // path must be non-null. callback must also be non-null on this branch, since onFailure is
        // called here without the null check used later.
        if (path.equals("")) {
            //Can't run reference on firebase root
            Log.e("Robin: EXCEPTION", "DON'T RUN ROOT REFERENCE ON FIREBASE");
            callback.onFailure();
            return;
        }
        // Appending "/" and then splitting drops trailing empty parts, so "votes/abc" gives
        // ["votes", "abc"], which become two child() steps from the root.
        String[] paths = (path + "/").split("/");
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String str : paths) ref = ref.child(str);

        ValueEventListener postListener = new ValueEventListener() {
            @Override public void onCancelled(DatabaseError error) {
                Log.e("Robin: EXCEPTION", "Inside FirebaseHandler Class: syncValues, " +  error.getMessage() + "; Details:" + error.getDetails());
                if (callback != null) callback.onFailure();
            }
            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                FData data = null;
                try {
                    // Absent data skips FData, so the callback sees onEmpty rather than an empty
                    // node.
                    if (dataSnapshot.getValue() == null && callback != null) {
                        callback.onEmpty();
                        return;
                    }
                    data = new FData(dataSnapshot);
                } catch (Exception e) {
                    if (e.getMessage() != null) Log.e("Robin: EXCEPTION", e.getMessage());
                    if (callback != null) callback.onFailure();
                    return;
                }
                if (callback != null) {
                    if (data != null) callback.onData(data);
                    else callback.onFailure();
                }
            }
        };
        // The listener is not kept, so this class offers no way to detach it later.
        ref.addValueEventListener(postListener);
    }
    public void getValues(String path, FetchCallback callback) {
        if (path.equals("")) {
            //Can't run reference on firebase root
            Log.e("Robin: EXCEPTION", "DON'T RUN ROOT REFERENCE ON FIREBASE");
            callback.onFailure();
            return;
        }
        String[] paths = (path + "/").split("/");
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String str : paths) ref = ref.child(str);

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onCancelled(DatabaseError error) {
                Log.e("Robin: EXCEPTION", "Inside FirebaseHandler Class: getValues " + error.getMessage() + "; Details:" + error.getDetails());
                if (callback != null) callback.onFailure();
            }
            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                FData data;
                try {
                    // Unlike syncValues there is no empty check, so a missing node arrives through
                    // onData as an FData whose children and value are both null.
                    data = new FData(dataSnapshot);
                } catch (Exception e) {
                    if (e.getMessage() != null) Log.e("Robin: EXCEPTION", e.getMessage());
                    if (callback != null) callback.onFailure();
                    return;
                }
                if (callback != null) callback.onData(data);
            }
        });
    }
}
