/*
 * Stand-in for BitmapDescriptor of play-services-maps, which is not served here in a version built
 * on the support library: names the drawable of a marker icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
