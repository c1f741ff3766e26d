// Stand-in for Firebase Realtime Database: a read-only view of a location in the in-memory tree,
// optionally filtered to the children whose given child equals a value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    private final String mOrderBy;
    private final boolean mFiltered;
    private final String mEqualTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, boolean filtered, String equalTo) {
        mDatabase = database;
        mPath = path;
        mOrderBy = orderBy;
        mFiltered = filtered;
        mEqualTo = equalTo;
    }

    /**
     * Sets only the child that equalTo compares; children stay in key order, while Firebase sorts
     * them by this child's value.
     */
    public Query orderByChild(String child) {
        return new Query(mDatabase, mPath, child, mFiltered, mEqualTo);
    }

    /** Keeps only the children whose ordering child (see orderByChild) equals value. */
    public Query equalTo(String value) {
        return new Query(mDatabase, mPath, mOrderBy, true, value);
    }

    /** Accepted for compatibility; all data is local. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Posts the current value now and again after every write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.listen(this, listener, true);
        return listener;
    }

    /** Stops the events of a listener added with addValueEventListener. */
    public void removeEventListener(ValueEventListener listener) {
        mDatabase.unlisten(listener);
    }

    /** Posts the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        mDatabase.listen(this, listener, false);
    }

    String key() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    /** The stored value at this location, or the node of matching children (null if none). */
    Object value() {
        Object node = mDatabase.read(mPath);
        if (!mFiltered || !(node instanceof Map)) {
            return mFiltered ? null : node;
        }
        List<String> by = mOrderBy == null ? new ArrayList<String>() : Arrays.asList(mOrderBy.split("/"));
        TreeMap<String, Object> matches = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<String, Object> e : FirebaseDatabase.nodeOf(node).entrySet()) {
            if (Objects.equals(FirebaseDatabase.get(e.getValue(), by), mEqualTo)) {
                matches.put(e.getKey(), e.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
