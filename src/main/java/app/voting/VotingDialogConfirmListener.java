/*
 * Behaves like the cancel listener: it keeps the voting screen activity, but its onClick body is
 * empty and does nothing on a click.
 */
package app.voting;

import android.content.DialogInterface;

import com.selvator.musicmarvel.votingScreen.Activity_VotingScreen;

public class VotingDialogConfirmListener implements DialogInterface.OnClickListener {
    public final Activity_VotingScreen activity;

    public VotingDialogConfirmListener(Activity_VotingScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
