/*
 * Collects a guest's shipping address, validates it, and sends it through GuestManager; on success
 * it opens DeliveryMethodActivity with a formatted copy of the address. When the screen is created
 * it asks CustomFieldManager for custom fields. When they arrive they are cached in a Room table,
 * read back per location, and built into widgets inside parentLinearLayout. Each widget is paired
 * with a CustomFieldDynamicView whose value its listener keeps current, and the proceed click
 * turns these pairs into nested JSON. City and pincode can come from a Places autocomplete pick,
 * geocoded with Geocoder and falling back to AddressUtility, or from MapActivity's result.
 */
package in.wellerio.reseller.place_order;

import android.app.ProgressDialog;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.custom_fields.CustomField;
import in.wellerio.reseller.custom_fields.CustomFieldDynamicView;
import in.wellerio.reseller.custom_fields.CustomFieldListener;
import in.wellerio.reseller.custom_fields.CustomFieldManager;
import in.wellerio.reseller.custom_fields.Custom_field_value;
import in.wellerio.reseller.db.CustomFieldDatabase;
import in.wellerio.reseller.delivery_method.DeliveryMethodActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.signup.MapActivity;
import in.wellerio.reseller.utility.AddressUtility;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.MapAddress;
import in.wellerio.reseller.utility.PlaceArrayAdapter;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the listener for five sources: guest address submission results, Google API client
 * connection events, AddressUtility's reverse-geocoding fallback, and CustomFieldManager's field
 * download. Each callback only updates this screen's views or fields, so the listener
 * registrations in onCreate and proceedClick must happen before the matching requests are sent.
 */
public class AddressActivity extends AppCompatActivity implements GuestPaymentAddressListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener, CustomFieldListener {

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.firstname_edittext)
    EditText firstNameEditText;
    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstnameTextInputLayout;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastnameTextInputLayout;
    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileInputLayout;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    /**
     * Overlay made visible while the guest address request is pending; the failure and timeout
     * callbacks hide it, and onResume hides it when the user returns to this screen.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;
    /**
     * Container for the dynamically built custom field widgets; each one is inserted just before
     * its current last child, so that child stays at the bottom.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    /**
     * Identifies the MapActivity launch, so onActivityResult reads the address extras only for
     * that request.
     */
    private static final int MAP_REQUEST_CODE = 1;
    /**
     * Identifier passed to enableAutoManage for the auto-managed Places client.
     */
    private static final int GOOGLE_API_CLIENT_ID = 1;
    /**
     * Font applied to every dynamically created widget, because those views are not styled by the
     * inflated layout alone.
     */
    private Typeface typeface;
    /**
     * Rebuilt from scratch on each proceed click, so a new click never carries over values from an
     * earlier one.
     */
    private JsonObject customFieldJsonObject, accountJsonObject, addressJsonObject;
    /**
     * Hold one CustomFieldDynamicView per fetched field in build order. The value listeners
     * replace the entry at the field's build index, and proceedClick reads the lists in that
     * order.
     */
    private ArrayList<CustomFieldDynamicView> accountDynamicViewArrayList, addressDynamicViewArrayList;
    /**
     * Places client; the autocomplete adapter receives it only after onConnected and loses it
     * again on suspension.
     */
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * city and pincode are shared by the map result, the Geocoder path and the AddressUtility
     * callback; mobile and paymentAddress are saved in proceedClick and read later in
     * onSuccessGuestPaymentAddress.
     */
    private String city, paymentAddress, pincode, mobile;
    /**
     * Blocks the screen until the custom field download reports success, failure or timeout; each
     * of the three callbacks dismisses it.
     */
    private ProgressDialog progressDialog;
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets custom fonts apply to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // The listener is registered before the request is sent, so no custom field callback can
        // be missed.
        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();

        // Not cancelable, so the user cannot interact until the custom field callbacks have
        // decided whether extra fields appear.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and routes connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        titleTextView.setText(R.string.add_shipping_address);

        // The filter is built once and handed to the place adapter together with
        // Utils.DEFAULT_LOCATION to shape the city suggestions.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setTypeFilter(4).build();

        // Picking a suggestion runs mAutocompleteClickListener, which trims the text to the city
        // name and starts a place lookup to fill the pincode.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        // The city watcher clears the pincode on every edit, so any pincode shown always belongs
        // to the city currently entered.
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));

        // Created empty here; setCustomFields appends to them, and proceedClick skips a list only
        // if it is null.
        accountDynamicViewArrayList = new ArrayList<>();
        addressDynamicViewArrayList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from DeliveryMethodActivity or MapActivity brings the user back here, so a
        // loader left visible by a successful submission is hidden again.
        if (loaderLayout.getVisibility() == View.VISIBLE) {
            loaderLayout.setVisibility(View.GONE);
        }

        // Without a connection the user is sent to InternetActivity; this check runs on every
        // resume, not only the first.
        if (!NetworkManager.isConnected(AddressActivity.this)) {
            startActivity(new Intent(AddressActivity.this, InternetActivity.class));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The email watcher is attached after creation, so validation feedback appears while the
        // user types rather than only on proceed.
        emailEditText.addTextChangedListener(new TextWatcher(emailEditText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.proceed_button, R.id.back_imageview, R.id.map_button})
    public void proceedClick(View view) {
        // One handler serves all three clicks by branching on the clicked view's id.
        if (view.getId() == R.id.proceed_button) {
            String firstName = firstNameEditText.getText().toString().trim();
            String lastName = lastNameEditText.getText().toString().trim();
            // Stored in the field rather than a local, because onSuccessGuestPaymentAddress saves
            // it as the guest mobile after the asynchronous reply.
            mobile = mobileEditText.getText().toString().trim();
            String email = emailEditText.getText().toString().trim();
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            // These locals shadow the city and pincode fields, so the request uses exactly what is
            // on screen, including any manual edits after a map or autocomplete fill.
            String city = cityEditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();

            // The custom field payload is built before validation runs, so it is rebuilt on every
            // click even when validation then fails.
            customFieldJsonObject = new JsonObject();
            // For example, a text field "12" holding "Blue" and a checkbox field "15" holding
            // ["3", "4"] give {"account":{"12":"Blue","15":["3","4"]}}. Entries with a null id or
            // null value are left out.
            if (accountDynamicViewArrayList != null) {
                accountJsonObject = new JsonObject();
                for (int i = 0; i < accountDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = accountDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null) {
                        if (customFieldDynamicView.getValue() != null) {
                            // Checkbox values are stored as bracketed text, so they are parsed
                            // back into a real JSON array; any other type, or a checkbox value
                            // without brackets, is sent as a plain string property.
                            if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                                JsonElement jsonElement = new JsonParser().parse(customFieldDynamicView.getValue());
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                accountJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                            } else {
                                accountJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                            }
                        }
                    }
                }
                // Since both lists are created in onCreate, the "account" and "address" keys are
                // both always present, even as empty objects when no fields exist.
                customFieldJsonObject.add("account", accountJsonObject);
            }

            if (addressDynamicViewArrayList != null) {
                addressJsonObject = new JsonObject();
                for (int i = 0; i < addressDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = addressDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null) {
                        if (customFieldDynamicView.getValue() != null) {
                            if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                                JsonElement jsonElement = new JsonParser().parse(customFieldDynamicView.getValue());
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                addressJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                            } else {
                                addressJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                            }
                        }
                    }
                }
                customFieldJsonObject.add("address", addressJsonObject);
            }

            // Email is optional: an empty entry is sent as null rather than as an empty string.
            if (email.isEmpty()) {
                email = null;
            }

            // The && chain stops at the first failing check, so only that field shows an error and
            // takes focus; later fields keep their previous error state until the next click.
            if (validateFirstName() && validateLastName() && validateMobile() && validateEmailAddress() && validateAddress1() && validateCity() && validatePincode()) {
                Utils.hideKeyboard(AddressActivity.this);
                String fullAddress = address1 + " " + address2;
                // The loader stays visible on success and is hidden only by the failure and
                // timeout callbacks or by onResume.
                loaderLayout.setVisibility(View.VISIBLE);
                // Four lines: name, mobile, both address lines, then city and pincode, for example
                // "First Last\n9876543210\nLine1 Line2\nCity 123456". It is kept in a field for
                // DeliveryMethodActivity.
                paymentAddress = firstName + " " + lastName + "\n" + mobile + "\n" + address1 + " " + address2 + "\n" + city + " " + pincode;
                // Registration comes before the request so the success, failure or timeout
                // callback reaches this activity.
                GuestManager.getInstance().registerGuestPaymentAddressListener(this);
                GuestManager.getInstance().sendGuestPaymentAddressRequest(firstName, lastName, mobile, email, address1, address2, city, pincode, "99", "1476", true, customFieldJsonObject);
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.map_button) {
            Intent intent = new Intent(AddressActivity.this, MapActivity.class);
            // The map screen's reply is read in onActivityResult under MAP_REQUEST_CODE.
            startActivityForResult(intent, MAP_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data, for example when the map screen is left with back, changes
        // nothing.
        if (requestCode == MAP_REQUEST_CODE) {
            if (data != null) {
                String address = data.getStringExtra("ADDRESS");
                city = data.getStringExtra("CITY");
                pincode = data.getStringExtra("PINCODE");
                // The map's address text goes into the second address line, leaving the first line
                // as the user typed it.
                address2EditText.setText(address);
                // City is set before pincode because the city watcher clears the pincode on any
                // change; the reverse order would wipe the map's pincode. The false argument keeps
                // the dropdown from filtering again.
                cityEditText.setText(city, false);
                pincodeEditText.setText(pincode);
            }
        }
    }

    /**
     * Runs after AutoCompleteTextView has written the chosen suggestion into the field, which is
     * why the field's text, not the adapter item, is trimmed below.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Utils.hideKeyboard(AddressActivity.this);
            // The place id is taken from the adapter item at the clicked position and used for the
            // detail lookup below.
            String placeId = String.valueOf(mPlaceArrayAdapter.getItem(i).placeId);
            String cityStr = cityEditText.getText().toString();
            // Keeps only the text before the first comma of the chosen suggestion. For example,
            // "New Delhi, Delhi, India" becomes "New Delhi". Text without a space is kept as is.
            if (cityStr.contains(" ")) {
                String[] cityArray = cityStr.split(",");
                // This setText also fires the city watcher and clears the pincode; the place
                // lookup started below then fills it again.
                cityEditText.setText(cityArray[0], false);
            }
            // The lookup is asynchronous; its result is delivered to mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Turns the chosen place into coordinates and passes them to getAddressFromLatLng; a failed
     * status ends without changing any field.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                // Only the first place in the buffer is used, since a lookup by a single id is
                // expected to return that place.
                final Place place = places.get(0);
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Reverse-geocodes coordinates into city and pincode using the device Geocoder first, and
     * falls back to AddressUtility, whose result arrives in onSuccessAddress, when Geocoder gives
     * no results or throws.
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(AddressActivity.this);
        try {
            // Up to five candidate addresses are requested, so the loop below has more than one
            // result to search for a postal code.
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if ((addressList != null) && (addressList.size() > 0)) {
                // City always comes from the first result, even when that result has no postal
                // code.
                city = addressList.get(0).getLocality();
                pincode = addressList.get(0).getPostalCode();
                int j = 0;
                // Takes the first non-null postal code. For example, with results [no code,
                // "411001", "411002"], index 0 gives null, index 1 gives "411001" and the loop
                // stops. If no result has a code, pincode stays null and the field is emptied.
                while (pincode == null && j < addressList.size()) {
                    pincode = addressList.get(j).getPostalCode();
                    j++;
                }
                // Only the pincode field is written; the city field keeps the trimmed suggestion
                // text set in the click listener.
                pincodeEditText.setText(pincode);
            } else {
                AddressUtility.getLocationFormGoogle(latLng, AddressActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, AddressActivity.this);
        }
    }

    @Override
    public void onSuccessGuestPaymentAddress() {
        // set guest mobile
        AppPreference appPreference = new AppPreference(AddressActivity.this);
        // The guest mobile is saved here, after the server accepted the address, not when the user
        // clicked proceed.
        appPreference.setGuestMobile(mobile);
        Intent intent = new Intent(AddressActivity.this, DeliveryMethodActivity.class);
        // DeliveryMethodActivity receives the formatted address built in proceedClick under the
        // key PAYMENT_ADDRESS.
        intent.putExtra("PAYMENT_ADDRESS", paymentAddress);
        // If DeliveryMethodActivity is already on the back stack, the activities above it are
        // closed and that instance is reused instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onFailedGuestPaymentAddress() {
        loaderLayout.setVisibility(View.GONE);
        // The message shown comes from the response GuestManager stored for this request.
        Utils.showAlertDialog(AddressActivity.this, "Alert!", GuestManager.getInstance().getGuestPaymentAddressResponse().getErrorMessage());
    }

    @Override
    public void onTimeoutGuestPaymentAddress(String message) {
        // Hides the loader so the user can correct the form and try again.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The adapter can query place suggestions only once the client is connected, so the client
        // is handed over here rather than in onCreate.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The adapter is detached from the client while it is suspended.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        // Used only when AddressUtility reports status 1; any other status or a null result leaves
        // city and pincode unchanged.
        if (mapAddress != null) {
            if (mapAddress.getStatus() == 1) {
                city = mapAddress.getCity();
                pincode = mapAddress.getPincode();
                // As in the Geocoder path, only the pincode field is written, while city is kept
                // in the field for later use.
                pincodeEditText.setText(pincode);
            }
        }
    }

    @Override
    public void onFailedAddress() {
    }

    @Override
    public void onSuccessCustomField() {
        // The blocking dialog ends here whatever happens next, so a failure while building fields
        // does not leave the screen locked.
        progressDialog.dismiss();
        // The preference is set before setCustomFields runs, because that method builds widgets
        // only when this flag is true.
        preference.setCustomField(true);
        // allowMainThreadQueries lets the DAO run on the UI thread, and
        // fallbackToDestructiveMigration drops and recreates the table on a schema version change
        // instead of failing.
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        try {
            if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                // The table is cleared first so the insert replaces the cache instead of mixing
                // old and new field definitions.
                customFieldDatabase.daoAccess().deleteAll();
                customFieldDatabase.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
                // Account fields are built before address fields, so the account widgets appear
                // above the address widgets in the form.
                setCustomFields("account");
                setCustomFields("address");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailedCustomField() {
        progressDialog.dismiss();
        // Stored as false, so a later call to setCustomFields builds no widgets.
        preference.setCustomField(false);
    }

    @Override
    public void onTimeoutCustomField(String msg) {
        progressDialog.dismiss();
        preference.setCustomField(false);
        // On timeout the flag is cleared as on failure, and the timeout message is also shown.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Validation of editText
     */

    private boolean validateFirstName() {
        // Each validator enables and sets the error on its TextInputLayout and requests focus when
        // the check fails, and disables the error when it passes. First name needs at least 2
        // characters after trimming.
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;
        } else {
            firstnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateLastName() {
        // Last name has the same rule as first name: at least 2 characters after trimming.
        if (lastNameEditText.getText().toString().trim().length() < 2) {
            lastnameTextInputLayout.setErrorEnabled(true);
            lastnameTextInputLayout.setError(getString(R.string.error_last_name));
            lastnameTextInputLayout.requestFocus();
            return false;
        } else {
            lastnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobile() {
        // The mobile number must be exactly 10 characters after trimming its ends; for example,
        // "98765 43210" has 11 characters and fails. Characters are not checked for being digits
        // here.
        String mobileNumber = mobileEditText.getText().toString().trim();
        // The error is enabled before the check and disabled again when the check passes, so the
        // layout ends up enabled only in the failing case.
        mobileInputLayout.setErrorEnabled(true);
        if (mobileNumber.length() != 10) {
            mobileInputLayout.setError(getString(R.string.error_mobile));
            mobileEditText.requestFocus();
            return false;
        } else {
            mobileInputLayout.setError(null);
            mobileInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Email is optional: an empty entry passes and clears any error, while non-empty text must
     * match Android's Patterns.EMAIL_ADDRESS. The email watcher calls this on every keystroke.
     */
    private boolean validateEmailAddress() {
        String emailAddress = emailEditText.getText().toString().trim();
        emailInputLayout.setErrorEnabled(true);
        if (emailAddress.length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                emailInputLayout.setError(getString(R.string.error_email));
                emailEditText.requestFocus();
                return false;
            } else {
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
            }
        } else {
            emailInputLayout.setError(null);
            emailInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress1() {
        // The first address line needs at least 3 characters after trimming.
        if (address1EditText.getText().toString().trim().length() < 3) {
            address1TextInputLayout.setErrorEnabled(true);
            address1TextInputLayout.setError(getString(R.string.error_address));
            address1TextInputLayout.requestFocus();
            return false;
        } else {
            address1TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress2() {
        // Same 3-character rule as the first line, applied to the second address line.
        if (address2EditText.getText().toString().trim().length() < 3) {
            address2TextInputLayout.setErrorEnabled(true);
            address2TextInputLayout.setError(getString(R.string.error_address));
            address2TextInputLayout.requestFocus();
            return false;
        } else {
            address2TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateCity() {
        // City needs at least 3 characters after trimming, whether it was typed, picked from
        // suggestions or set from the map.
        if (cityEditText.getText().toString().trim().length() < 3) {
            cityTextInputLayout.setErrorEnabled(true);
            cityTextInputLayout.setError(getString(R.string.error_city));
            cityTextInputLayout.requestFocus();
            return false;
        } else {
            cityTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePincode() {
        // Pincode needs at least 6 characters after trimming; longer input is accepted, and digits
        // are not checked here.
        if (pincodeEditText.getText().toString().trim().length() < 6) {
            pincodeInputLayout.setErrorEnabled(true);
            pincodeInputLayout.setError(getString(R.string.error_pincode));
            pincodeInputLayout.requestFocus();
            return false;
        } else {
            pincodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Enum to initialize Widget type
     */

    private enum CUSTOM_FIELD {
        /**
         * Widget kinds that setCustomFields can build, each mapped from one server type string:
         * "radio" to RADIOGROUP, "select" to SPINNER, and the others by the matching lower-case
         * name.
         */
        TEXT, TEXTAREA, RADIOGROUP, SPINNER, CHECKBOX, DATE, TIME, DATETIME
    }

    /**
     * TextWatcher
     */

    class TextWatcher implements android.text.TextWatcher {

        /**
         * One watcher class serves the email and city fields; onTextChanged checks which view it
         * is attached to in order to choose the behaviour.
         */
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (view.getId() == R.id.email_edittext) {
                // Validating on each change shows or clears the email error while the user types.
                validateEmailAddress();
            } else if (view.getId() == R.id.city_edittext) {
                // a changed city invalidates the entered pincode
                pincodeEditText.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Setting of custom_field data
     */

    private void setCustomFields(String location) {
        // Builds the widgets for one location ("account" or "address") from the cached Room rows.
        // It does nothing when the custom field flag is false or the manager's response has no
        // data.
        if (preference.isCustomFiled()) {
            // A separate database instance is built for each call; it uses the same table name as
            // onSuccessCustomField, so it reads the rows inserted there.
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
            try {
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    final List<CustomField> dataList;
                    // The DAO result is cast to ArrayList, and dataList is final so the anonymous
                    // listeners below can read each field's location later.
                    dataList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation(location);
                    final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Every widget fills the width, wraps its height and gets a 16 dp bottom
                    // margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(AddressActivity.this, 16));
                    for (int i = 0; i < dataList.size(); i++) {
                        // A fresh holder is created for each field, and every listener below
                        // closes over its own holder, so updates never cross fields.
                        CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        CUSTOM_FIELD type;

                        // Maps the server's type string to a widget kind; any string not listed
                        // here gives null.
                        switch (dataList.get(i).getType()) {
                            case "text":
                                type = CUSTOM_FIELD.TEXT;
                                break;
                            case "date":
                                type = CUSTOM_FIELD.DATE;
                                break;
                            case "textarea":
                                type = CUSTOM_FIELD.TEXTAREA;
                                break;
                            case "radio":
                                type = CUSTOM_FIELD.RADIOGROUP;
                                break;
                            case "select":
                                type = CUSTOM_FIELD.SPINNER;
                                break;
                            case "checkbox":
                                type = CUSTOM_FIELD.CHECKBOX;
                                break;
                            case "time":
                                type = CUSTOM_FIELD.TIME;
                                break;
                            case "datetime":
                                type = CUSTOM_FIELD.DATETIME;
                                break;
                            default:
                                type = null;
                        }

                        // unknown types get no widget but are still added to the lists below
                        if (type != null) switch (type) {
                            // Plain text field: the hint gets " *" when the field is required, and
                            // the first stored value is the starting text.
                            case TEXT:
                                TextInputLayout textView = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_textview, null);
                                textView.setLayoutParams(layoutParams);
                                if (dataList.get(i).isRequired()) {
                                    textView.setHint(dataList.get(i).getName() + " *");
                                } else {
                                    textView.setHint(dataList.get(i).getName());
                                }
                                final EditText editText = textView.findViewById(R.id.edit_textview);
                                // The widget's view id is the numeric custom field id, which
                                // CustomFieldDynamicView keeps as viewId. A non-numeric id throws
                                // NumberFormatException, the outer catch takes it, and no later
                                // field of this location is built.
                                editText.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                // Reads the first element of the stored value list, so the list
                                // must not be empty; an empty list throws and ends building in the
                                // outer catch.
                                editText.setText(dataList.get(i).getValue().get(0));
                                editText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(editText.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(textView);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                // The starting value is the trimmed prefilled text, so an
                                // untouched field is still sent in the payload.
                                customFieldDynamicView.setValue(editText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView1 = customFieldDynamicView;
                                final int positionIndex5 = i;
                                // Keeps the holder's value equal to the trimmed text after every
                                // edit, so proceedClick reads what is on screen.
                                editText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView1.setValue(editText.getText().toString().trim());
                                        if (dataList.get(positionIndex5).getLocation().equalsIgnoreCase("account")) {
                                            // The set stores the same holder already added at this
                                            // index at the end of the loop; the setValue call
                                            // above is what changes the value proceedClick reads.
                                            accountDynamicViewArrayList.set(positionIndex5, finalCustomFieldDynamicView1);
                                        } else if (dataList.get(positionIndex5).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex5, finalCustomFieldDynamicView1);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });
                                // Inserting at childCount - 1 places the widget just before the
                                // container's last child, so fields appear in build order above
                                // it.
                                parentLinearLayout.addView(textView, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Same as the text case with the same layout, but the input type
                            // allows several lines and single-line mode is turned off.
                            case TEXTAREA:
                                TextInputLayout layoutEditText = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_textview, null);
                                layoutEditText.setLayoutParams(layoutParams);
                                if (dataList.get(i).isRequired()) {
                                    layoutEditText.setHint(dataList.get(i).getName() + " *");
                                } else {
                                    layoutEditText.setHint(dataList.get(i).getName());
                                }
                                final EditText editTextArea = layoutEditText.findViewById(R.id.edit_textview);
                                editTextArea.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                editTextArea.setText(dataList.get(i).getValue().get(0));
                                editTextArea.setTypeface(typeface);
                                editTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editTextArea.setSingleLine(false);
                                customFieldDynamicView.setViewId(editTextArea.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(layoutEditText);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView11 = customFieldDynamicView;
                                final int positionIndex8 = i;
                                editTextArea.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView11.setValue(editTextArea.getText().toString().trim());
                                        if (dataList.get(positionIndex8).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex8, finalCustomFieldDynamicView11);
                                        } else if (dataList.get(positionIndex8).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex8, finalCustomFieldDynamicView11);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });
                                parentLinearLayout.addView(layoutEditText, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Radio group: one RadioButton per allowed value, with the button id
                            // set to the numeric value id.
                            case RADIOGROUP:
                                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                RadioGroup radioGroup = linearLayout.findViewById(R.id.radioGroupLayout);
                                // The container, not the RadioGroup, takes the field id as its
                                // view id, so that id does not clash with the button ids inside
                                // the group.
                                linearLayout.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                TextView radioGroupName = linearLayout.findViewById(R.id.radioGroupNametextview);
                                if (dataList.get(i).isRequired()) {
                                    radioGroupName.setText(dataList.get(i).getName() + " *");
                                } else {
                                    radioGroupName.setText(dataList.get(i).getName());
                                }
                                radioGroupName.setTypeface(typeface);
                                linearLayout.setLayoutParams(layoutParams);
                                customFieldDynamicView.setViewId(linearLayout.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(linearLayout);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                // The starting value is the stored value id as text; an empty
                                // string means no choice yet.
                                customFieldDynamicView.setValue(dataList.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                for (int j = 0; j < dataList.get(i).getCustom_field_value().size(); j++) {
                                    RadioButton radioButton = new RadioButton(AddressActivity.this);
                                    radioButton.setId(Integer.parseInt(dataList.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    radioButton.setText(dataList.get(i).getCustom_field_value().get(j).getName());
                                    // Pre-checks the button whose id equals the stored value. The
                                    // empty-string test runs first, because Integer.parseInt("")
                                    // would throw.
                                    if (!dataList.get(i).getValue().get(0).equalsIgnoreCase("") && radioButton.getId() == Integer.parseInt(dataList.get(i).getValue().get(0))) {
                                        radioButton.setChecked(true);
                                    }
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());
                                }
                                final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                                final int positionIndex = i;
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                        // Stores the checked button's id, which is the value id,
                                        // as text.
                                        finalCustomFieldDynamicView2.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        if (dataList.get(positionIndex).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex, finalCustomFieldDynamicView2);
                                        } else if (dataList.get(positionIndex).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex, finalCustomFieldDynamicView2);
                                        }
                                    }
                                });
                                parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Dropdown: the names are shown, while spinnerIdList holds the value
                            // ids in the same order, so a selected position maps straight to an
                            // id.
                            case SPINNER:
                                LinearLayout linearLayoutSpinner = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_spinner, null);
                                TextView spinnerName = linearLayoutSpinner.findViewById(R.id.spinnerNametextview);
                                if (dataList.get(i).isRequired()) {
                                    spinnerName.setText(dataList.get(i).getName() + " *");
                                } else {
                                    spinnerName.setText(dataList.get(i).getName());
                                }
                                spinnerName.setTypeface(typeface);
                                linearLayoutSpinner.setLayoutParams(layoutParams);
                                final Spinner spinner = new Spinner(AddressActivity.this);
                                // The Spinner is created in code and takes the field id as its
                                // view id, then is appended under the label from the inflated
                                // layout.
                                spinner.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dataList.get(i).getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                String selection = null;
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                for (int j = 0; j < dataList.get(i).getCustom_field_value().size(); j++) {
                                    spinnerIdList.add(dataList.get(i).getCustom_field_value().get(j).getCustom_field_value_id());
                                    stringArrayList.add(dataList.get(i).getCustom_field_value().get(j).getName());
                                    // Finds the name to preselect. For example, ids ["7","8"] with
                                    // names ["Small","Large"] and stored value "8" give selection
                                    // "Large", which getPosition turns into position 1.
                                    if (dataList.get(i).getValue() != null && !dataList.get(i).getValue().get(0).equalsIgnoreCase("") && dataList.get(i).getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                        selection = stringArrayList.get(j);
                                    }
                                }
                                // The adapter holds only names, which is why the position lookup
                                // above goes through the name.
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AddressActivity.this, android.R.layout.simple_spinner_item, stringArrayList);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(arrayAdapter);
                                if (selection != null)
                                    spinner.setSelection(arrayAdapter.getPosition(selection));
                                final CustomFieldDynamicView finalCustomFieldDynamicView3 = customFieldDynamicView;
                                final int positionIndex2 = i;
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The position is looked up in spinnerIdList, so the
                                        // stored value is the id, not the shown name.
                                        finalCustomFieldDynamicView3.setValue(spinnerIdList.get(i));
                                        if (dataList.get(positionIndex2).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex2, finalCustomFieldDynamicView3);
                                        } else if (dataList.get(positionIndex2).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex2, finalCustomFieldDynamicView3);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                linearLayoutSpinner.addView(spinner, linearLayoutSpinner.getChildCount());
                                parentLinearLayout.addView(linearLayoutSpinner, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Checkbox group: one CheckBox per allowed value, tracking the chosen
                            // values in selectedValue, which all boxes of this field share.
                            case CHECKBOX:
                                LinearLayout linearLayoutCheckBox = (LinearLayout) layoutInflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                // As with radio groups, the container takes the field id, leaving
                                // the value ids to the checkboxes inside.
                                linearLayoutCheckBox.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                TextView checkBoxName = linearLayoutCheckBox.findViewById(R.id.checkBoxNametextview);
                                if (dataList.get(i).isRequired()) {
                                    checkBoxName.setText(dataList.get(i).getName() + " *");
                                } else {
                                    checkBoxName.setText(dataList.get(i).getName());
                                }
                                checkBoxName.setTypeface(typeface);
                                linearLayoutCheckBox.setLayoutParams(layoutParams);
                                customFieldDynamicView.setViewId(linearLayoutCheckBox.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(linearLayoutCheckBox);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                // Starting value from the stored list. For example, ["3","4"]
                                // becomes "[3, 4]", and [""] becomes "[]". proceedClick parses
                                // either as a JSON array.
                                customFieldDynamicView.setValue(Arrays.toString(dataList.get(i).getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final ArrayList<Custom_field_value> selectedValue = new ArrayList<>();
                                for (int j = 0; j < dataList.get(i).getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(AddressActivity.this);
                                    // Each box owns one Custom_field_value object; checking adds
                                    // that object to the shared list and unchecking removes the
                                    // same object.
                                    final Custom_field_value custom_field_value = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(dataList.get(i).getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(dataList.get(i).getCustom_field_value().get(j).getName());
                                    for (int k = 0; k < dataList.get(i).getValue().size(); k++) {
                                        // Pre-checks and records any box whose id is in the stored
                                        // values; empty strings are skipped before parsing so
                                        // parseInt never sees "".
                                        if (!dataList.get(i).getValue().get(k).equalsIgnoreCase("") && Integer.parseInt(dataList.get(i).getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            selectedValue.add(custom_field_value);
                                        }
                                    }
                                    // The 8 dp left padding separates the box from its label.
                                    checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);
                                    final ArrayList<Custom_field_value> finalSelectedValue = selectedValue;
                                    final CustomFieldDynamicView finalCustomFieldDynamicView4 = customFieldDynamicView;
                                    final int position = i;
                                    // The listener is attached after the pre-check above, so
                                    // setting the initial checked state does not add the value to
                                    // the list a second time.
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            if (checkBox.isChecked()) {
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                finalSelectedValue.add(custom_field_value);
                                            } else if (!checkBox.isChecked()) {
                                                finalSelectedValue.remove(custom_field_value);
                                            }
                                            // Rebuilds the value from the current selection with
                                            // each id quoted. For example, ids 3 then 5 give ["3",
                                            // "5"], a JSON array of strings that proceedClick
                                            // parses.
                                            String[] values = new String[finalSelectedValue.size()];
                                            for (int i = 0; i < finalSelectedValue.size(); i++) {
                                                values[i] = "\"" + finalSelectedValue.get(i).getCustom_field_value_id() + "\"";
                                            }
                                            finalCustomFieldDynamicView4.setValue(Arrays.toString(values));
                                            if (dataList.get(position).getLocation().equalsIgnoreCase("account")) {
                                                accountDynamicViewArrayList.set(position, finalCustomFieldDynamicView4);
                                            } else if (dataList.get(position).getLocation().equalsIgnoreCase("address")) {
                                                addressDynamicViewArrayList.set(position, finalCustomFieldDynamicView4);
                                            }
                                        }
                                    });
                                    linearLayoutCheckBox.addView(checkBox, linearLayoutCheckBox.getChildCount());
                                }
                                parentLinearLayout.addView(linearLayoutCheckBox, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Date field: the text box cannot take focus, so no keyboard opens,
                            // and tapping it opens the date picker from Utils.
                            case DATE:
                                TextInputLayout layoutEditTextDate = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_date, null);
                                layoutEditTextDate.setLayoutParams(layoutParams);
                                if (dataList.get(i).isRequired()) {
                                    layoutEditTextDate.setHint(dataList.get(i).getName() + " *");
                                } else {
                                    layoutEditTextDate.setHint(dataList.get(i).getName());
                                }
                                final EditText dateEditText = layoutEditTextDate.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                dateEditText.setText(dataList.get(i).getValue().get(0));
                                // With focus disabled, a click is the only way to change the
                                // value, through the picker writing into this EditText.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(layoutEditTextDate);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView5 = customFieldDynamicView;
                                final int positionIndex3 = i;
                                // The watcher picks up whatever text the picker writes and copies
                                // it into the holder.
                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView5.setValue(dateEditText.getText().toString().trim());
                                        if (dataList.get(positionIndex3).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex3, finalCustomFieldDynamicView5);
                                        } else if (dataList.get(positionIndex3).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex3, finalCustomFieldDynamicView5);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDate(AddressActivity.this, dateEditText);
                                    }
                                });
                                parentLinearLayout.addView(layoutEditTextDate, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Time field: built like the date field with its own layout, and a tap
                            // opens Utils.selectTime.
                            case TIME:
                                TextInputLayout layoutEditTextTime = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_time, null);
                                layoutEditTextTime.setLayoutParams(layoutParams);
                                if (dataList.get(i).isRequired()) {
                                    layoutEditTextTime.setHint(dataList.get(i).getName() + " *");
                                } else {
                                    layoutEditTextTime.setHint(dataList.get(i).getName());
                                }
                                final EditText timeEditText = layoutEditTextTime.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                timeEditText.setText(dataList.get(i).getValue().get(0));
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(layoutEditTextTime);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView6 = customFieldDynamicView;
                                final int positionIndex4 = i;
                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView6.setValue(timeEditText.getText().toString().trim());
                                        if (dataList.get(positionIndex4).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex4, finalCustomFieldDynamicView6);
                                        } else if (dataList.get(positionIndex4).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex4, finalCustomFieldDynamicView6);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectTime(AddressActivity.this, timeEditText);
                                    }
                                });
                                parentLinearLayout.addView(layoutEditTextTime, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Date-and-time field: reuses the date layout and its date_edittext
                            // view, and differs only in opening Utils.selectDateAndTime on tap.
                            case DATETIME:
                                TextInputLayout layoutEditTextDatetime = (TextInputLayout) layoutInflater.inflate(R.layout.field_updateprofile_date, null);
                                layoutEditTextDatetime.setLayoutParams(layoutParams);
                                if (dataList.get(i).isRequired()) {
                                    layoutEditTextDatetime.setHint(dataList.get(i).getName() + " *");
                                } else {
                                    layoutEditTextDatetime.setHint(dataList.get(i).getName());
                                }
                                final EditText dateTimeEditText = layoutEditTextDatetime.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(dataList.get(i).getCustom_field_id()));
                                dateTimeEditText.setText(dataList.get(i).getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(dataList.get(i).isRequired());
                                customFieldDynamicView.setViewType(dataList.get(i).getType());
                                customFieldDynamicView.setCustomFieldView(layoutEditTextDatetime);
                                customFieldDynamicView.setCustom_field_id(dataList.get(i).getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(dataList.get(i).getCustom_field_value());
                                final CustomFieldDynamicView finalCustomFieldDynamicView7 = customFieldDynamicView;
                                final int positionIndex6 = i;
                                dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        finalCustomFieldDynamicView7.setValue(dateTimeEditText.getText().toString().trim());
                                        if (dataList.get(positionIndex6).getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(positionIndex6, finalCustomFieldDynamicView7);
                                        } else if (dataList.get(positionIndex6).getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(positionIndex6, finalCustomFieldDynamicView7);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });
                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDateAndTime(AddressActivity.this, dateTimeEditText);
                                    }
                                });
                                parentLinearLayout.addView(layoutEditTextDatetime, parentLinearLayout.getChildCount() - 1);
                                break;
                        }

                        // Every fetched row is added to its location's list here, including rows
                        // of unknown type, so list indexes match dataList positions for the
                        // listeners' set calls. A location other than "account" or "address" is
                        // added to neither list.
                        if (dataList.get(i).getLocation().equalsIgnoreCase("account")) {
                            accountDynamicViewArrayList.add(customFieldDynamicView);
                        } else if (dataList.get(i).getLocation().equalsIgnoreCase("address")) {
                            addressDynamicViewArrayList.add(customFieldDynamicView);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while building ends this location's loop; widgets already added
                // stay, and the activity keeps running.
                e.printStackTrace();
            }
        }
    }
}
