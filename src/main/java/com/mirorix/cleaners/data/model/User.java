/*
 * Database record for an app user, readable from snapshots through its no-argument constructor and
 * public fields.
 */
package com.mirorix.cleaners.data.model;

import android.support.annotation.NonNull;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String userId;
    public String email;
    public String name;
    public String lastName;
    public Boolean isCleaner;
    public String phone;

    public User() {
        // Default constructor required for calls to DataSnapshot.getValue(User.class)
    }

    /**
     * Builds a full record; userId and email are marked non-null, while the other values may be
     * null.
     */
    public User(@NonNull String userId, @NonNull String email, String name, String lastName, Boolean isCleaner, String phone) {
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.lastName = lastName;
        this.isCleaner = isCleaner;
        this.phone = phone;
    }
}
