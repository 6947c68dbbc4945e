/*
 * Lets the user pick a delivery location on a Google map, turns the map centre into an address,
 * and checks whether that postal code can be shipped to. Each time the camera settles,
 * onCameraIdle geocodes the centre with the platform Geocoder and falls back to AddressUtility
 * when the lookup fails or finds no postal code. Both paths fill the shared address fields and
 * call checkPincodeAvailability, which asks HomeManager and gets its answer through the
 * ShippingAvailabilityListener callbacks. Autocomplete picks and the current-location button only
 * move the camera, so they end up on the same path. On proceed, fromFlag decides whether the
 * chosen fields are saved to AppPreference and another screen opened, or handed back to the caller
 * as intent extras.
 */
package in.wellerio.reseller.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.Quotes;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.home.ShippingAvailabilityListener;
import in.wellerio.reseller.home.shipping_availability.Header;
import in.wellerio.reseller.home.shipping_availability.Item;
import in.wellerio.reseller.home.shipping_availability.ListItem;
import in.wellerio.reseller.home.shipping_availability.ShippingAvailabilityAdapter;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AddressUtility;
import in.wellerio.reseller.utility.AppPermission;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.ExpandableHeightListView;
import in.wellerio.reseller.utility.MapAddress;
import in.wellerio.reseller.utility.PlaceArrayAdapter;
import in.wellerio.reseller.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One screen that serves as map, Places and location callback target, camera listener and receiver
 * of both the shipping-check and the fallback address-lookup results, so all of them share the
 * fields below.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, ShippingAvailabilityListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, AddressUtility.AddressListener {

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.delivery_textview)
    TextView addressTextView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.info_layout)
    LinearLayout infoLinearLayout;

    @BindView(in.wellerio.reseller.R.id.address_edittext)
    AutoCompleteTextView mAutocompleteTextView;

    @BindView(R.id.current_location_FAB)
    FloatingActionButton currentFAB;

    /**
     * Passed to the permission request and matched again in onRequestPermissionsResult to
     * recognise the answer.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Used as the result code given to setResult, so the caller receives 2 rather than RESULT_OK.
     */
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    /**
     * Client id given to enableAutoManage.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;

    /**
     * Stays null until onMapReady runs; a current-location tap before then throws inside
     * getCurrentLocation and is caught there.
     */
    private GoogleMap googleMap;

    private AppPreference preference;

    /**
     * Address parts of the most recently resolved map centre, overwritten by each geocoder or
     * AddressUtility result; previousPostalCode holds the code from the last shipping check so an
     * unchanged code can reuse the cached response.
     */
    private String address, area, city, state, postalCode, previousPostalCode, subLocality;

    private PlaceArrayAdapter mPlaceArrayAdapter;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Null until the first address or place selection arrives; the proceed button uses it as the
     * sign that a location is ready.
     */
    private String addressLine;

    private ProgressDialog progressDialog;

    /**
     * Last fix from the fused provider, cached so later getCurrentLocation calls can centre on it
     * right away instead of on the default point.
     */
    private Location location;

    private AlertDialog alertDialog;

    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Read from the FROM_FLAG extra: 1 saves the choice and opens login, 2 saves it and opens the
     * home screen, and any other value returns the address to the caller.
     */
    private int fromFlag;

    private double latitude, longitude;

    /**
     * Result of the latest shipping check. It is set true on success and false on failure or
     * timeout, and is not reset when the map moves.
     */
    private boolean isShippingAvailable = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its custom fonts to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent, which selects the return-to-caller branch in
        // onClick.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        // Auto-managed so the client connects and disconnects with the activity's lifecycle; the
        // activity itself receives the connection callbacks and any connection failure.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID,
                        this).addConnectionCallbacks(this)
                .build();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, which is where location and camera work
        // begins.
        mapFragment.getMapAsync(this);

        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        // Created without a client; onConnected hands it one once the connection is ready, so
        // early typing gets no suggestions.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        progressDialog = new ProgressDialog(this);
        // This dialog is shown at the start of each geocode and dismissed by whichever address or
        // shipping callback finishes the lookup.
        progressDialog.setMessage("Checking...");
        progressDialog.setCancelable(false);

        titleTextView.setText(R.string.select_your_location);

        preference = new AppPreference(this);

        // With fromFlag 1 the back arrow is hidden, so leaving this screen that way means choosing
        // a location.
        if (fromFlag == 1) {
            backImageView.setVisibility(View.GONE);
        } else {
            backImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Moving the camera here triggers onCameraIdle, so the first address lookup starts without
        // any user action.
        getCurrentLocation();
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
    }

    /**
     * To request for current location, if available move the camera to current location,
     * otherwise to the default location; a marker is added at the default location
     */
    private void getCurrentLocation() {
        try {
            // Without permission a request is started and the code below still centres the map on
            // the default point; once the user grants it, onRequestPermissionsResult calls this
            // method again.
            if (AppPermission.checkLocationPermission(this) != PackageManager.PERMISSION_GRANTED) {
                AppPermission.requestLocationPermission(this,
                        LOCATION_REQUEST_CODE);
            } else {
                // The last known location arrives asynchronously, usually after the synchronous
                // block below has already run, so this callback moves the camera a second time.
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(
                        new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                LatLng latLng;
                                float zoom;
                                // A null location means the provider has no fix yet; the map then
                                // shows the fixed default point at a wider zoom of 12 instead of
                                // 17.
                                if (location != null) {
                                    MapActivity.this.location = location;

                                    latLng = new LatLng(MapActivity.this.location
                                            .getLatitude(), MapActivity.this.location.getLongitude());
                                    zoom = 17.0f;
                                } else {
                                    latLng = new LatLng(19.8762, 75.3433);
                                    zoom = 12.0f;
                                }
                                MarkerOptions markerOptions = new MarkerOptions();
                                LatLng latLngDefault = new LatLng(19.8762, 75.3433);
                                markerOptions.title(getString(R.string.app_name));
                                markerOptions
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable
                                                .ic_delivery_location));
                                markerOptions.position(latLngDefault);
                                markerOptions.draggable(true);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        latLng, zoom));

                                // The marker always sits at the fixed default point, not at the
                                // camera target, and each call of this method adds another one.
                                googleMap.addMarker(markerOptions);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
            }

            LatLng latLng;
            float zoom;
            // Runs at once on every call, using the location cached by an earlier success, so on
            // the first call this centres on the default point.
            if (location == null) {
                latLng = new LatLng(19.8762, 75.3433);
                zoom = 12.0f;
            } else {
                latLng = new LatLng(location
                        .getLatitude(), location.getLongitude());
                zoom = 17.0f;
            }
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLngDefault = new LatLng(19.8762, 75.3433);
            markerOptions.title(getString(R.string.app_name));
            markerOptions
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable
                            .ic_delivery_location));
            markerOptions.position(latLngDefault);
            markerOptions.draggable(true);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, zoom));

            googleMap.addMarker(markerOptions);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * To check shipping availability or not
     */
    private void checkPincodeAvailability() {

        // A request is needed when the postal code changed, none was sent before, or HomeManager
        // holds no response with data. For example, after a check for 431001, moving within the
        // same area and getting 431001 again replays onSuccessShippingAvailability from the cached
        // response without a network call.
        if (previousPostalCode == null || !previousPostalCode.equals(postalCode)
                || HomeManager.getInstance().getShippingAvailabilityResponse() == null
                || HomeManager.getInstance().getShippingAvailabilityResponse().getData() == null) {
            // With a null postal code no request is sent and previousPostalCode becomes null, so
            // the next non-null code always triggers a fresh check.
            if (postalCode != null) {
                // Registers this activity so HomeManager's result comes back through the
                // ShippingAvailabilityListener methods below.
                HomeManager.getInstance().registerShippingAvailabilityListener(this);
                HomeManager.getInstance().sendShippingAvailabilityRequest(postalCode);
            }

        } else if (previousPostalCode.equals(postalCode)) {
            onSuccessShippingAvailability();
        }
        previousPostalCode = postalCode;
    }

    private void getAddressFromLatLng(LatLng latLng) {
        progressDialog.show();
        // getFromLocation blocks the calling thread, here the UI thread, while it waits for
        // results, asking for at most five.
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 5);
            if (addressList != null && addressList.size() > 0) {
                // Keeps the comma-separated parts before the one that matches subLocality once its
                // spaces are removed. For "12 Main Road, Westend, Metro City" with subLocality
                // "Westend", the loop stops at " Westend" and addressLine becomes "12 Main Road,
                // ". If no part matches, the whole line is kept, with a trailing ", ".
                String[] addArray = addressList.get(0).getAddressLine(0).split(",");

                StringBuilder stringBuilder = new StringBuilder();
                for (String fullAdd : addArray) {
                    if (fullAdd.replace(" ", "").equals(
                            addressList.get(0).getSubLocality())) {
                        break;
                    }
                    stringBuilder.append(fullAdd).append(", ");
                }

                latitude = latLng.latitude;
                longitude = latLng.longitude;
                addressLine = stringBuilder.toString();
                address = addressList.get(0).getFeatureName();
                area = addressList.get(0).getThoroughfare();
                subLocality = addressList.get(0).getSubLocality();
                state = addressList.get(0).getAdminArea();
                // Some geocoders return the literal text "null", so both it and a real null count
                // as missing; city becomes "Westend, Metro City" when a sublocality exists and
                // just the locality otherwise.
                if (subLocality != null && !subLocality.equals("null")) {
                    city = addressList.get(0).getSubLocality() + ", " +
                            addressList.get(0).getLocality();
                } else {
                    city = addressList.get(0).getLocality();
                }
                postalCode = addressList.get(0).getPostalCode();

                // The first result may lack a postal code, so the remaining results are scanned
                // until one has it. If none do, the address service is asked as well, and
                // checkPincodeAvailability sends no request until it answers.
                for (int i = 0; postalCode == null && i < addressList.size(); i++) {
                    postalCode = addressList.get(i).getPostalCode();
                }
                if (postalCode == null) {
                    AddressUtility.getLocationFormGoogle(latLng, this);
                }

                // The full first address line is shown here, while addressLine holds only the
                // trimmed part.
                addressTextView.setText(addressList.get(0).getAddressLine(0));

                checkPincodeAvailability();
            } else {
                // An empty result also goes to the fallback lookup, which answers in
                // onSuccessAddress or onFailedAddress and dismisses the progress dialog there.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Geocoder throws IOException when its backend cannot be reached, so the same fallback
            // is used.
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }


    /**
     * To show the shipping dialog; only shown when there is no adapter (delivery unavailable)
     *
     * @param adapter ShippingAvailable listView Adapter
     */
    private void showShippingDialog(ShippingAvailabilityAdapter adapter) {
        try {
            // Dismissing first keeps at most one shipping dialog on screen. With a non-null
            // adapter, nothing further is shown after this dismissal.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapActivity.this);
            View promptUserView = LayoutInflater.from(MapActivity.this)
                    .inflate(R.layout.dialog_check_shipping, null);
            alertDialogBuilder.setView(promptUserView);

            TextView warningTextView = (TextView) promptUserView
                    .findViewById(R.id.warning_textview);
            TextView headerTitleTextView = (TextView) promptUserView
                    .findViewById(R.id.header_textview);

            ExpandableHeightListView listView = (ExpandableHeightListView) promptUserView
                    .findViewById(R.id.listview);

            Button cancelButton = (Button) promptUserView.findViewById(R.id.cancel_button);

            ImageView closeImageView = (ImageView) promptUserView.findViewById(R.id.close_imageview);

            if (adapter == null) {
                listView.setVisibility(View.GONE);

                headerTitleTextView.setText(R.string.unable_to_delivery_here);

                // The message comes from HomeManager's cached response, so it reflects the most
                // recent shipping request.
                warningTextView.setText(HomeManager.getInstance()
                        .getShippingAvailabilityResponse().getErrorMessage());


                alertDialog = alertDialogBuilder.create();
                // Not cancelable, so back presses and outside taps do nothing; only the cancel
                // button and the close icon dismiss it.
                alertDialog.setCancelable(false);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });


                // Window settings must be applied after create() because the dialog's window does
                // not exist before that.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color
                        .TRANSPARENT));
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.back_imageview, R.id.proceed_button, R.id.current_location_FAB})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.proceed_button) {
            // addressLine stays null until an address is found or a place selected. Until then,
            // proceeding only shows a wait message.
            if (addressLine != null) {
                // Branches 1 and 2 store the same fields in preferences; they differ only in the
                // screen opened and in whether this activity finishes.
                if (fromFlag == 1) {
                    preference.setLocality(city);
                    if (subLocality == null || subLocality.equals("null")) {
                        // A single space is stored instead of null or "null" when there is no
                        // sublocality.
                        preference.setSubLocality(" ");
                    } else {
                        preference.setSubLocality(subLocality);
                    }
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setState(state);
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);

                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP removes any activities above an existing
                    // LoginActivity and reuses that instance rather than starting a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (fromFlag == 2) {
                    preference.setLocality(city);
                    if (subLocality == null || subLocality.equals("null")) {
                        preference.setSubLocality(" ");
                    } else {
                        preference.setSubLocality(subLocality);
                    }
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setState(state);
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);

                    Intent intent = new Intent(this, MainActivity.class);
                    // This activity is not finished here, so it stays on the back stack under the
                    // home screen.
                    startActivity(intent);
                } else {
                    // When the last shipping check did not succeed, coordinates are zeroed and all
                    // extras are sent as null, so the caller gets no address.
                    if (!isShippingAvailable) {
                        latitude = 0.0;
                        longitude = 0.0;
                        address = null;
                        area = null;
                        city = null;
                        state = null;
                        subLocality = null;
                        postalCode = null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", address);
                    intent.putExtra("AREA", area);
                    intent.putExtra("CITY", city);
                    intent.putExtra("STATE", state);
                    intent.putExtra("PINCODE", postalCode);
                    setResult(MAP_ACTIVITY_REQUEST_CODE, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, R.string.error_wait, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.current_location_FAB) {
            // Re-centres the map, which triggers onCameraIdle and a fresh address lookup.
            getCurrentLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only the first result is checked because only one location permission request is
            // made with this code; an empty array, which the platform sends when a request is
            // interrupted, is ignored.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    getCurrentLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }


    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Utils.hideKeyboard(MapActivity.this);
            // The adapter item holds the place id, which is resolved to full place details
            // asynchronously through the Places GeoData API.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            PendingResult<PlaceBuffer> result = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            result.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // A failed lookup leaves the map and fields unchanged.
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);

                // The camera move below fires onCameraIdle, which geocodes the new centre and
                // overwrites addressLine and the other fields with the geocoder's result.
                addressLine = place.getAddress().toString();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        place.getLatLng(), 17.0f));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    @Override
    public void onConnected(Bundle bundle) {
        // Autocomplete queries need a connected client; it is cleared while the connection is
        // suspended and handed back on reconnect.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onSuccessShippingAvailability() {
        try {
            // Skipped while the activity is finishing, so no dialog is attached to a closing
            // window.
            if (!isFinishing()) {
                isShippingAvailable = true;

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Flattens the response into one list: for each quote with slot pricing, a Header
                // for the slot, a column-title row of from, to and cost, then one row per price
                // band. One quote with two price bands gives four items.
                ArrayList<Item> list = new ArrayList<>();
                if (HomeManager.getInstance().getShippingAvailabilityResponse().getData() != null) {
                    for (int j = 0; j < HomeManager.getInstance().getShippingAvailabilityResponse()
                            .getData().length; j++) {
                        List<Quotes> quotesList = new ArrayList<>();
                        quotesList.addAll(Arrays.asList(HomeManager.getInstance()
                                .getShippingAvailabilityResponse().getData()[j].getQuote()));
                        for (int i = 0; i < quotesList.size(); i++) {
                            if (quotesList.get(i).getSlotPricing() != null) {
                                list.add(new Header(quotesList.get(i).getSlotPricing().getSlot()));
                                list.add(new ListItem(getResources().getString(R.string.from),
                                        getResources().getString(R.string.to),
                                        getResources().getString(R.string.cost)));
                                for (int x = 0; x < quotesList.get(i).getSlotPricing()
                                        .getPricing().length; x++) {
                                    list.add(new ListItem(quotesList.get(i).getSlotPricing()
                                            .getPricing()[x].getFrom(),
                                            quotesList.get(i).getSlotPricing()
                                                    .getPricing()[x].getTo(),
                                            quotesList.get(i).getSlotPricing()
                                                    .getPricing()[x].getCost()));
                                }
                            }
                        }
                    }
                    ShippingAvailabilityAdapter adapter = new ShippingAvailabilityAdapter(this,
                            list);

                    // showShippingDialog only builds a dialog for a null adapter, so here it just
                    // dismisses any open shipping dialog.
                    showShippingDialog(adapter);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedShippingAvailability() {
        isShippingAvailable = false;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (!isFinishing()) {
            // Passing null selects the "unable to deliver here" dialog, which shows the error text
            // from the response.
            showShippingDialog(null);
        }
    }

    @Override
    public void onTimeoutShippingAvailability(String message) {
        // A timeout only clears the flag and the progress dialog; no message is shown to the user.
        isShippingAvailable = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Hides the overlay controls while the map is dragged so they do not cover it.
        infoLinearLayout.setVisibility(View.GONE);
        mAutocompleteTextView.setVisibility(View.GONE);
        currentFAB.setVisibility(View.GONE);
    }

    @Override
    public void onCameraIdle() {
        infoLinearLayout.setVisibility(View.VISIBLE);
        mAutocompleteTextView.setVisibility(View.VISIBLE);
        currentFAB.setVisibility(View.VISIBLE);

        // Fires after every camera move, including the ones made in code by getCurrentLocation and
        // place selection, so each settled position is geocoded.
        getAddressFromLatLng(googleMap.getCameraPosition().target);
    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Status 1 means a usable address, 3 means none was found, and any other status or a
            // null result gets a retry message.
            if (mapAddress != null && mapAddress.getStatus() == 1) {
                // Trims the complete address the same way as the geocoder path, but stops at the
                // part that matches getAddress2 after its spaces are removed.
                String[] addArray = mapAddress.getCompleteAddress().split(",");

                StringBuilder stringBuilder = new StringBuilder();
                for (String fullAdd : addArray) {
                    if (fullAdd.replace(" ", "").equals(
                            mapAddress.getAddress2())) {
                        break;
                    }
                    stringBuilder.append(fullAdd).append(", ");
                }

                latitude = mapAddress.getLatitude();
                longitude = mapAddress.getLongitude();
                // area is not set on this path; it keeps the value from an earlier geocoder result.
                addressLine = stringBuilder.toString();
                address = mapAddress.getAddress1();
                city = mapAddress.getCity();

                state = mapAddress.getState();
                // A null pincode here reaches checkPincodeAvailability, which then sends no
                // request.
                postalCode = mapAddress.getPincode();
                subLocality = mapAddress.getAddress2();

                addressTextView.setText(mapAddress.getCompleteAddress());

                checkPincodeAvailability();
            } else if (mapAddress != null && mapAddress.getStatus() == 3) {
                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
                addressTextView.setText(null);
            } else {
                Toast.makeText(this, "Please try after sometime.", Toast.LENGTH_SHORT).show();
                addressTextView.setText(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only the displayed text is cleared; the address fields and addressLine keep their
        // earlier values, so proceed may still use an older location.
        addressTextView.setText(null);
    }
}
