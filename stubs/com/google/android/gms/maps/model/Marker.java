// Stand-in for Google Maps' Marker: a position and an icon shown on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> shownOn;
    private LatLng position;
    private BitmapDescriptor icon;
    /** Made by GoogleMap.addMarker; shownOn is that map's list of markers. */
    public Marker(List<Marker> shownOn, LatLng position) { this.shownOn = shownOn; this.position = position; }
    /** Takes this marker off its map. */
    public void remove() { shownOn.remove(this); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
}
