// Stand-in for Google Maps' PolylineOptions: the points, width and colour of a line; nothing draws them.
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    /**
     * Arguments are dropped here, while the real options keep the points, width and colour for
     * getPoints, getWidth and getColor.
     */
    public PolylineOptions add(LatLng... points) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions color(int color) { return this; }
}
