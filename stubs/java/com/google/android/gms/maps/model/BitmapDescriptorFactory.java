/*
 * Stand-in for BitmapDescriptorFactory of play-services-maps, which is not served here in a version
 * built on the support library.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
