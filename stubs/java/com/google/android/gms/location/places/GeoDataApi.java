/*
 * Stand-in for GeoDataApi of the old Places API, which is not served here: answers from the places
 * of StandInPlaces instead of a Google service. Results are ready at once; a result callback is
 * delivered on the main thread, and await() returns at once on any thread (the host runs a
 * widget Filter on the main thread, where the real API's await() refuses).
 */
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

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
        return new Ready<>(new PlaceBuffer(status, found));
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
        return new Ready<>(new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions));
    }

    /** A result that is ready at once. */
    private static final class Ready<R extends Result> extends PendingResult<R> {
        private final R result;
        private volatile boolean canceled;

        Ready(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
