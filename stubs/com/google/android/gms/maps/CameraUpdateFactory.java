// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// Makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding is ignored and the zoom kept; the library zooms to fit.
        return new CameraUpdate(new LatLng((bounds.south + bounds.north) / 2, (bounds.west + bounds.east) / 2), null);
    }
}
