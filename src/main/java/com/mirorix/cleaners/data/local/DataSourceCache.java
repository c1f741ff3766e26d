package com.mirorix.cleaners.data.local;

import android.support.annotation.NonNull;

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

    public static DataSourceCache newInstance(@NonNull String userUID) {
        if (mDataSourceCache == null) {
            mDataSourceCache = new DataSourceCache(userUID);
        }
        return mDataSourceCache;
    }

    private DataSourceCache(@NonNull String userUID) {

        // Synchronize places
        placesRef = InitApp.getDatabaseReference().child(Constants.PLACES).orderByChild("userId").equalTo(userUID);
        placesRef.keepSynced(true);
        placesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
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

    public HashMap<String, Place> getPlaces() {
        return places;
    }

    public void setPlaces(HashMap<String, Place> places) {
        this.places = places;
    }
}
