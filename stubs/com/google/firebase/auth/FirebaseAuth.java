// Stand-in for Firebase Auth: a local sign-in service where any email and password sign in, with a
// uid that is stable for the email. Results are already-completed play-services Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser;

    public static FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /** The signed-in user's uid, or null when signed out. */
    public String getUid() {
        return mCurrentUser == null ? null : mCurrentUser.getUid();
    }

    /** Signs in as email (uid derived from it) and makes that the current user. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // The same email always gives the same uid, a name-based UUID of its UTF-8 bytes, and the
        // password is never checked; Firebase assigns uids when an account is created and fails
        // the task on a wrong password.
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        final FirebaseUser user = new FirebaseUser(email, uid);
        mCurrentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    /** Always succeeds; no email is sent. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.forResult(null);
    }

    public void signOut() {
        mCurrentUser = null;
    }
}
