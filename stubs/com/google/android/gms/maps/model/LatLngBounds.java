// Stand-in for Google Play services (not served by any registry here): only what this app calls.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final double south, west, north, east;

    LatLngBounds(double south, double west, double north, double east) {
        this.south = south;
        this.west = west;
        this.north = north;
        this.east = east;
    }
}
