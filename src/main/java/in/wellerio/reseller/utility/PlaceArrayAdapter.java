/*
 * Supplies place suggestions to an AutoCompleteTextView. The filter's performFiltering runs on a
 * worker thread and calls getPredictions, which asks the Places API for matches to the typed text
 * within mBounds and mPlaceFilter and blocks until the answer arrives. publishResults then
 * replaces mResultList on the UI thread, and getCount and getItem read that list. mGoogleApiClient
 * is shared state that is set from outside; while it is null no request is made.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView from the Places autocomplete API. Nothing is suggested
 * while no connected GoogleApiClient is set.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {

    /**
     * Null whenever no connected client has been given. getPredictions checks it on each call.
     */
    private GoogleApiClient mGoogleApiClient;
    private final AutocompleteFilter mPlaceFilter;
    private final LatLngBounds mBounds;
    /**
     * Starts empty, so getCount is 0 before any filtering. Each successful result replaces the
     * list rather than adding to it.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();

    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    /**
     * Called with the client once it is connected, and with null when it stops.
     */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // A client that is not yet connected is stored as null, so no request goes out until a
        // connected client is passed.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            mGoogleApiClient = null;
        } else {
            mGoogleApiClient = googleApiClient;
        }
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Runs on the filter's worker thread and waits for the predictions.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (mGoogleApiClient == null) {
            return null;
        }
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);
        // await blocks the worker thread for up to 60 seconds, so this must never run on the UI
        // thread.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
        if (!autocompletePredictions.getStatus().isSuccess()) {
            Crashlytics.log("Place autocomplete failed: " + autocompletePredictions.getStatus().toString());
            // The buffer is released on the failure path here and after copying on the success
            // path.
            autocompletePredictions.release();
            return null;
        }
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
        // getFullText(null) returns the text with no style spans applied.
        for (AutocompletePrediction prediction : autocompletePredictions) {
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        autocompletePredictions.release();
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint skips the lookup, and the result stays at count 0.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> list = getPredictions(constraint);
                    if (list != null) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty or failed lookup leaves the old mResultList in place but calls
                // notifyDataSetInvalidated, which tells the view the data is no longer valid.
                if (results != null && results.count > 0) {
                    // results.values holds the ArrayList built in getPredictions, which is why the
                    // unchecked cast is needed.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * One suggestion: the place id and the text shown in the list.
     */
    public class PlaceAutocomplete {
        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // AutoCompleteTextView shows an item's toString and puts it into the field when the
            // item is picked, so the description is the visible text.
            return description.toString();
        }
    }
}
