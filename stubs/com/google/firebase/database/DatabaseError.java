// Stand-in for Firebase Realtime Database: the error passed to ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String mMessage;

    public DatabaseError(String message) {
        mMessage = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(mMessage);
    }
}
