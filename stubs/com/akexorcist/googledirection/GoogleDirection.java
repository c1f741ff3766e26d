// Stand-in for the googledirection library's GoogleDirection: instead of asking a directions
// server, it works out a straight one-step driving route itself.
package com.akexorcist.googledirection;

import static java.util.Collections.singletonList;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.akexorcist.googledirection.model.*;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleDirection {
    /** Average driving speed the route's duration is worked out at. */
    public static final double AVERAGE_SPEED_KMH = 30;
    private LatLng origin;
    private LatLng destination;

    /** The key is accepted and ignored; no server is asked. */
    public static GoogleDirection withServerKey(String serverKey) { return new GoogleDirection(); }
    public GoogleDirection from(LatLng origin) { this.origin = origin; return this; }
    public GoogleDirection to(LatLng destination) { this.destination = destination; return this; }

    /**
     * Posts to the main thread, as a network answer would, an OK direction: one route, leg and
     * step from origin to destination, taking its length at the average speed (whole seconds).
     */
    public void execute(DirectionCallback callback) {
        float[] meters = new float[1];
        Location.distanceBetween(origin.latitude, origin.longitude,
                destination.latitude, destination.longitude, meters);
        long seconds = Math.round(meters[0] * 3.6 / AVERAGE_SPEED_KMH);
        Step step = new Step(origin, destination, new Info(String.valueOf(seconds)));
        Direction direction = new Direction("OK",
                singletonList(new Route(singletonList(new Leg(singletonList(step))))));
        // rawBody is always null and onDirectionFailure is never called, while the library passes
        // the response body and reports request errors through onDirectionFailure.
        new Handler(Looper.getMainLooper())
                .post(() -> callback.onDirectionSuccess(direction, null));
    }
}
