// Stand-in for Google Maps' Polyline: a line shown on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> shownOn;
    /** Made by GoogleMap.addPolyline; shownOn is that map's list of polylines. */
    public Polyline(List<Polyline> shownOn) { this.shownOn = shownOn; }
    /** Takes this line off its map. */
    public void remove() { shownOn.remove(this); }
}
