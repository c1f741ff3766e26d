/*
 * Drives the profile screen from the realtime database's cleaners node. start finds the signed-in
 * cleaner's key, either cached in InitApp or found by querying cleaners whose email equals the
 * current user's, and caches it back. loadCleanerDetails then attaches a persistent listener on
 * that record, which pushes each snapshot to the view as a Cleaner. stop removes that listener,
 * and logout signs out and replaces the current activity with LoginActivity.
 */
package com.mirorix.cleaners.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mirorix.cleaners.data.local.Constants;
import com.mirorix.cleaners.data.manager.InitApp;
import com.mirorix.cleaners.data.model.Cleaner;
import com.mirorix.cleaners.ui.login.LoginActivity;

public class ProfilePresenter implements ProfileContract.Presenter {

    private final ProfileContract.View mProfileView;
    private Cleaner mCleanerObj;
    private String mCleanerKey;
    private ValueEventListener mCleanerListener;
    /**
     * The field initializer runs at construction, so InitApp's database reference must be ready
     * before a presenter is created.
     */
    private DatabaseReference mCleanersRef = InitApp.getDatabaseReference().child(Constants.CLEANERS);

    public ProfilePresenter(@NonNull ProfileContract.View profileView) {
        mProfileView = profileView;
        mProfileView.setPresenter(this);
    }

    @Override
    public void start() {
        // A cached key skips the email lookup entirely.
        String cleanerKey = InitApp.getCleanerKey();
        if (cleanerKey != null) {
            mCleanerKey = cleanerKey;
            loadCleanerDetails();
        } else {
            FirebaseUser user = InitApp.getAuth().getCurrentUser();
            // start requires a signed-in user, because user is dereferenced here to read the
            // email.
            Query cleanerQuery = mCleanersRef.orderByChild("email").equalTo(user.getEmail());
            cleanerQuery.keepSynced(true);
            cleanerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // If several cleaners share the email, the loop keeps the last child's key;
                    // with no match, mCleanerKey keeps its earlier value.
                    for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                        mCleanerKey = dsp.getKey();
                    }
                    // With no match and no earlier key, nothing is loaded and the view is never
                    // updated.
                    if (mCleanerKey != null) {
                        InitApp.setCleanerKey(mCleanerKey);
                        loadCleanerDetails();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.w("ContentValues", "loadOrders:onCancelled", databaseError.toException());
                }
            });
        }
    }

    @Override
    public void stop() {
        // mCleanerListener is set only after a key exists, so mCleanerKey is non-null whenever
        // this removal runs.
        if (mCleanerListener != null) mCleanersRef.child(mCleanerKey).removeEventListener(mCleanerListener);
    }

    @Override
    public void logout(Activity activity) {
        InitApp.getAuth().signOut();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing removes this activity from the back stack, so pressing back on the login
        // screen does not return here.
        activity.finish();
    }


    @Override
    public void loadCleanerDetails() {
        // A record loaded earlier is shown at once, before the listener delivers fresh data.
        if (mCleanerObj != null) {
            mProfileView.showProfileDetails(mCleanerObj);
        }

        DatabaseReference cleanerRef = mCleanersRef.child(mCleanerKey);
        cleanerRef.keepSynced(true);
        // A persistent listener: every later change to the record re-renders the profile, until
        // stop() removes it.
        if (mCleanerListener != null) cleanerRef.removeEventListener(mCleanerListener);
        mCleanerListener = cleanerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing record gives a null Cleaner, which is passed to the view unchanged.
                mCleanerObj = dataSnapshot.getValue(Cleaner.class);
                mProfileView.showProfileDetails(mCleanerObj);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
}
