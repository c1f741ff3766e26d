// Stand-in for the googledirection library's Step: one stretch of a route and how long it takes.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public final class Step {
    private final LatLng start;
    private final LatLng end;
    private final Info duration;
    public Step(LatLng start, LatLng end, Info duration) {
        this.start = start;
        this.end = end;
        this.duration = duration;
    }
    public LatLng getStartLocation() { return start; }
    public LatLng getEndLocation() { return end; }
    /** Duration in whole seconds. */
    public Info getDuration() { return duration; }
}
