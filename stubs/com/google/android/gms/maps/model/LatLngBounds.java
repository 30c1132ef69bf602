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

    // Builds the bounds that hold every point it is given.
    public static class Builder {
        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        /**
         * With no points this gives infinities; the library throws.
         */
        public LatLngBounds build() {
            return new LatLngBounds(south, west, north, east);
        }
    }
}
