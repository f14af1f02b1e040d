/*
 * Key names of vote records in the database; toString returns the stored key, so ROOT gives
 * "votes".
 */
package app.voting;

public enum VoteKey {
    ROOT("votes"),
    ARTISTID("artistid"), RATINGS("ratings"), USERID("userid"), VOTECOUNT("votecount");

    public final String key;

    VoteKey(String val) { this.key = val; }

    @Override public String toString() {
        return key;
    }
}
