/*
 * Stand-in for CameraPosition of play-services-maps, which is not served here in a version built on
 * the support library: where the camera points and how far it is zoomed.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
