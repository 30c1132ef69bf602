// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// Builds the bounds that hold every point it is given.
package com.google.android.gms.maps.model;

public class g {
    private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

    public g a(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Math.min(west, point.longitude);
        east = Math.max(east, point.longitude);
        return this;
    }

    public LatLngBounds a() {
        return new LatLngBounds(south, west, north, east);
    }
}
