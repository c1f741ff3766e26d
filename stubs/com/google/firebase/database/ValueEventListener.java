// Stand-in for Firebase Realtime Database: receives the value of a reference or query.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /**
     * Never called here; Firebase calls it when a listener is refused, such as by security rules.
     */
    void onCancelled(DatabaseError databaseError);
}
