/*
 * Turns a map coordinate into a postal address by sending a reverse-geocoding request to the
 * Google Maps geocode endpoint through the application's shared Volley request queue.
 * getLocationFormGoogle builds the URL and queues the request. When a response arrives, getAddress
 * parses the JSON into a MapAddress that carries a numeric status, and the result or a failure
 * goes to the caller's AddressListener. The listener is called later, when Volley delivers the
 * response, not during the getLocationFormGoogle call itself.
 */
package in.wellerio.reseller.utility;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressUtility {

    /**
     * onSuccessAddress fires for any parsable HTTP response, even when the status inside it is not
     * OK. onFailedAddress fires only on a Volley network or HTTP error.
     */
    public interface AddressListener {

        void onSuccessAddress(MapAddress model);

        void onFailedAddress();
    }

    /**
     * The URL is the maps_api_url string resource followed by the latitude and longitude joined by
     * a comma. For example, 12.5 and 77.25 give geocode/json?latlng=12.5,77.25&sensor=false after
     * the base URL.
     */
    public static void getLocationFormGoogle(final LatLng latLng, final AddressListener addressListener) {

        String url = null;
        try {
            url = ApplicationManager.getInstance().getString(R.string.maps_api_url) + "geocode/json?latlng=" + latLng.latitude + "," + latLng.longitude + "&sensor=false";
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        JsonObjectRequest rq = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The parsed model is passed on even for non-OK statuses, so the caller must read
                // its status to tell an address from a quota or empty-result reply.
                addressListener.onSuccessAddress(getAddress(response, latLng));
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only transport-level failures reach this point, and the VolleyError detail is
                // not passed on to the listener.
                addressListener.onFailedAddress();
            }
        });

        // The request is added to the app-wide queue held by ApplicationManager, which sends it in
        // the background.
        ApplicationManager.getInstance().addToRequestQueue(rq);
    }

    /**
     * Maps the geocoder status string to the numeric codes in the comment below. For OK, it fills
     * the model from the first result only, and the stored coordinate is the requested one, not
     * one read from the response. Any JSONException, including an OK reply with an empty results
     * array, ends with status 0, but fields set before the failure stay on the model.
     */
    @SuppressWarnings("ConstantConditions")
    private static MapAddress getAddress(JSONObject response, LatLng latLng) {
        MapAddress model = new MapAddress();
        try {
            /*
            ERROR = 0;
            SUCCESS = 1;
            OVER_QUERY_LIMIT = 2;
            ZERO_RESULTS = 3;
             */
            String status = response.getString("status");
            if (status.equalsIgnoreCase("OK")) {
                model.setStatus(1);
                model.setLatitude(latLng.latitude);
                model.setLongitude(latLng.longitude);
                JSONArray results = response.getJSONArray("results");
                // Only the first result is read, and later results are ignored.
                JSONObject zero = results.getJSONObject(0);
                JSONArray address_components = zero.getJSONArray("address_components");
                String formatted_address = zero.getString("formatted_address");
                model.setCompleteAddress(formatted_address);
                // Each component is sorted by the first entry of its types array only. A component
                // typed [locality, political] counts as locality, while one whose first type is
                // political goes to address2.
                for (int i = 0; i < address_components.length(); i++) {
                    JSONObject zero2 = address_components.getJSONObject(i);
                    String long_name = zero2.getString("long_name");
                    JSONArray mtypes = zero2.getJSONArray("types");
                    String Type = mtypes.getString(0);
                    // Empty names are skipped so they cannot overwrite a value set by an earlier
                    // component.
                    if (!TextUtils.isEmpty(long_name)) {
                        if (Type.equalsIgnoreCase("street_number")) {
                            // A street number resets address1 to the number plus a trailing space
                            // so that a later route appends to it: 12 followed by Main Road gives
                            // "12 Main Road". If the route comes first, a later street number
                            // overwrites it.
                            model.setAddress1(long_name + " ");
                        } else if (Type.equalsIgnoreCase("route")) {
                            // The null check lets a route with no street number before it give
                            // just the route name.
                            model.setAddress1((model.getAddress1() == null ? "" : model.getAddress1()) + long_name);
                        } else if (Type.equalsIgnoreCase("political")) {
                            // For every type except route, a later component of the same type
                            // replaces the earlier value.
                            model.setAddress2(long_name);
                        } else if (Type.equalsIgnoreCase("locality")) {
                            model.setCity(long_name);
                        } else if (Type.equalsIgnoreCase("administrative_area_level_1")) {
                            model.setState(long_name);
                        } else if (Type.equalsIgnoreCase("country")) {
                            model.setCountry(long_name);
                        } else if (Type.equalsIgnoreCase("postal_code")) {
                            model.setPincode(long_name);
                        }
                    }
                }
            }
            else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                // The quota and empty-result cases are recorded in the Crashlytics log and leave
                // all address fields unset.
                Crashlytics.log("OVER_QUERY_LIMIT");
                model.setStatus(2);
            }
            else if (status.equalsIgnoreCase("ZERO_RESULTS")) {
                Crashlytics.log("ZERO_RESULTS");
                model.setStatus(3);
            }
            else {
                // Any other status string becomes the generic code 0.
                model.setStatus(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A parse failure also reports 0, which the caller cannot tell apart from an unknown
            // status.
            model.setStatus(0);
        }

        return model;
    }
}
