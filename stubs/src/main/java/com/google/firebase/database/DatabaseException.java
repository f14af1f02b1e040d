// Stand-in for firebase-database's DatabaseException (not served here): thrown for an invalid
// path, a value the tree cannot store, or setPersistenceEnabled after first use.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
