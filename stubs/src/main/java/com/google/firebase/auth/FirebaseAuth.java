// Stand-in for firebase-auth (not served here): in-memory e-mail/password accounts for this process.
// Results are real gms Tasks, so listeners added without an executor run on the main thread.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Random random = new Random();
    private FirebaseUser currentUser;

    /** What would have been e-mailed ("verify <uid>", "reset <email>"), for runs and tests to read. */
    public static final List<String> sentEmails = new ArrayList<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Creates the account and signs it in; fails for a malformed or used e-mail or a password under 6. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseException("The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseException("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (users.containsKey(key)) {
            return Tasks.forException(new FirebaseException("The email address is already in use by another account."));
        }
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        FirebaseUser user = new FirebaseUser(uid.toString());
        users.put(key, user);
        passwords.put(key, password);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs in; fails for an unknown e-mail or a wrong password. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.toLowerCase(Locale.ROOT);
        if (!users.containsKey(key)) {
            return Tasks.forException(noUser());
        }
        if (!passwords.get(key).equals(password)) {
            return Tasks.forException(new FirebaseException("The password is invalid or the user does not have a password."));
        }
        currentUser = users.get(key);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** Records the e-mail in sentEmails; fails for an unknown e-mail. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email.toLowerCase(Locale.ROOT))) {
            return Tasks.forException(noUser());
        }
        sentEmails.add("reset " + email);
        return Tasks.forResult(null);
    }

    private static FirebaseException noUser() {
        return new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    /** Test-only (and for runs): marks the account verified, as following the e-mailed link would. */
    public static void markEmailVerified(String email) {
        synchronized (instance) {
            FirebaseUser user = instance.users.get(email.toLowerCase(Locale.ROOT));
            if (user == null) throw new IllegalArgumentException("No account for " + email);
            user.emailVerified = true;
        }
    }

    /** Test-only: no accounts, nobody signed in. */
    public static void resetForTests() {
        synchronized (instance) {
            instance.users.clear();
            instance.passwords.clear();
            instance.currentUser = null;
            sentEmails.clear();
        }
    }
}
