/*
 * Receives fetched vote records and writes this user's vote for the artist, either over a matching
 * record or as a new pushed one. onData scans the children of the fetched node. On the first match
 * it folds that record's stored ratings into the task's ratings, then overwrites the record at
 * votes/<entry key>. The votecount written comes from the static ArtistRepository.voteMultiplier,
 * which is read when the fetch completes, so it must be set by then. Both write paths open the
 * thank-you screen on success, while a failed fetch and the write callbacks' onFailure do nothing.
 */
package app.voting;

import android.util.Log;

import app.ui.ArtistData;
import app.ui.ArtistRepository;
import app.ui.NamedIndex;
import app.firebase.FData;
import app.firebase.FirebaseHandler;
import app.firebase.WriteCompleteListener;
import app.firebase.WriteSuccessListener;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.util.VoteUtils;

import java.util.ArrayList;
import java.util.HashMap;

import static app.voting.VoteKey.ARTISTID;
import static app.voting.VoteKey.RATINGS;
import static app.voting.VoteKey.ROOT;
import static app.voting.VoteKey.USERID;
import static app.voting.VoteKey.VOTECOUNT;

/**
 * Fetch callback that updates this user's stored vote for the artist and multiplier, or pushes a
 * new vote entry if none matches.
 */
public final class VoteSubmitTask implements FirebaseHandler.FetchCallback {
    public final String userId, artistId;
    /**
     * Shared by reference with the caller, not copied. onData appends stored ratings to it, and
     * both writes read its elements as NamedIndex, so every element must be one.
     */
    public final ArrayList ratings;
    public final ArtistData artistInfo;
    /**
     * Only passed to the thank-you screen; it is not part of the written record.
     */
    public final int userVote;
    public VoteSubmitTask(String user, String artist, ArrayList ratings, ArtistData data, int vote) {
        userId = user;
        artistId = artist;
        this.ratings = ratings;
        artistInfo = data;
        userVote = vote;
    }

    @Override public void onData(FData data) {
        boolean voteExists = false;
        // A fetched node with no children, whether empty or a single value, skips the scan and
        // goes straight to a new push.
        if (data.children != null) {
            for (FData entry : data.children) {
                String storedUserId = entry.getChild(USERID.toString()).getString();
                String storedArtistId = entry.getChild(ARTISTID.toString()).getString();
                // getChild yields an empty node for a missing field, so these values can be null.
                // getInt also accepts a Long, a Double or numeric text, and the == below unboxes
                // storedVoteCount.
                Integer storedVoteCount = entry.getChild(VOTECOUNT.toString()).getInt();
                // An entry matches only on userid, artistid and a votecount equal to the one
                // written below, the absolute value of voteMultiplier * 10.
                if (storedUserId.equals(userId) && storedArtistId.equals(artistId) && storedVoteCount == Math.abs(ArtistRepository.voteMultiplier * 10)) {
                    // collect the stored ratings whose keys pass the check; an entry without
                    // ratings has none
                    FData storedNode = entry.getChild(RATINGS.toString());
                    Object[] ratingEntries = storedNode.children == null ? new Object[0] : storedNode.children.toArray();
                    ArrayList<NamedIndex> storedRatings = new ArrayList<>();
                    for (int i = 0; i < ratingEntries.length; i++) {
                        FData rating = (FData) ratingEntries[i];
                        if (VoteUtils.isTimestamp(rating.key)) {
                            // The rating's key becomes the NamedIndex name and its number the
                            // index, the same pairing the writes turn back into the ratings map.
                            storedRatings.add(new NamedIndex(rating.getInt(), rating.key));
                        }
                    }
                    // Stored ratings go after the task's own, and the writes put them into a
                    // HashMap in list order. A stored rating therefore replaces a new one with the
                    // same name: new (t1, 5) followed by stored (t1, 3) writes t1 = 3.
                    ratings.addAll(storedRatings);
                    // This is the votecount that gets written: the absolute value of voteMultiplier
                    // * 10, so multipliers 3 and -3 both give 30.
                    int voteCount = ArtistRepository.voteMultiplier < 0 ? ArtistRepository.voteMultiplier * 10 * -1 : ArtistRepository.voteMultiplier * 10;
                    // entry.key is the record's own child key, so the overwrite lands on the same
                    // record. The artist id written comes from artistInfo, not from the artistId
                    // field used for matching.
                    submitUserVoteEntry(entry.key, artistInfo.artistId, userId, ratings, voteCount);
                    voteExists = true;
                    // Only the first matching record is updated; any later match is left as it is.
                    break;
                }
            }
        }
        if (!voteExists) {
            // Same votecount as the update path, so a multiplier of -2 writes 20.
            int voteCount = ArtistRepository.voteMultiplier < 0 ? ArtistRepository.voteMultiplier * 10 * -1 : ArtistRepository.voteMultiplier * 10;
            pushUserVoteEntry(artistInfo.artistId, userId, ratings, voteCount);
        }
    }
    /**
     * A failed fetch writes nothing and shows nothing.
     */
    @Override public void onFailure() {}

    //write/////////////////////////////////////
    private void pushUserVoteEntry(String artistid, String userid, ArrayList<NamedIndex> ratings, int voteCount) {
        // A record holds artistid, userid, votecount and a ratings map from each NamedIndex name
        // to its index; an empty ratings list gives an empty map.
        HashMap<String, Object> vote = new HashMap<>();
        vote.put(ARTISTID.toString(), artistid);
        vote.put(USERID.toString(), userid);
        vote.put(VOTECOUNT.toString(), voteCount);
        HashMap<String, Object> ratingsMap = new HashMap<>();
        for (int i = 0; i < ratings.size(); i++) ratingsMap.put(ratings.get(i).name, ratings.get(i).index);
        vote.put(RATINGS.toString(), ratingsMap);

        String path = ROOT.toString();
        FirebaseHandler.WriteCallback callback = new FirebaseHandler.WriteCallback() {
            @Override public void onSuccess() {
                // Uses the task's own artistId and userVote fields, not this method's arguments.
                VoteUtils.openThankYouScreen(artistId, userVote);
            }

            @Override public void onFailure() {
            }
        };
        if (!path.equals("")) {
            // ROOT alone splits to ["votes"], so the new record goes directly under votes.
            String[] paths = (path + "/").split("/");
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
            for (String str : paths) ref = ref.child(str);
            // write under a newly generated child key
            String key = ref.push().getKey();
            // push() makes the key locally without writing anything; a null key skips both the
            // write and the callback.
            if (key != null) {
                // WriteCompleteListener calls onSuccess on any completion, so the thank-you screen
                // opens once the write finishes, with or without a database error.
                ref.child(key).setValue(vote, new WriteCompleteListener(FirebaseHandler.instance, callback));
            }
        }
    }
    /**
     * Replaces the whole record at votes/entryId with setValue, so fields of the old record that
     * are absent from the new map are removed.
     */
    private void submitUserVoteEntry(String entryId, String artistid, String userid, ArrayList<NamedIndex> ratings, int voteCount) {
        HashMap<String, Object> vote = new HashMap<>();
        vote.put(ARTISTID.toString(), artistid);
        vote.put(USERID.toString(), userid);
        vote.put(VOTECOUNT.toString(), voteCount);
        HashMap<String, Object> ratingsMap = new HashMap<>();
        for (int i = 0; i < ratings.size(); i++) ratingsMap.put(ratings.get(i).name, ratings.get(i).index);
        vote.put(RATINGS.toString(), ratingsMap);

        String path = ROOT.toString() + "/" + entryId;
        FirebaseHandler.WriteCallback callback = new FirebaseHandler.WriteCallback() {
            @Override public void onSuccess() {
                VoteUtils.openThankYouScreen(artistId, userVote);
            }

            @Override public void onFailure() {
            }
        };
        if (path.equals("")) {
            Log.e("Robin: EXCEPTION", "DON'T RUN ROOT REFERENCE ON FIREBASE");
        } else {
            // votes/<entryId> splits into two child steps; an entryId containing "/" adds further
            // levels.
            String[] paths = (path + "/").split("/");
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
            for (String str : paths) ref = ref.child(str);
            // Like WriteCompleteListener, WriteSuccessListener reports success on any completion.
            ref.setValue(vote, new WriteSuccessListener(FirebaseHandler.instance, callback));
        }
    }
}
