// Stand-in for Google Maps' CameraUpdate: a move to a camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    CameraUpdate(CameraPosition position) { this.position = position; }
    public CameraPosition getCameraPosition() { return position; }
}
