// Stand-in for Firebase Auth: the signed-in account, with its email and uid.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mEmail;
    private final String mUid;

    FirebaseUser(String email, String uid) {
        mEmail = email;
        mUid = uid;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getUid() {
        return mUid;
    }
}
