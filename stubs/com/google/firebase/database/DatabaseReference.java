// Stand-in for Firebase Realtime Database: a writable location (path) in the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null);
    }

    /** The reference at a relative path; the path may hold several '/'-separated segments. */
    public DatabaseReference child(String path) {
        List<String> segments = new ArrayList<>(mPath);
        // Segments are not checked here; Firebase rejects keys holding '.', '#', '$', '[' or ']'.
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return new DatabaseReference(mDatabase, segments);
    }

    /**
     * Replaces the value here: numbers become Long (or Double when not whole), Maps and Lists
     * become nodes, and null or an empty map deletes it. Listeners are notified afterwards.
     */
    public void setValue(Object value) {
        mDatabase.write(mPath, value);
    }
}
