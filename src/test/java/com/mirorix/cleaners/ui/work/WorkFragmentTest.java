/*
 * Exercises the work screen inside MainActivity against records written through Backoffice.
 * startWork stores a cleaner, a client's place and an order joining them with chosen stateIds,
 * then starts MainActivity. fix feeds GPS fixes through the LocationManager shadow after moving
 * the clock past the presenter's interval. click, visibility, text, googleMap and arrivalSeconds
 * read what the screen made of them. The tests cover the unavailable, available, coming and
 * in-progress groups, the state and location values written back, and that nothing is written
 * after the activity is destroyed.
 */
package com.mirorix.cleaners.ui.work;

import static com.mirorix.cleaners.Backoffice.get;
import static com.mirorix.cleaners.Backoffice.idle;
import static com.mirorix.cleaners.Backoffice.map;
import static com.mirorix.cleaners.Backoffice.put;
import static com.mirorix.cleaners.Backoffice.signedInCleaner;
import static com.mirorix.cleaners.Backoffice.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.mirorix.cleaners.R;
import com.mirorix.cleaners.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /**
     * The place's coordinates; the fixes in the tests are small offsets from them.
     */
    private static final double PLACE_LAT = 40.4168;
    private static final double PLACE_LONG = -3.7038;

    /**
     * Set by startWork and read by the asserts.
     */
    private String cleanerKey;
    private String orderKey;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void grantLocation() {
        // Granted at install, as the manifest's target of 22 has it on a device.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void startWork(long cleanerState, long orderState) {
        cleanerKey = signedInCleaner(cleanerState);
        String placeKey = unique("place");
        // The address is a list of lines, shown joined by a newline; the location uses lat and
        // long keys.
        put("Places/" + placeKey, map("userId", "client", "name", "Home",
                "address", Arrays.asList("1 Gran Via", "28013 Madrid"),
                "location", map("lat", PLACE_LAT, "long", PLACE_LONG)));
        orderKey = unique("order");
        // The order links cleaner, client and place by key; its stateId together with the
        // cleaner's decides which group opens.
        put("Orders/" + orderKey, map("cleanerId", cleanerKey, "userId", "client", "placeId", placeKey,
                "date", "2026-12-20 10:00", "estimatedHours", 2.5, "serviceType", "basicCleaning", "stateId", orderState));
        // The controller is kept so tests can pause, resume or destroy the activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void fix(double latitude, double longitude) {
        fix(latitude, longitude, null);
    }

    /** Sends a fix; then runs, if given, a task queued ahead of what the fix sets off. */
    private void fix(double latitude, double longitude, Runnable then) {
        // The presenter asks for a fix at most every 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow delivers the fix to the listeners registered with the system LocationManager.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        if (then != null) {
            new Handler(Looper.getMainLooper()).post(then);
        }
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private int visibility(int groupId) {
        return activity.findViewById(groupId).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private GoogleMap googleMap() {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.work_map_view)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The callback runs on the main looper, so the map is read after idle; null means it never
        // became ready.
        idle();
        return map[0];
    }

    private int arrivalSeconds() {
        // e.g. "3 min : 20 sec" gives 200; any other text fails the assert.
        Matcher m = Pattern.compile("(\\d+) min : (\\d+) sec").matcher(text(R.id.work_order_arrival_time));
        assertTrue(m.matches());
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    @Test
    public void lookingForJobsSendsFixesUntilTheSearchIsCancelled() {
        startWork(2, 3);
        // Cleaner state 2 opens the unavailable group.
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_unavailable_group));

        click(R.id.work_state_button);
        assertEquals(1L, get("Cleaners/" + cleanerKey + "/stateId"));
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_available_group));
        assertEquals(View.GONE, visibility(R.id.work_cleaner_unavailable_group));
        fix(40.5, -3.6);
        // While searching, each fix is written as the cleaner's location under lat and long.
        assertEquals(map("lat", 40.5, "long", -3.6), get("Cleaners/" + cleanerKey + "/location"));

        click(R.id.work_cancel_search);
        assertEquals(2L, get("Cleaners/" + cleanerKey + "/stateId"));
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_unavailable_group));
        assertEquals(View.GONE, visibility(R.id.work_cleaner_available_group));
        fix(40.6, -3.5);
        // Back in state 2 the fix isn't written, so the first location stays.
        assertEquals(map("lat", 40.5, "long", -3.6), get("Cleaners/" + cleanerKey + "/location"));

        // Leaving the screen stops the fixes, and later states no longer reach it.
        click(R.id.work_state_button);
        controller.pause().stop().destroy();
        fix(40.7, -3.4);
        put("Cleaners/" + cleanerKey + "/stateId", 2L);
        put("Cleaners/" + cleanerKey + "/stateId", 1L);
        fix(40.8, -3.3);
        // Still the first location: none of the fixes after the cancel or the destroy was written.
        assertEquals(map("lat", 40.5, "long", -3.6), get("Cleaners/" + cleanerKey + "/location"));
    }

    @Test
    public void assignedJobShowsTheOrderThePlaceAndTheRoute() {
        startWork(4, 6);
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_comming_group));
        // 2.5 estimated hours shows as 2:30, the half hour being 30 minutes.
        assertEquals("2:30 hrs.", text(R.id.work_order_estimated_hours));
        // Only the day part of the stored date, before the space, is shown.
        assertEquals("2026-12-20", text(R.id.work_order_date));
        assertEquals("1 Gran Via\n28013 Madrid", text(R.id.work_order_address));
        // The serviceType key basicCleaning shows as BASIC CLEANING.
        assertEquals("BASIC CLEANING", text(R.id.work_order_cleanning_type));
        // Before any fix the map holds just the place pin, with the camera centred on the place.
        GoogleMap map = googleMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(PLACE_LAT, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(R.drawable.pin, map.getMarkers().get(0).getIcon().getResourceId());
        assertEquals(PLACE_LONG, map.getLastCameraUpdate().getCameraPosition().target.longitude, 1e-9);

        fix(40.43, -3.70);
        // The first fix adds the cleaner marker and a route polyline.
        assertEquals(2, map.getMarkers().size());
        assertEquals(R.drawable.cleaner_icon, map.getMarkers().get(1).getIcon().getResourceId());
        assertFalse(map.getPolylines().isEmpty());
        // At 40.43 the cleaner is about 0.0132° (1.5 km) north of the place; at 40.46 about
        // 0.0432° (4.8 km), so the shown arrival time must grow.
        int near = arrivalSeconds();
        fix(40.46, -3.70);
        assertTrue(arrivalSeconds() > near);
        // Travelling leaves the cleaner in state 4.
        assertEquals(4L, get("Cleaners/" + cleanerKey + "/stateId"));

        controller.pause().resume();
        fix(40.45, -3.70);
        // After a pause and resume, a new fix still leaves two markers rather than adding a second
        // cleaner marker.
        assertEquals(2, map.getMarkers().size());

        // The screen is left while a route is on its way.
        fix(40.44, -3.70, new Runnable() {
            @Override
            public void run() {
                // No assert follows: the test passes as long as the result arriving after destroy
                // throws nothing.
                controller.pause().stop().destroy();
            }
        });
    }

    @Test
    public void arrivingStartsTheOrderAndFinishingEndsIt() {
        startWork(4, 6);

        // 0.00005° of latitude is about 5.6 m, near enough for the screen to treat the cleaner as
        // arrived.
        fix(PLACE_LAT + 0.00005, PLACE_LONG);
        assertEquals(3L, get("Cleaners/" + cleanerKey + "/stateId"));
        assertEquals(2L, get("Orders/" + orderKey + "/stateId"));
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_in_progress_group));
        assertEquals(View.GONE, visibility(R.id.work_cleaner_comming_group));
        assertEquals("2026-12-20", text(R.id.work_order_date_2));
        assertEquals("BASIC CLEANING", text(R.id.work_order_cleanning_type_2));

        click(R.id.work_finish_order_button);
        assertEquals(3L, get("Orders/" + orderKey + "/stateId"));
        assertEquals(2L, get("Cleaners/" + cleanerKey + "/stateId"));
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_unavailable_group));
    }

    @Test
    public void cancellingTheAssignedOrderFreesTheCleaner() {
        startWork(4, 6);

        click(R.id.work_cancel_order_button);

        assertEquals(7L, get("Orders/" + orderKey + "/stateId"));
        assertEquals(2L, get("Cleaners/" + cleanerKey + "/stateId"));
        assertEquals(View.VISIBLE, visibility(R.id.work_cleaner_unavailable_group));
    }
}
