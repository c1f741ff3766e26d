/*
 * Plays the back office in tests. It writes and reads Firebase paths through InitApp's reference
 * and drains the main looper after each call, so listeners and completions have run before the
 * test goes on. map builds nested record values, and unique keeps keys apart across tests.
 * signedInCleaner combines them into a signed-in cleaner with a stored record.
 */
package com.mirorix.cleaners;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.mirorix.cleaners.data.manager.InitApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tests store and read in the database, as the back office would. The database outlives a
 * test in one JVM, so each test keys its records with {@link #unique}.
 */
public final class Backoffice {

    private static final AtomicInteger counter = new AtomicInteger();

    private Backoffice() {
    }

    public static String unique(String prefix) {
        // e.g. unique("cleaner") gives cleaner1, then cleaner2; the counter never resets within
        // one JVM.
        return prefix + counter.incrementAndGet();
    }

    public static void put(String path, Object value) {
        InitApp.getDatabaseReference().child(path).setValue(value);
        // Returning only after idle lets a test assert, right after put, on what listeners made of
        // the write.
        idle();
    }

    public static Object get(String path) {
        // A one-slot array, because the anonymous listener can only write through an effectively
        // final variable.
        final Object[] value = new Object[1];
        InitApp.getDatabaseReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // Null when the path holds nothing, when the read is cancelled, or when no result was
        // delivered by the time the looper went idle.
        return value[0];
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value: an odd count throws ArrayIndexOutOfBoundsException, a
        // non-String key throws ClassCastException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Signs in a new cleaner and stores its record; returns the record's key. */
    public static String signedInCleaner(long stateId) {
        String key = unique("cleaner");
        String email = key + "@mail.com";
        InitApp.getAuth().signInWithEmailAndPassword(email, "secret");
        put("Cleaners/" + key, map("email", email, "name", "Ann", "lastName", "Lee", "phone", "5551234",
                "address", "1 Main St", "stateId", stateId));
        return key;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
