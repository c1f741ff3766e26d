// Stand-in for Google Maps' GoogleMap: records what would be drawn instead of rendering it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.*;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate lastCameraUpdate;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options.getPosition());
        markers.add(marker);
        return marker;
    }
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }
    /**
     * Only stores the update and nothing moves, whereas the real map animates its camera to the
     * new position.
     */
    public void animateCamera(CameraUpdate update) { lastCameraUpdate = update; }
    /** Markers added and not yet removed, in order. */
    public List<Marker> getMarkers() { return markers; }
    /** Polylines added and not yet removed, in order. */
    public List<Polyline> getPolylines() { return polylines; }
    /** The last update given to animateCamera, or null. */
    public CameraUpdate getLastCameraUpdate() { return lastCameraUpdate; }
}
