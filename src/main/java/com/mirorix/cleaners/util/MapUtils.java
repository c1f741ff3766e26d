/*
 * Computes the great-circle distance between two LatLng points with the haversine formula on a
 * spherical earth, then converts the meters to the requested unit.
 */
package com.mirorix.cleaners.util;

import com.google.android.gms.maps.model.LatLng;
import com.mirorix.cleaners.data.model.DistanceUnit;

/**
 * Distances between map points along the earth's surface.
 */
public class MapUtils {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private MapUtils(){
    }

    /**
     * Great-circle (haversine) distance between the two points, in the unit asked for.
     */
    public static double getDistance(LatLng from, LatLng to, DistanceUnit unit){
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // a is the haversine term from the latitude and longitude differences, weighted by the
        // cosines of both latitudes; for Paris to London the result comes to about 343.5 km.
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        // 2R·asin(√a) turns a into arc length in meters.
        double meters = 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
        switch (unit) {
            case MILES:
                return meters / 1609.344;
            case KILOMETERS:
                return meters / 1000;
            case NAUTICALMILES:
                return meters / 1852;
            // METERS and any unit not listed above return the meters unchanged; e.g. 343,500 m is
            // about 213.4 mi and 185.5 nmi by the divisors above.
            default:
                return meters;
        }
    }
}
