/*
 * Stand-in for Marker of play-services-maps, which is not served here in a version built on the
 * support library: a marker the map keeps, made from its options.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
