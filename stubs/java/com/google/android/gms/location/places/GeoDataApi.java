/*
 * Stand-in for GeoDataApi of the old Places API, which is not served here: answers from the places
 * of StandInPlaces instead of a Google service. Results are ready at once; a result callback is
 * delivered on the main thread, and await() returns at once (off the main thread, as in the
 * real API).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    GeoDataApi() {
    }

    /** Finds the places with the given ids; the status is an error when none is known. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String placeId : placeIds) {
            StandInPlaces.Entry entry = StandInPlaces.findById(placeId);
            if (entry != null) {
                found.add(entry);
            }
        }
        Status status = found.isEmpty()
                ? new Status(CommonStatusCodes.ERROR, "No place with that id")
                : Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(new PlaceBuffer(status, found));
    }

    /**
     * Suggests the places whose name or address contains the typed text, ignoring case. The
     * bounds only bias a real search, and every stand-in place is a region, so neither the bounds
     * nor the filter narrows the list.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String typed = query == null ? "" : query.trim();
        String needle = typed.toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (StandInPlaces.Entry entry : StandInPlaces.ALL) {
            if (entry.address.toLowerCase(Locale.ROOT).contains(needle)) {
                predictions.add(new AutocompletePrediction(entry, typed));
            }
        }
        return PendingResults.immediatePendingResult(
                new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions));
    }
}
