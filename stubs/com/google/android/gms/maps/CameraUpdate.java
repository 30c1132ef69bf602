// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// A camera move: to a point at a zoom, or to the centre of bounds keeping the zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition current) {
        float newZoom = zoom != null ? zoom : (current != null ? current.zoom : 0);
        return new CameraPosition(target, newZoom);
    }
}
