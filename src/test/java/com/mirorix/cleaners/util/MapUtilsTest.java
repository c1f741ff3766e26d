/*
 * Checks MapUtils.getDistance on one known pair of points in every DistanceUnit.
 */
package com.mirorix.cleaners.util;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.mirorix.cleaners.data.model.DistanceUnit;

import org.junit.Test;

public class MapUtilsTest {

    private static final LatLng PARIS = new LatLng(48.8566, 2.3522);
    private static final LatLng LONDON = new LatLng(51.5074, -0.1278);

    @Test
    public void distanceBetweenParisAndLondonInEachUnit() {
        // About 343.5 km; the other units are the same distance over 1609.344 m and 1852 m, and
        // the 0.5 tolerance becomes 500 in meters.
        assertEquals(343.5, MapUtils.getDistance(PARIS, LONDON, DistanceUnit.KILOMETERS), 0.5);
        assertEquals(343500, MapUtils.getDistance(PARIS, LONDON, DistanceUnit.METERS), 500);
        assertEquals(213.4, MapUtils.getDistance(PARIS, LONDON, DistanceUnit.MILES), 0.5);
        assertEquals(185.5, MapUtils.getDistance(PARIS, LONDON, DistanceUnit.NAUTICALMILES), 0.5);
    }
}
