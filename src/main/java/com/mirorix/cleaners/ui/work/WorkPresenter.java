/*
 * Drives a cleaner's work screen from a Firebase Realtime Database. start finds the cleaner's key,
 * either cached in InitApp or by matching the signed-in user's email. loadCleanerState then
 * listens to that cleaner's stateId and, for each state, switches the view, starts or stops GPS
 * updates, and fetches the active order with its place. The public actions only write stateId
 * values, and the persistent listener reacts to those writes, so the view follows the database
 * rather than the calls. While updates run, each fix is written to the cleaner's record and
 * checked against the order's place.
 */
package com.mirorix.cleaners.ui.work;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mirorix.cleaners.data.local.Constants;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.data.model.CleanerState;
import com.mirorix.cleaners.data.model.DistanceUnit;
import com.mirorix.cleaners.data.model.Order;
import com.mirorix.cleaners.data.model.OrderState;
import com.mirorix.cleaners.data.model.Place;
import com.mirorix.cleaners.util.MapUtils;

public class WorkPresenter implements WorkContract.Presenter {

    private static final String TAG = "ContentValues";

    private String mCleanerKey;

    private final WorkContract.View mWorkView;

    /**
     * Built once per presenter from the database root; every read and write below goes through
     * these three children.
     */
    private DatabaseReference mCleanersRef = InitApp.getDatabaseReference().child(Constants.CLEANERS);
    private DatabaseReference mOrders = InitApp.getDatabaseReference().child(Constants.ORDERS);
    private DatabaseReference mPlaces = InitApp.getDatabaseReference().child(Constants.PLACES);

    /**
     * Set by getOrderDetails, with its key and place filled in after reading, and cleared by
     * cancel and finish. The location listener reads it for the distance check.
     */
    private Order mCurrentOrder;
    private Query ordersQuery;
    /**
     * Last markers passed to the map. mPlaceMarker keeps its previous value on fixes where the
     * current order or its place is unknown.
     */
    private MarkerOptions  mPlaceMarker;
    private MarkerOptions mCleanerMarker;
    private LocationManager mLocationManager;
    /**
     * Kept so the stateId listener can be removed again in loadCleanerState and stop.
     */
    private ValueEventListener valueEventListener;

    public WorkPresenter(@NonNull WorkContract.View view) {
        mWorkView = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mWorkView.setLoadingIndicator(true);

        // A cached key skips the email query. The indicator is hidden at once because the state
        // listener then loads on its own.
        String savedKey = InitApp.getCleanerKey();
        if(savedKey != null){
            mCleanerKey = savedKey;
            loadCleanerState();
            mWorkView.setLoadingIndicator(false);
        }else {
            FirebaseUser user = InitApp.getAuth().getCurrentUser();
            // Requires a signed-in user and matches cleaner records whose email child equals that
            // user's email. keepSynced keeps this query's data cached locally.
            Query cleanerQuery = mCleanersRef.orderByChild("email").equalTo(user.getEmail());
            cleanerQuery.keepSynced(true);
            cleanerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // If several records match, the last child's key is kept. If none match,
                    // mCleanerKey stays null, no state listening starts, and the indicator is
                    // still hidden.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        mCleanerKey = snapshot.getKey();
                    }
                    if(mCleanerKey != null){
                        InitApp.setCleanerKey(mCleanerKey);
                        loadCleanerState();
                    }
                    mWorkView.setLoadingIndicator(false);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w(TAG, "loadOrders:onCancelled", error.toException());

                    mWorkView.setLoadingIndicator(false);
                }
            });
        }

    }


    /**
     * Requires mCleanerKey. The listener is persistent, so every stateId write from this class
     * comes back here and drives the view and location updates, until stop() removes it.
     */
    @Override
    public void loadCleanerState() {
        DatabaseReference cleanerStateRef = mCleanersRef.child(mCleanerKey).child("stateId");
        // Removing the previous listener first keeps a single active registration, so calling this
        // again does not double every callback.
        if (valueEventListener != null) cleanerStateRef.removeEventListener(valueEventListener);
        valueEventListener = cleanerStateRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase returns whole numbers as Long, so stateId is read as Long and narrowed
                // to int for the enum lookup.
                Long cleanerStateId = (Long)dataSnapshot.getValue();
                CleanerState state = CleanerState.fromInteger(cleanerStateId.intValue());
                switch (state){
                    case AVAILABLE:
                        mWorkView.showLookingJobIndicator();
                        startSendingLocation();
                        break;
                    case UNAVAILABLE:
                        mWorkView.showStartLookingJobIndicator();
                        stopSendingLocation();
                        break;
                    case WORKING:
                        // WORKING stops location first. COMMING keeps sending, so the distance
                        // check in mLocationListener can switch the cleaner to WORKING.
                        stopSendingLocation();
                        getOrderDetails(CleanerState.WORKING);
                        break;
                    case COMMING:
                        getOrderDetails(CleanerState.COMMING);
                        startSendingLocation();
                        break;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "cleanerEvent:onCancelled", error.toException());
            }
        });

    }
    private void delayer(int duration){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.v("Delayer", "Delaying");
            }
        }, duration);
    }
    private void getOrderDetails(final CleanerState cleanerState){

        // Kept in a field. It selects every order whose cleanerId equals this cleaner's key.
        ordersQuery = mOrders.orderByChild("cleanerId").equalTo(mCleanerKey);
        ordersQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The first order that is on the way or in progress is taken and the rest are
                // ignored. mCurrentOrder is not reset first, so an order from an earlier lookup
                // stays when none match.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                    Order order = snapshot.getValue(Order.class);
                    OrderState orderState = OrderState.fromInteger(order.stateId.intValue());
                    if(orderState ==  OrderState.CLEANER_ON_THE_WAY || orderState == OrderState.PROGRESS) {
                        mCurrentOrder = order;
                        mCurrentOrder.key = snapshot.getKey();
                        break;
                    }
                }
                // Query again until an active order with a place is available
                if(mCurrentOrder == null){
                    getOrderDetails(cleanerState);
                }else {
                    if (mCurrentOrder.placeId == null) {
                        getOrderDetails(cleanerState);
                    } else {
                        DatabaseReference placeRef = mPlaces.child(mCurrentOrder.placeId);
                        placeRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The place is stored on the order so the location listener can
                                // compute distances. Which view method runs depends on the state
                                // that started this lookup.
                                mCurrentOrder.place = dataSnapshot.getValue(Place.class);
                                if(cleanerState == CleanerState.COMMING) mWorkView.showAssignedJob(mCurrentOrder);
                                if(cleanerState == CleanerState.WORKING) mWorkView.showWorkingInProgress(mCurrentOrder);
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "loadOrders:onCancelled", error.toException());
            }
        });
    }
    @Override
    public void startLookingJobs() {
        // Only writes the state. The view and location updates change when the stateId listener
        // receives this write.
        mCleanersRef.child(mCleanerKey).child("stateId").setValue(CleanerState.AVAILABLE.getValue());

    }

    @Override
    public void cancelLookingJobs() {
        mCleanersRef.child(mCleanerKey).child("stateId").setValue(CleanerState.UNAVAILABLE.getValue());
    }

    @Override
    public void cancelAssignedOrder() {
        // Requires mCurrentOrder. Location stops before the order is cleared, and the later
        // UNAVAILABLE callback stops it again.
        stopSendingLocation();
        mCleanersRef.child(mCleanerKey).child("stateId").setValue(CleanerState.UNAVAILABLE.getValue());
        mOrders.child(mCurrentOrder.key).child("stateId").setValue(OrderState.CANCELLED.getValue());
        mCurrentOrder = null;
    }

    @Override
    public void finishAssignedOrder() {
        // Requires mCurrentOrder. The cleaner becomes UNAVAILABLE and the order COMPLETED, and the
        // stateId listener then shows the start-looking indicator.
        mCleanersRef.child(mCleanerKey).child("stateId").setValue(CleanerState.UNAVAILABLE.getValue());
        mOrders.child(mCurrentOrder.key).child("stateId").setValue(OrderState.COMPLETED.getValue());
        mCurrentOrder = null;
        stopSendingLocation();

    }


    @Override
    public void startSendingLocation(){
        // Created lazily from the view's context and reused by later calls and by
        // stopSendingLocation.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) mWorkView.getContextView().getSystemService(Context.LOCATION_SERVICE);
        }
        // Either permission is enough to try. Without both, nothing is requested and nothing is
        // reported. Updates come from GPS at most every 3000 ms and after at least 5 m of
        // movement, and any exception is only logged.
        if (ActivityCompat.checkSelfPermission(mWorkView.getContextView(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mWorkView.getContextView(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 5, mLocationListener);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each fix is saved to the cleaner's record before the markers and the distance check.
            makeUseOfNewLocation(location);

            LatLng cleanerLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mCleanerMarker = new MarkerOptions()
                    .position(cleanerLocation);

            LatLng orderLocation = null;
            if(mCurrentOrder != null) {
                if (mCurrentOrder.place != null) {
                    // The place's location map is read by its "lat" and "long" keys, each cast to
                    // Double.
                    orderLocation = new LatLng((Double) mCurrentOrder.place.location.get("lat"), (Double) mCurrentOrder.place.location.get("long"));
                    mPlaceMarker = new MarkerOptions()
                            .position(orderLocation);

                }
            }
            // Cleaner within 10 meters of the place starts the work
            if(cleanerLocation != null && orderLocation != null){
                // For example, a fix 8.4 m from the place gives a distance under 10, so
                // setWorkingOnProgress writes WORKING. The stateId listener then stops location.
                // At 12 m nothing changes and the next fix checks again.
                double distance = MapUtils.getDistance(orderLocation, cleanerLocation, DistanceUnit.METERS);
                if(distance < 10.0){
                    setWorkingOnProgress();
                }
            }
            // The place marker may be null when no order or place has been loaded yet.
            mWorkView.updateMarkersOnMap(mPlaceMarker, mCleanerMarker);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Latitude and longitude are written as two separate database writes under the cleaner's
     * location child.
     */
    private void makeUseOfNewLocation(Location location) {
        Log.i(TAG, "LOCATION UPDATE ====>" + location.getLatitude() + " " + location.getLongitude());
        mCleanersRef.child(mCleanerKey).child("location").child("lat").setValue(location.getLatitude());
        mCleanersRef.child(mCleanerKey).child("location").child("long").setValue(location.getLongitude());

    }

    @Override
    public void stop() {
        // A non-null listener means loadCleanerState ran, so mCleanerKey is set for this path.
        if (valueEventListener != null) mCleanersRef.child(mCleanerKey).child("stateId").removeEventListener(valueEventListener);
        stopSendingLocation();
    }

    @Override
    public void stopSendingLocation(){
        try {
            // Any exception here is swallowed, so calling this before startSendingLocation created
            // mLocationManager has no effect.
            mLocationManager.removeUpdates(mLocationListener);
        } catch(Exception ex) {
        }
    }


    @Override
    public void setWorkingOnProgress() {
        // Requires mCurrentOrder. It is called from the location listener when the cleaner reaches
        // the place, and the WORKING write then makes the state listener stop location and load
        // the in-progress view.
        mCleanersRef.child(mCleanerKey).child("stateId").setValue(CleanerState.WORKING.getValue());
        mOrders.child(mCurrentOrder.key).child("stateId").setValue(OrderState.PROGRESS.getValue());
    }
}
