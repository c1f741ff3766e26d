/*
 * Application subclass that sets up app-wide singletons: one preferences file with a single shared
 * editor, the Firebase database with on-disk persistence, and, lazily, the auth instance and root
 * reference. Static accessors hand these out to the rest of the app. Static getters and setters
 * read and write flags and keys in the preferences file, so onCreate must have run first, since
 * sharedInfo and editor are only set there. getCache ties the places cache to the current auth
 * uid.
 */
package com.mirorix.cleaners.data.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mirorix.cleaners.data.local.DataSourceCache;

public class InitApp extends Application {

    private static final String SHARED_PREFERENCE_FILE = "MIRORIX_CLEANERS";
    private static final String TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS";
    private static final String PROFILE_CONFIGURED = "PROFILE_CONFIGURED";
    private static final String USER_KEY = "USER_KEY";
    private static final String CLEANER_KEY = "CLEANER_KEY";
    private static final String EMAIL = "EMAIL";
    private static final String PASSWORD = "PASSWORD";

    private static FirebaseDatabase mDatabase;
    private static FirebaseAuth mAuth;
    private static SharedPreferences sharedInfo;
    private static Context context;
    private static SharedPreferences.Editor editor;
    private static DataSourceCache mCache;

    private static DatabaseReference mDatabaseReference;

    @Override
    public void onCreate() {
        super.onCreate();
        // Private mode limits the file to this app; the one editor made below is reused by every
        // setter.
        sharedInfo = getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE);
        editor = sharedInfo.edit();
        context = getApplicationContext();
        mDatabase = FirebaseDatabase.getInstance();
        // Persistence must be enabled before any other use of the database instance, so it is
        // switched on here at startup.
        mDatabase.setPersistenceEnabled(true);
    }

    /**
     * Creates and configures the instance only when onCreate has not set it yet; otherwise returns
     * the one made there.
     */
    public static FirebaseDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance();
            mDatabase.setPersistenceEnabled(true);
        }
        return mDatabase;
    }

    public static FirebaseAuth getAuth() {
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }
        return mAuth;
    }

    /**
     * Root reference, built once and reused; DataSourceCache builds its places query from it.
     */
    public static DatabaseReference getDatabaseReference() {
        if (mDatabaseReference == null) {
            mDatabaseReference = getDatabase().getReference();
        }
        return mDatabaseReference;
    }

    public static DataSourceCache getCache() {
        // Asked each time, so that the cache follows the signed-in user.
        mCache = DataSourceCache.newInstance(getAuth().getUid());
        return mCache;
    }

    public SharedPreferences.Editor getEditor () {
        return editor;
    }

    public SharedPreferences getSharedInfo () {
        return sharedInfo;
    }

    /**
     * Defaults to false when the key was never written.
     */
    public static boolean isTermsAndConditionsAccepted() {
        return sharedInfo.getBoolean(TERMS_AND_CONDITIONS, false);
    }

    public static void setTermsAndConditionsAccepted(boolean termsAndConditions) {
        editor.putBoolean(TERMS_AND_CONDITIONS, termsAndConditions);
        // commit writes to disk before returning, blocking the calling thread until it finishes.
        editor.commit();
    }

    public static boolean isProfileConfigured() {
        return sharedInfo.getBoolean(PROFILE_CONFIGURED, false);
    }

    public static void setProfileConfigured(boolean termsAndConditions) {
        editor.putBoolean(PROFILE_CONFIGURED, termsAndConditions);
        editor.commit();
    }

    /**
     * Returns null when no key has been stored yet.
     */
    public static String getUserKey() {
        return sharedInfo.getString(USER_KEY, null);
    }

    public static void setUserKey(String userId) {
        editor.putString(USER_KEY, userId);
        editor.commit();
    }

    public static String getCleanerKey() {
        return sharedInfo.getString(CLEANER_KEY, null);
    }

    public static void setCleanerKey(String cleanerId) {
        editor.putString(CLEANER_KEY, cleanerId);
        editor.commit();
    }

    public static String getEmail() {
        return sharedInfo.getString(EMAIL, null);
    }

    public static void setEmail(String email) {
        editor.putString(EMAIL, email);
        editor.commit();
    }

    public static String getPassword() {
        return sharedInfo.getString(PASSWORD, null);
    }

    public static void setPassword(String password) {
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public static Context getContext() {
        return context;
    }
}
