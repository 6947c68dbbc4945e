/*
 * Stand-in for Place of the old Places API, which is not served here: one place of
 * StandInPlaces.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
