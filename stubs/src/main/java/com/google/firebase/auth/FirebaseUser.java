// Stand-in for firebase-auth's FirebaseUser (not served here): one in-memory account of FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    volatile boolean emailVerified;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** False until FirebaseAuth.markEmailVerified is called for this e-mail. */
    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** Records the e-mail in FirebaseAuth.sentEmails; the task succeeds. */
    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.getInstance()) {
            FirebaseAuth.sentEmails.add("verify " + uid);
        }
        return Tasks.forResult(null);
    }
}
