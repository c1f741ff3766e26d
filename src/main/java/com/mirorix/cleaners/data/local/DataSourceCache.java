/*
 * Keeps an in-memory map of the signed-in user's places that a live database listener keeps
 * current. Only one instance exists at a time. newInstance replaces it, detaching the old
 * listener, whenever the user id changes. The constructor queries Places for children whose userId
 * equals the id and keeps that query synced offline. Its listener then rebuilds the map on every
 * change, keyed by each child's database key.
 */
package com.mirorix.cleaners.data.local;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.data.model.Place;

import java.util.HashMap;

public class DataSourceCache {

    private HashMap<String, Place> places = new HashMap<>();

    private static Query placesRef;

    private static DataSourceCache mDataSourceCache;

    private final String mUserUID;
    private ValueEventListener mPlacesListener;

    /** The one cache, made again for another user. */
    public static DataSourceCache newInstance(@NonNull String userUID) {
        if (mDataSourceCache == null || !TextUtils.equals(mDataSourceCache.mUserUID, userUID)) {
            // Must run before the constructor below, which overwrites the static placesRef; at
            // this point it still holds the previous user's query.
            if (mDataSourceCache != null) placesRef.removeEventListener(mDataSourceCache.mPlacesListener);
            mDataSourceCache = new DataSourceCache(userUID);
        }
        return mDataSourceCache;
    }

    private DataSourceCache(@NonNull String userUID) {
        mUserUID = userUID;

        // Synchronize places
        placesRef = InitApp.getDatabaseReference().child(Constants.PLACES).orderByChild("userId").equalTo(userUID);
        placesRef.keepSynced(true);
        mPlacesListener = placesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first because each snapshot carries the full matching set, so places
                // deleted remotely also vanish here.
                places.clear();
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    Place place = item.getValue(Place.class);
                    places.put(item.getKey(), place);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Returns the live map itself, which the listener empties and refills; it stays empty until
     * the first snapshot arrives.
     */
    public HashMap<String, Place> getPlaces() {
        return places;
    }

    public void setPlaces(HashMap<String, Place> places) {
        this.places = places;
    }
}
