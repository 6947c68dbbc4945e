/*
 * Stand-in for OnMapReadyCallback of play-services-maps, which is not served here in a version
 * built on the support library.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
