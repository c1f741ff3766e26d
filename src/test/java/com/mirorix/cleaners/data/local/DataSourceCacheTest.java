/*
 * Checks that the cache from InitApp.getCache holds only the places whose userId matches the
 * signed-in user. It also checks that the cache picks up places added later and, after the user
 * changes, holds only the new user's places.
 */
package com.mirorix.cleaners.data.local;

import static com.mirorix.cleaners.Backoffice.idle;
import static com.mirorix.cleaners.Backoffice.map;
import static com.mirorix.cleaners.Backoffice.put;
import static org.junit.Assert.assertEquals;

import com.mirorix.cleaners.data.manager.InitApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataSourceCacheTest {

    @Test
    public void cacheHoldsTheUsersPlacesAndFollowsNewOnes() {
        InitApp.getAuth().signInWithEmailAndPassword("owner@mail.com", "secret");
        String uid = InitApp.getAuth().getUid();
        put("Places/home", map("userId", uid, "name", "Home", "location", map("lat", 40.1, "long", -3.2)));
        put("Places/office", map("userId", uid, "name", "Office"));
        // The place with another userId must stay out of the cache.
        put("Places/elsewhere", map("userId", "someone-else", "name", "Theirs"));

        DataSourceCache cache = InitApp.getCache();
        // The cache fills through listeners on the main looper, so it is empty until the looper is
        // idled.
        idle();
        assertEquals(new HashSet<>(Arrays.asList("home", "office")), cache.getPlaces().keySet());
        assertEquals("Home", cache.getPlaces().get("home").name);
        assertEquals(40.1, (Double) cache.getPlaces().get("home").location.get("lat"), 0);

        // No new getCache call is needed: put idles, so the listener has already added this place
        // by the next assert.
        put("Places/flat", map("userId", uid, "name", "Flat"));
        assertEquals(new HashSet<>(Arrays.asList("home", "office", "flat")), cache.getPlaces().keySet());

        InitApp.getAuth().signOut();
        InitApp.getAuth().signInWithEmailAndPassword("next@mail.com", "secret");
        put("Places/loft", map("userId", InitApp.getAuth().getUid(), "name", "Loft"));
        // Asked again after the change of user, the cache holds only loft, so the first user's
        // places are not carried over.
        DataSourceCache next = InitApp.getCache();
        idle();
        assertEquals(new HashSet<>(Arrays.asList("loft")), next.getPlaces().keySet());
    }
}
