// Stand-in for firebase-database's DatabaseError (not served here). The in-process tree has no
// access rules or network, so completions get null unless a test denies writes.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;
    private final String details;

    DatabaseError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
