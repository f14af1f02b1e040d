/*
 * Stores the voting screen activity it is given, but its onClick body is empty, so a click has no
 * effect of its own.
 */
package app.voting;

import android.content.DialogInterface;

import com.selvator.musicmarvel.votingScreen.Activity_VotingScreen;

public class VotingDialogCancelListener implements DialogInterface.OnClickListener {
    public final Activity_VotingScreen activity;

    public VotingDialogCancelListener(Activity_VotingScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
