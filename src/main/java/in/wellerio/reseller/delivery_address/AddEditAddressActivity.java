/*
 * Shows a form for creating or changing one delivery address, picked by the FROM_FLAG extra: 1
 * prefills the name from stored preferences and builds custom fields from a local Room table, 2
 * prefills every box and the custom fields from intent extras. Each custom field gets one view,
 * inserted into parentLinearLayout, and one CustomFieldDynamicView record in a list kept at the
 * same index, whose value listeners update as the user edits. On proceed the built-in boxes are
 * validated, custom values are gathered into a JsonObject, the typed state name is matched to a
 * zone id, and DeliveryAddressManager is asked to add or edit, answering through the listener
 * methods below. The city box can be filled from Places autocomplete, whose pick is reverse
 * geocoded to fill pincode and state, with AddressUtility as fallback when Geocoder gives nothing
 * or throws. The map screen can also fill all address boxes through onActivityResult.
 */
package in.wellerio.reseller.delivery_address;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.custom_fields.CustomField;
import in.wellerio.reseller.custom_fields.CustomFieldDynamicView;
import in.wellerio.reseller.custom_fields.Custom_field_value;
import in.wellerio.reseller.db.CustomFieldDatabase;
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
 * Implements the add and edit listeners, both GoogleApiClient callback interfaces and
 * AddressUtility.AddressListener, so this one instance receives request outcomes, Places
 * connection events and fallback geocoding results.
 */
public class AddEditAddressActivity extends AppCompatActivity implements AddAddressListener, EditAddressListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {

    /**
     * MAP_REQUEST_CODE links the map button's startActivityForResult to the check in
     * onActivityResult; GOOGLE_API_CLIENT_ID is the client id handed to enableAutoManage in
     * onCreate.
     */
    private static final int MAP_REQUEST_CODE = 1, GOOGLE_API_CLIENT_ID = 0;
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
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;
    /**
     * An AutoCompleteTextView rather than a plain EditText so Places suggestions can drop down
     * under it; its adapter is set at the end of onCreate.
     */
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.state_edittext)
    EditText stateEdittext;
    @BindView(R.id.state_input_layout)
    TextInputLayout stateTextInputLayout;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    /**
     * Its state is sent with each add or edit request, and on success it decides whether the
     * address and pincode are also written to preferences.
     */
    @BindView(R.id.defaultCheckbox)
    CheckBox defaultCheckBox;
    /**
     * Custom field views are inserted at getChildCount() - 1, that is before this layout's last
     * child, so the last child of the XML layout stays at the bottom below all custom fields.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    /**
     * Shown while a request is in flight; failure, timeout, a state with no zone match and every
     * onResume hide it again.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * 1 means add and 2 means edit; the intent default of 0 sets no title, prefills nothing,
     * builds no custom fields, and proceedClick then matches a zone but sends neither request.
     */
    private int fromFlag;
    /**
     * In edit mode this comes parcelled in the intent; in add mode it is read from the Room table,
     * and it stays null when custom fields are turned off in preferences.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * One record per custom field: each builder loop pass adds exactly one entry after its switch,
     * so entry i belongs to field i, and the listeners rely on that when they write back with
     * set(i, ...). Stays null if no builder ran, which proceedClick checks.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;
    /**
     * addressId is only set in edit mode; company is only read from the edit intent and is passed
     * as null in add mode. address_2, city, state and postcode are overwritten by the map result,
     * a place pick and geocoding; area is filled only from the map.
     */
    private String addressId, company, address_2, city, area, state, postcode;
    private AppPreference preference;
    /**
     * Auto-managed by the activity; it reaches the suggestion adapter only through onConnected.
     */
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Taken once from ApplicationManager and applied to the prefilled boxes in edit mode and to
     * every dynamic custom field view.
     */
    private Typeface typeface;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        // Must follow setContentView, because binding looks the ids up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // sends unresolved failures to onConnectionFailed; addConnectionCallbacks makes
        // onConnected pass the client to the adapter.
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this,
                        GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        // A missing extra yields 0, which matches neither branch below.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        typeface = ApplicationManager.getInstance().getTypeface();

        // Add mode: only the name boxes are prefilled, from the stored profile name.
        if (fromFlag == 1) {
            titleTextView.setText(R.string.add_shipping_address);

            String name = preference.getName();
            // The name is split on single spaces, so "Ann Lee Ray" gives first name "Ann" and last
            // name "Lee", and the rest is dropped; "Ann " (no last name) gives an empty last name.
            // The stored name must be non-null.
            if (name.contains(" ")) {
                String[] nameArray = name.split(" ", -1);
                firstNameEditText.setText(nameArray[0]);
                lastNameEditText.setText(nameArray[1]);
            } else {
                firstNameEditText.setText(name);
            }

            // Builds fields only when the custom field preference is on; otherwise the list stays
            // null and no custom values are sent.
            setCustomFields_Add();
        } else if (fromFlag == 2) {
            titleTextView.setText(R.string.edit_shipping_address);

            // Edit mode: every box is prefilled from extras the caller put into the intent, with
            // the zone id turned back into a state name below.
            String firstName = getIntent().getStringExtra("FIRST_NAME");
            String lastName = getIntent().getStringExtra("LAST_NAME");
            company = getIntent().getStringExtra("COMPANY");
            String address = getIntent().getStringExtra("ADDRESS_1");
            String countryId = getIntent().getStringExtra("COUNTRY_ID");
            address_2 = getIntent().getStringExtra("ADDRESS_2");
            city = getIntent().getStringExtra("CITY");
            String zoneId = getIntent().getStringExtra("ZONE_ID");
            postcode = getIntent().getStringExtra("POSTCODE");
            addressId = getIntent().getStringExtra("ADDRESS_ID");
            // PRIMARY defaults to false when absent, leaving the default box unticked.
            boolean primary = getIntent().getBooleanExtra("PRIMARY", false);
            // The parcelled list carries both the field definitions and the values saved for this
            // address, and setCustomFields_Update uses both.
            customFieldArrayList = getIntent().getParcelableArrayListExtra("CUSTOM_FIELDS");

            defaultCheckBox.setChecked(primary);
            firstNameEditText.setText(firstName);
            lastNameEditText.setText(lastName);
            address1EditText.setText(address);
            address2EditText.setText(address_2);
            // Passing false fills the box without running Places filtering on the prefilled text;
            // the city watcher is not attached yet, so this does not clear the pincode set below.
            cityEditText.setText(city,false);
            // Looks up the display name for ZONE_ID by a full scan; the extra must be non-null
            // here whenever the zone list is non-empty. With no match the state box stays empty
            // and validateState stops the first proceed; with two matches the later one wins.
            for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                if (zoneId.equals(Utils.ZoneArrayList.get(i).getZone_id())) {
                    stateEdittext.setText(Utils.ZoneArrayList.get(i).getName());
                }
            }
            pincodeEditText.setText(postcode);

            // Only this branch applies the typeface to the built-in boxes; in add mode they keep
            // what the layout and the Calligraphy wrapper give them.
            firstNameEditText.setTypeface(typeface);
            lastNameEditText.setTypeface(typeface);
            address1EditText.setTypeface(typeface);
            address2EditText.setTypeface(typeface);
            stateEdittext.setTypeface(typeface);
            cityEditText.setTypeface(typeface);
            pincodeEditText.setTypeface(typeface);

            // Must run after customFieldArrayList is read from the intent above, since it builds
            // from that list.
            setCustomFields_Update();
        }

        // Built once and handed to the suggestion adapter; the type value 4 is passed through as
        // given.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(4)
                .build();

        // Handles a picked suggestion: trims the city text and starts the place detail lookup that
        // leads to geocoding.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);

        // Created without a client; onConnected supplies one and onConnectionSuspended takes it
        // away again.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        // Attached after all prefilling so that setting the city in edit mode keeps the pincode;
        // from now on every city change empties the pincode box, so stale pincodes from an earlier
        // city are not kept.
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides a loader left showing, for example when coming back from another screen while a
        // request was pending.
        if (loaderLayout.getVisibility() == View.VISIBLE)
            loaderLayout.setVisibility(View.GONE);

        // Checked on every resume; when offline the InternetActivity screen is started on top of
        // this form.
        if (!NetworkManager.isConnected(AddEditAddressActivity.this))
            startActivity(new Intent(AddEditAddressActivity.this, InternetActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for five ids, split by view id: proceed submits, back leaves, map opens the map
     * picker, and both the state layout and the state box open the state list.
     */
    @OnClick({R.id.back_imageview, R.id.proceed_button, R.id.map_button, R.id.state_input_layout, R.id.state_edittext})
    public void proceedClick(View view) {
        if (view.getId() == R.id.proceed_button) {
            // Each value is trimmed; the local city and state shadow the fields of the same name,
            // so the fields are untouched here.
            String firstName = firstNameEditText.getText().toString().trim();
            String lastName = lastNameEditText.getText().toString().trim();
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            String city = cityEditText.getText().toString().trim();
            String state = stateEdittext.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();

            // Keyed by custom field id; a field whose id or value is null is left out of the
            // object entirely.
            JsonObject hashMap = new JsonObject();
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null) {
                        if (customFieldDynamicView.getValue() != null) {
                            // A checkbox value wrapped in brackets is sent as a JSON array,
                            // anything else as a string property. Checkbox fields produce "[3, 7]"
                            // at first, which parses as numbers, and "[\"3\", \"7\"]" after a
                            // toggle, which parses as strings.
                            if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                                JsonArray jsonArray = new JsonParser().parse(customFieldDynamicView.getValue()).getAsJsonArray();
                                hashMap.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                            } else {
                                // Every non-checkbox type lands here as a string, for example a
                                // radio option id such as "9" or the date text of a date field.
                                hashMap.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                            }
                        }
                    }
                }
            }

            // The validators run left to right and && stops at the first failure, so only the
            // first bad box shows an error and takes focus. With first name "A" and an empty city,
            // only the first name error appears; the city error shows on the next try.
            if (validateFirstName() && validateLastName() && validateAddress1() && validateCity() && validateState() && validatePincode()) {
                // Keyboard hidden and loader shown before matching; a matched send keeps the
                // loader up until a manager callback hides it or the screen closes.
                Utils.hideKeyboard(AddEditAddressActivity.this);
                loaderLayout.setVisibility(View.VISIBLE);

                // zone_id is found by case-insensitive state name, and the request is sent from
                // inside the match. If no zone name matches, no request goes out, the loader goes
                // and the state is to be picked from the list.
                String zone_id = "";
                for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                    if (state.equalsIgnoreCase(Utils.ZoneArrayList.get(i).getName())) {
                        zone_id = Utils.ZoneArrayList.get(i).getZone_id();

                        // Every request carries this fixed country id; the COUNTRY_ID extra read
                        // in onCreate is not sent.
                        String country_id = "99";
                        if (fromFlag == 1) {
                            // The listener is registered just before each send so the manager's
                            // answer comes back to this instance's add or edit callbacks.
                            DeliveryAddressManager.getInstance().registerAddAddressListener(AddEditAddressActivity.this);
                            DeliveryAddressManager.getInstance().sendAddAddressRequest(firstName, lastName, company, address1, address2, city, pincode, country_id, zone_id, defaultCheckBox.isChecked(), hashMap);
                        } else if (fromFlag == 2) {
                            DeliveryAddressManager.getInstance().registerEditAddressListener(AddEditAddressActivity.this);
                            DeliveryAddressManager.getInstance().sendEditAddressRequest(addressId, firstName, lastName, company, address1, address2, city, pincode, country_id, zone_id, defaultCheckBox.isChecked(), hashMap);
                        }
                    }
                }
                // Example: a state box holding "delhi" matches a zone named "Delhi" because the
                // compare ignores case, while a misspelled name matches nothing and ends here with
                // the state error.
                if (zone_id.isEmpty()) {
                    loaderLayout.setVisibility(View.GONE);
                    stateTextInputLayout.setErrorEnabled(true);
                    stateTextInputLayout.setError(getString(R.string.error_state));
                }
            }
        } else if (view.getId() == R.id.back_imageview) {
            // Leaves the form with nothing saved.
            onBackPressed();
        } else if (view.getId() == R.id.map_button)
            startActivityForResult(new Intent(AddEditAddressActivity.this, MapActivity.class), MAP_REQUEST_CODE);
        else if (view.getId() == R.id.state_input_layout || view.getId() == R.id.state_edittext) {
            // Names are copied in ZoneArrayList order, so the picked index maps straight back to
            // the same zone.
            String[] zoneArrayList = new String[Utils.ZoneArrayList.size()];

            for (int i = 0; i < Utils.ZoneArrayList.size(); i++)
                zoneArrayList[i] = Utils.ZoneArrayList.get(i).getName();

            // Picking only writes the name into the state box; the zone id is looked up again by
            // that name when proceed is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select State");
            builder.setItems(zoneArrayList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // zoneArrayList is captured by the click handler, so it must stay effectively
                    // final.
                    stateEdittext.setText(zoneArrayList[which]);
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any return that carries data fills the boxes, and a
        // return with null data leaves them as they were.
        if (requestCode == MAP_REQUEST_CODE) {
            if (data != null) {
                address_2 = data.getStringExtra("ADDRESS");
                city = data.getStringExtra("CITY");
                area = data.getStringExtra("AREA");
                state = data.getStringExtra("STATE");
                postcode = data.getStringExtra("PINCODE");

                // The map's ADDRESS goes into the first address box and AREA into the second; both
                // are also kept in the address_2 and area fields.
                address1EditText.setText(address_2);
                address2EditText.setText(area);
                // City is set before pincode on purpose: setText still fires the city watcher,
                // which empties the pincode box, and the next lines then put the map's pincode
                // back.
                cityEditText.setText(city,false);
                stateEdittext.setText(state);
                pincodeEditText.setText(postcode);
            }
        }
    }

    /**
     * Reverse geocodes the place position with Geocoder, asking for up to 5 results, and writes
     * pincode and state into their boxes; the city found is stored in the field but not written to
     * the city box, which already holds the picked name.
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        List<Address> addressList;
        try {
            // Geocoder needs a backend service and can throw an IOException when it is not
            // reachable; any such exception falls into the catch below.
            addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            // City, postcode and state come from the first result; a null or empty list instead
            // sends the position to AddressUtility, whose answer arrives in onSuccessAddress or
            // onFailedAddress.
            if (addressList != null && addressList.size() > 0) {
                int index = 0;
                city = addressList.get(0).getLocality();
                postcode = addressList.get(0).getPostalCode();
                state = addressList.get(0).getAdminArea();

                // Finds the first result that has a postal code, rechecking index 0 first. With
                // three results whose codes are null, null and "X", the loop reads index 0, 1 and
                // 2 and stops with "X"; if none has one, postcode stays null and the box is
                // emptied.
                while (postcode == null && index < addressList.size()) {
                    postcode =  addressList.get(index).getPostalCode();
                    index++;
                }

                pincodeEditText.setText(postcode);
                // The state box gets the admin area as returned, which must later equal a zone
                // name, ignoring case, for proceed to send.
                stateEdittext.setText(state);
            } else
                AddressUtility.getLocationFormGoogle(latLng, AddEditAddressActivity.this);
        } catch (Exception e) {
            // Any failure, including Geocoder throwing, is logged to Crashlytics and then takes
            // the same AddressUtility fallback as an empty result.
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, AddEditAddressActivity.this);
        }
    }

    @Override
    public void onSuccessAddAddress() {
        // Stores the address and pincode as the form sent them. When the default box is
        // unchecked, preferences are not touched.
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(address1EditText.getText().toString().trim() + " " + address2EditText.getText().toString().trim());
            preference.setPincode(pincodeEditText.getText().toString().trim());
        }
        // The toast text comes from the response the manager stored for this add; onBackPressed
        // then leaves the form, so the loader is not hidden here.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void onFailedAddAddress() {
        // Hiding the loader gives the form back so the user can correct input and press proceed
        // again.
        loaderLayout.setVisibility(View.GONE);
        // The alert text is the error message the manager stored from the failed add response.
        Utils.showAlertDialog(this, "Alert!", DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutAddAddress(String message) {
        // The timeout text comes from the manager; the form stays filled for another try.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEditAddress() {
        // Mirrors the add success path: when default is ticked, the two address boxes are joined
        // with one space, so "12 Main Rd" and "Sector 5" are stored as "12 Main Rd Sector 5", and
        // the pincode is stored too.
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(address1EditText.getText().toString().trim() + " " + address2EditText.getText().toString().trim());
            preference.setPincode(pincodeEditText.getText().toString().trim());
        }
        // Reads the message from the stored edit response, not the add one.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void onFailedEditAddress() {
        // Same recovery as a failed add, but with the edit response's error text.
        loaderLayout.setVisibility(View.GONE);
        Utils.showAlertDialog(this, "Alert!", DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutEditAddress(String message) {
        // Hides the loader and shows the manager's timeout text, leaving the form open for another
        // try.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private boolean validateFirstName() {
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;
        }
        firstnameTextInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * In add mode a stored single-word name leaves this box empty, so proceed stops here until a
     * last name of at least two characters is typed.
     */
    private boolean validateLastName() {
        if (lastNameEditText.getText().toString().trim().length() < 2) {
            lastnameTextInputLayout.setErrorEnabled(true);
            lastnameTextInputLayout.setError(getString(R.string.error_last_name));
            lastnameTextInputLayout.requestFocus();
            return false;
        }
        lastnameTextInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Needs at least three characters after trimming, so "12" fails and "12B" passes.
     */
    private boolean validateAddress1() {
        if (address1EditText.getText().toString().trim().length() < 3) {
            address1TextInputLayout.setErrorEnabled(true);
            address1TextInputLayout.setError(getString(R.string.error_address));
            address1TextInputLayout.requestFocus();
            return false;
        }
        address1TextInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Applies the same three-character minimum to the second address box.
     */
    private boolean validateAddress2() {
        if (address2EditText.getText().toString().trim().length() < 3) {
            address2TextInputLayout.setErrorEnabled(true);
            address2TextInputLayout.setError(getString(R.string.error_address));
            address2TextInputLayout.requestFocus();
            return false;
        }
        address2TextInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Counts the whole trimmed text, so a picked suggestion cut to "New Delhi" easily passes.
     */
    private boolean validateCity() {
        if (cityEditText.getText().toString().trim().length() < 3) {
            cityTextInputLayout.setErrorEnabled(true);
            cityTextInputLayout.setError(getString(R.string.error_city));
            cityTextInputLayout.requestFocus();
            return false;
        }
        cityTextInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Checks length only and, unlike the others, does not request focus; whether the name is a
     * real zone is decided later in proceedClick.
     */
    private boolean validateState() {
        if (stateEdittext.getText().toString().trim().length() < 3) {
            stateTextInputLayout.setErrorEnabled(true);
            stateTextInputLayout.setError(getString(R.string.error_state));
            return false;
        }
        stateTextInputLayout.setErrorEnabled(false);
        return true;
    }

    private boolean validatePincode() {
        // Length is the only check: "12345" fails and any six or more characters pass.
        if (pincodeEditText.getText().toString().trim().length() < 6) {
            pincodeInputLayout.setErrorEnabled(true);
            pincodeInputLayout.setError(getString(R.string.error_pincode));
            pincodeInputLayout.requestFocus();
            return false;
        }
        pincodeInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Builds edit-mode custom fields from the parcelled list; a null or empty list builds nothing
     * and leaves the record list null. The whole loop shares one try, so an exception on any
     * field, such as a non-numeric id, stops the rest and keeps only what was built before it.
     */
    private void setCustomFields_Update() {
        if (customFieldArrayList != null && customFieldArrayList.size() > 0) {
            try {
                // Created before the loop so the listeners, which fire later, always find the list
                // already filled by the adds at the end of each pass.
                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // One LayoutParams instance with a 16 dp bottom margin is set on every field view
                // built in this loop.
                layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
                for (int i = 0; i < customFieldArrayList.size(); i++) {
                    // One record per field, captured by that field's listeners, which change its
                    // value in place.
                    final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                    final String viewType = customFieldArrayList.get(i).getType();
                    final CustomField customField = customFieldArrayList.get(i);
                    // Captured so each listener writes its record back at the index of its own
                    // field.
                    final int finalI = i;

                    // Switches on the type string from the field data; a type outside these eight
                    // cases gets no view but still gets an empty record from the add after the
                    // switch, and a null type throws into the catch.
                    switch (viewType) {
                        case "text": {
                            /* custom field - text input box */

                            final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout.setLayoutParams(layoutParams);
                            // Required fields get " *" on their hint, so "Landmark" shows as
                            // "Landmark *".
                            if (customField.isRequired())
                                textInputLayout.setHint(customField.getName() + " *");
                            else
                                textInputLayout.setHint(customField.getName());

                            final EditText editText = textInputLayout.findViewById(R.id.edit_textview);
                            // The view id is the field id parsed as an int, so "12" gives id 12; a
                            // non-numeric id throws NumberFormatException and ends the loop.
                            editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            // The value list must hold at least one element, and element 0 is the
                            // prefill; an empty list throws here.
                            editText.setText(customField.getValue().get(0));
                            editText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts from the trimmed prefill, so an untouched field still sends
                            // its saved value.
                            customFieldDynamicView.setValue(editText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Attached after setText above, so the prefill does not fire it; each
                            // later edit copies the trimmed text into the record.
                            editText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(editText.getText().toString().trim());
                                    // Puts the same record back at its own index; the entry is
                                    // already in the list by the time the user types.
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // Placed just above the parent's last child, so fields appear in list
                            // order.
                            parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "textarea": {
                            /* custom field - multi-line text input box */

                            final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                textInputLayout.setHint(customField.getName() + " *");
                            else
                                textInputLayout.setHint(customField.getName());

                            final EditText editTextarea = textInputLayout.findViewById(R.id.edit_textview);
                            editTextarea.setId(Integer.parseInt(customField.getCustom_field_id()));
                            editTextarea.setText(customField.getValue().get(0));
                            editTextarea.setTypeface(typeface);
                            // Same layout as a text field, but the input type and
                            // setSingleLine(false) allow line breaks.
                            editTextarea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editTextarea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editTextarea.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextarea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            editTextarea.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(editTextarea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "radio": {
                            /* custom field - radio */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                            final RadioGroup radioGroup = linearLayout.findViewById(R.id.radioGroupLayout);
                            // Here the container takes the field id, and the buttons inside take
                            // option ids.
                            linearLayout.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView radioGroupName = linearLayout.findViewById(R.id.radioGroupNametextview);
                            if (customField.isRequired())
                                radioGroupName.setText(customField.getName() + " *");
                            else
                                radioGroupName.setText(customField.getName());
                            radioGroupName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            customFieldDynamicView.setViewId(linearLayout.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts as the saved option id as text, or as an empty string when
                            // nothing was picked.
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                RadioButton radioButton = new RadioButton(this);
                                // Each button id is its option id, so the checked id is the option
                                // id itself; option ids must parse as ints.
                                radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                radioButton.setText(customField.getCustom_field_value().get(j).getName());

                                // An empty saved value leaves all buttons unchecked; otherwise the
                                // button whose id equals the parsed value is checked, so "7"
                                // checks the option with id 7.
                                if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                    if (radioButton.getId() == Integer.parseInt(customField.getValue().get(0)))
                                        radioButton.setChecked(true);
                                }
                                radioButton.setTypeface(typeface);
                                // Buttons are added in option order.
                                radioGroup.addView(radioButton, radioGroup.getChildCount());
                            }

                            // Set after the prefill above, so the initial check does not fire it.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Stores the checked button id as text, so tapping option 9
                                    // makes the value "9".
                                    customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }
                            });

                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "select": {
                            /* custom field - spinner */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            TextView spinnerName = linearLayout.findViewById(R.id.spinnerNametextview);
                            if (customField.isRequired())
                                spinnerName.setText(customField.getName() + " *");
                            else
                                spinnerName.setText(customField.getName());
                            spinnerName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            // Built in code and given the field id; unlike radio and checkbox, the
                            // record's view is the spinner itself, not its container.
                            final Spinner spinner = new Spinner(this);
                            spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                            customFieldDynamicView.setViewId(spinner.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(spinner);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts as the saved option id, or an empty string when none was
                            // saved.
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Kept parallel to the name list, so spinner position j maps to the
                            // option id at index j.
                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            ArrayList<String> spinnerNameList = new ArrayList<>();
                            String spinnerString = null;
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                spinnerNameList.add(customField.getCustom_field_value().get(j).getName());
                                // Finds the name of the option whose id equals the saved value,
                                // ignoring case; the spinner is then positioned by that name.
                                if (customField.getValue() != null) {
                                    if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j)))
                                            spinnerString = spinnerNameList.get(j);
                                    }
                                }
                            }

                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerNameList);
                            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(spinnerArrayAdapter);

                            // Without a match the spinner stays at position 0.
                            if (spinnerString != null)
                                spinner.setSelection(spinnerArrayAdapter.getPosition(spinnerString));

                            // A spinner also reports its starting selection once it is laid out,
                            // so after layout the record holds the id at the shown position, the
                            // first option's id when no saved value matched.
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Translates the picked position to its option id through the
                                    // parallel list.
                                    customFieldDynamicView.setValue(spinnerIdList.get(position));
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Appended below the field's title inside the container.
                            linearLayout.addView(spinner, linearLayout.getChildCount());
                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "checkbox": {
                            /* custom field - checkbox */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                            // The container takes the field id; the checkboxes inside take option
                            // ids.
                            linearLayout.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView checkboxGroupName = linearLayout.findViewById(R.id.checkBoxNametextview);
                            if (customField.isRequired())
                                checkboxGroupName.setText(customField.getName() + " *");
                            else
                                checkboxGroupName.setText(customField.getName());
                            checkboxGroupName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            customFieldDynamicView.setViewId(linearLayout.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // A saved list holding only "" gives "[]", which proceedClick parses
                            // as an empty JSON array.
                            customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Holds the currently ticked options of this field: those ticked at
                            // build time in option order, then later ticks appended at the end.
                            final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                CheckBox checkBox = new CheckBox(this);
                                // One value object per checkbox, reused on every toggle, so
                                // unticking removes this same object from the list.
                                final Custom_field_value customFieldValues = new Custom_field_value();
                                final CheckBox finalCheckBox = checkBox;

                                checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                checkBox.setText(customField.getCustom_field_value().get(j).getName());

                                // Each non-empty saved value is parsed as an int and compared with
                                // this box's id; a non-numeric value throws and ends the build.
                                for (int k = 0; k < customField.getValue().size(); k++) {
                                    if (!customField.getValue().get(k).equalsIgnoreCase("")) {
                                        if (Integer.parseInt(customField.getValue().get(k)) == finalCheckBox.getId()) {
                                            checkBox.setChecked(true);

                                            customFieldValues.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            customFieldValues.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(customFieldValues);
                                        }
                                    }
                                }

                                checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);
                                // Attached after the prefill above, so setChecked(true) during the
                                // build does not fire it.
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Ticking appends this option and unticking removes it,
                                        // then the value is rebuilt from the list in order:
                                        // ticking 7 then 3 gives ids 7, 3, and unticking 7 leaves
                                        // only 3.
                                        if (finalCheckBox.isChecked()) {
                                            customFieldValues.setCustom_field_value_id(String.valueOf(finalCheckBox.getId()));
                                            customFieldValues.setName(String.valueOf(finalCheckBox.getText()));
                                            customFieldValueArrayList.add(customFieldValues);
                                        } else if (!finalCheckBox.isChecked())
                                            customFieldValueArrayList.remove(customFieldValues);

                                        String[] customFieldValArray = new String[customFieldValueArrayList.size()];
                                        for (int j = 0; j < customFieldValueArrayList.size(); j++)
                                            customFieldValArray[j] = "\"" + customFieldValueArrayList.get(j).getCustom_field_value_id() + "\"";

                                        // The quoted ids make the value parse as a JSON array of
                                        // strings in proceedClick.
                                        customFieldDynamicView.setValue(Arrays.toString(customFieldValArray));
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }
                                });
                                // Boxes are added under the title in option order.
                                linearLayout.addView(checkBox, linearLayout.getChildCount());
                            }

                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        // Uses the date layout; the box is not focusable and its click opens a
                        // date picker helper.
                        case "date":
                            /* custom field - date */

                            final TextInputLayout dateTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                dateTextInputLayout.setHint(customField.getName() + " *");
                            else
                                dateTextInputLayout.setHint(customField.getName());

                            final EditText dateEditText = dateTextInputLayout.findViewById(R.id.date_edittext);
                            dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateEditText.setText(customField.getValue().get(0));
                            // Not focusable so the keyboard stays away; the text only changes
                            // through the picker helper opened by a click.
                            dateEditText.setFocusable(false);
                            dateEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(dateTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Copies whatever text the box receives, including text set by the
                            // picker helper, into the record.
                            dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // Hands the box to Utils.selectDate so the helper can work with it.
                            dateEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.selectDate(AddEditAddressActivity.this, dateEditText);
                                }
                            });

                            parentLinearLayout.addView(dateTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        // Uses the time layout and its own time_edittext id, with the time helper
                        // on click.
                        case "time":
                            /* custom field - time */

                            final TextInputLayout timeTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            timeTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                timeTextInputLayout.setHint(customField.getName() + " *");
                            else
                                timeTextInputLayout.setHint(customField.getName());

                            final EditText timeEditText = timeTextInputLayout.findViewById(R.id.time_edittext);
                            timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            // Element 0 of the value list again must exist; it is shown as given.
                            timeEditText.setText(customField.getValue().get(0));
                            timeEditText.setFocusable(false);
                            timeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(timeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(timeTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            timeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hands the box to Utils.selectTime.
                                    Utils.selectTime(AddEditAddressActivity.this, timeEditText);
                                }
                            });

                            parentLinearLayout.addView(timeTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        // Reuses the date layout and its date_edittext id; only the click helper
                        // differs.
                        case "datetime":
                            /* custom field - date time */

                            final TextInputLayout dateTimeTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateTimeTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                dateTimeTextInputLayout.setHint(customField.getName() + " *");
                            else
                                dateTimeTextInputLayout.setHint(customField.getName());

                            final EditText dateTimeEditText = dateTimeTextInputLayout.findViewById(R.id.date_edittext);
                            dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateTimeEditText.setText(customField.getValue().get(0));
                            dateTimeEditText.setFocusable(false);
                            dateTimeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateTimeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(dateTimeTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hands the box to Utils.selectDateAndTime.
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, dateTimeEditText);
                                }
                            });

                            parentLinearLayout.addView(dateTimeTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                    }
                    // Runs for every field, whatever its type, so the record list index always
                    // matches the field index.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }
            } catch (Exception e) {
                // Errors are only printed here, not sent to Crashlytics as the geocoding paths do.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds add-mode custom fields from the Room table when the preference turns them on; the
     * building matches the edit builder, with prefills taken from the stored rows.
     */
    private void setCustomFields_Add() {
        /* Custom field is Enable */
        if (preference.isCustomFiled()) {
            // allowMainThreadQueries lets the read below run synchronously inside onCreate, and
            // fallbackToDestructiveMigration lets Room recreate its tables instead of failing when
            // the schema version changes without a migration.
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(),
                    CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries().build();

            try {
                // Reads the fields stored for the "address" location; the cast needs the DAO to
                // return an ArrayList, and a null result throws on size() below, both ending in
                // the catch.
                customFieldArrayList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation("address");
                // Created only once the read succeeded, so a failed read leaves the list null and
                // proceed sends no custom values.
                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
                // Same loop shape as the edit builder: one view and one record per stored field,
                // in stored order.
                for (int i = 0; i < customFieldArrayList.size(); i++) {
                    final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                    final String viewType = customFieldArrayList.get(i).getType();
                    final CustomField customField = customFieldArrayList.get(i);
                    // Index captured for the listeners' write-back, as finalI is in the edit
                    // builder.
                    final int finalI1 = i;

                    // Unknown types again add only an empty record after the switch.
                    switch (viewType) {
                        case "text": {
                            /* custom field - text input box */

                            final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                textInputLayout.setHint(customField.getName() + " *");
                            else
                                textInputLayout.setHint(customField.getName());

                            final EditText editText = textInputLayout.findViewById(R.id.edit_textview);
                            // Stored field ids must parse as ints, as in the edit builder.
                            editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            // Stored rows must carry a value list with at least one element, used
                            // as the starting text.
                            editText.setText(customField.getValue().get(0));
                            editText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // The record starts from the stored text, so a field the user never
                            // touches still sends it.
                            customFieldDynamicView.setValue(editText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Attached after the prefill, so only user edits fire it.
                            editText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(editText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // Inserted just above the parent's last child, keeping stored order.
                            parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "textarea": {
                            /* custom field - multi-line text input box */

                            final TextInputLayout textInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                textInputLayout.setHint(customField.getName() + " *");
                            else
                                textInputLayout.setHint(customField.getName());

                            final EditText editTextarea = textInputLayout.findViewById(R.id.edit_textview);
                            editTextarea.setId(Integer.parseInt(customField.getCustom_field_id()));
                            editTextarea.setText(customField.getValue().get(0));
                            editTextarea.setTypeface(typeface);
                            // Allows line breaks in the same layout a single-line text field uses.
                            editTextarea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editTextarea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editTextarea.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextarea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            editTextarea.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(editTextarea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            parentLinearLayout.addView(textInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "radio": {
                            /* custom field - radio */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                            final RadioGroup radioGroup = linearLayout.findViewById(R.id.radioGroupLayout);
                            // The container takes the field id; each button below takes its option
                            // id.
                            linearLayout.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView radioGroupName = linearLayout.findViewById(R.id.radioGroupNametextview);
                            if (customField.isRequired())
                                radioGroupName.setText(customField.getName() + " *");
                            else
                                radioGroupName.setText(customField.getName());
                            radioGroupName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            customFieldDynamicView.setViewId(linearLayout.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts as the stored option id, or an empty string when none.
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                RadioButton radioButton = new RadioButton(this);
                                radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                radioButton.setText(customField.getCustom_field_value().get(j).getName());

                                // Checks the button whose id equals the stored value parsed as an
                                // int; an empty value checks none.
                                if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                    if (radioButton.getId() == Integer.parseInt(customField.getValue().get(0)))
                                        radioButton.setChecked(true);
                                }
                                radioButton.setTypeface(typeface);
                                radioGroup.addView(radioButton, radioGroup.getChildCount());
                            }

                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Stores the checked button id as text.
                                    customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }
                            });

                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "select": {
                            /* custom field - spinner */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            TextView spinnerName = linearLayout.findViewById(R.id.spinnerNametextview);
                            if (customField.isRequired())
                                spinnerName.setText(customField.getName() + " *");
                            else
                                spinnerName.setText(customField.getName());
                            spinnerName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            final Spinner spinner = new Spinner(this);
                            // The spinner gets the field id and becomes the record's view.
                            spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                            customFieldDynamicView.setViewId(spinner.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(spinner);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts as the stored option id, or an empty string when none.
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            ArrayList<String> spinnerNameList = new ArrayList<>();
                            String spinnerString = null;
                            // Builds parallel id and name lists and remembers the name of the
                            // option whose id equals the stored value.
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                spinnerNameList.add(customField.getCustom_field_value().get(j).getName());
                                if (customField.getValue() != null) {
                                    if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j)))
                                            spinnerString = spinnerNameList.get(j);
                                    }
                                }
                            }

                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerNameList);
                            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(spinnerArrayAdapter);

                            // The spinner is positioned by name; with no match it stays at 0 and,
                            // once laid out, reports that first option.
                            if (spinnerString != null)
                                spinner.setSelection(spinnerArrayAdapter.getPosition(spinnerString));

                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Maps the shown position to its option id.
                                    customFieldDynamicView.setValue(spinnerIdList.get(position));
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            linearLayout.addView(spinner, linearLayout.getChildCount());
                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "checkbox": {
                            /* custom field - checkbox */

                            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                            // The container takes the field id; each checkbox below takes its
                            // option id.
                            linearLayout.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView checkboxGroupName = linearLayout.findViewById(R.id.checkBoxNametextview);
                            if (customField.isRequired())
                                checkboxGroupName.setText(customField.getName() + " *");
                            else
                                checkboxGroupName.setText(customField.getName());
                            checkboxGroupName.setTypeface(typeface);

                            linearLayout.setLayoutParams(layoutParams);

                            customFieldDynamicView.setViewId(linearLayout.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(linearLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // Starts as the stored list printed by Arrays.toString.
                            customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Ticked options for this field, in tick order after the build.
                            final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                CheckBox checkBox = new CheckBox(this);
                                final Custom_field_value customFieldValues = new Custom_field_value();
                                final CheckBox finalCheckBox = checkBox;

                                checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                checkBox.setText(customField.getCustom_field_value().get(j).getName());

                                // Ticks the box when any stored value equals its id.
                                for (int k = 0; k < customField.getValue().size(); k++) {
                                    if (!customField.getValue().get(k).equalsIgnoreCase("")) {
                                        if (Integer.parseInt(customField.getValue().get(k)) == finalCheckBox.getId()) {
                                            checkBox.setChecked(true);

                                            customFieldValues.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            customFieldValues.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(customFieldValues);
                                        }
                                    }
                                }

                                checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);
                                // Attached after the prefill, so build-time ticks do not fire it.
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (finalCheckBox.isChecked()) {
                                            customFieldValues.setCustom_field_value_id(String.valueOf(finalCheckBox.getId()));
                                            customFieldValues.setName(String.valueOf(finalCheckBox.getText()));
                                            customFieldValueArrayList.add(customFieldValues);
                                        } else if (!finalCheckBox.isChecked())
                                            customFieldValueArrayList.remove(customFieldValues);

                                        // Rebuilds the value from the ticked options as quoted ids
                                        // in list order.
                                        String[] customFieldValArray = new String[customFieldValueArrayList.size()];
                                        for (int j = 0; j < customFieldValueArrayList.size(); j++)
                                            customFieldValArray[j] = "\"" + customFieldValueArrayList.get(j).getCustom_field_value_id() + "\"";

                                        customFieldDynamicView.setValue(Arrays.toString(customFieldValArray));
                                        customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                    }
                                });
                                linearLayout.addView(checkBox, linearLayout.getChildCount());
                            }

                            parentLinearLayout.addView(linearLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        }
                        case "date":
                            /* custom field - date */

                            final TextInputLayout dateTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                dateTextInputLayout.setHint(customField.getName() + " *");
                            else
                                dateTextInputLayout.setHint(customField.getName());

                            final EditText dateEditText = dateTextInputLayout.findViewById(R.id.date_edittext);
                            // Stored field id becomes the box id, as in every type.
                            dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateEditText.setText(customField.getValue().get(0));
                            // Keeps the keyboard away; the text changes only through the date
                            // helper.
                            dateEditText.setFocusable(false);
                            dateEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(dateTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // A click opens the date helper for this box.
                            dateEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.selectDate(AddEditAddressActivity.this, dateEditText);
                                }
                            });

                            parentLinearLayout.addView(dateTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "time":
                            /* custom field - time */

                            final TextInputLayout timeTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            timeTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                timeTextInputLayout.setHint(customField.getName() + " *");
                            else
                                timeTextInputLayout.setHint(customField.getName());

                            final EditText timeEditText = timeTextInputLayout.findViewById(R.id.time_edittext);
                            // Stored field id becomes the box id.
                            timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            timeEditText.setText(customField.getValue().get(0));
                            timeEditText.setFocusable(false);
                            timeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(timeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(timeTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // A click opens the time helper for this box.
                            timeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.selectTime(AddEditAddressActivity.this, timeEditText);
                                }
                            });

                            parentLinearLayout.addView(timeTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "datetime":
                            /* custom field - date time */

                            final TextInputLayout dateTimeTextInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateTimeTextInputLayout.setLayoutParams(layoutParams);
                            if (customField.isRequired())
                                dateTimeTextInputLayout.setHint(customField.getName() + " *");
                            else
                                dateTimeTextInputLayout.setHint(customField.getName());

                            final EditText dateTimeEditText = dateTimeTextInputLayout.findViewById(R.id.date_edittext);
                            // Date-time shares the date layout and the date_edittext id.
                            dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateTimeEditText.setText(customField.getValue().get(0));
                            dateTimeEditText.setFocusable(false);
                            dateTimeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateTimeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(dateTimeTextInputLayout);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // A click opens the combined date and time helper.
                            dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, dateTimeEditText);
                                }
                            });

                            parentLinearLayout.addView(dateTimeTextInputLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                    }
                    // Keeps one record per stored field, so indexes stay aligned with
                    // customFieldArrayList.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }
            } catch (Exception e) {
                // A failure ends the build silently, keeping the fields already added.
                e.printStackTrace();
            }
        }
    }

    /**
     * This inner class shadows android.text.TextWatcher inside the activity, which is why the
     * anonymous listeners above spell out the full name; the new TextWatcher in onCreate refers to
     * this class.
     */
    class TextWatcher implements android.text.TextWatcher {
        /**
         * The box this watcher was made for; only the city box id triggers any action.
         */
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for typed text and for setText alike, so any code that sets both city and
            // pincode must set the city first or the pincode is wiped.
            if (view.getId() == R.id.city_edittext) {
                pincodeEditText.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The adapter gets the client only once connected.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Takes the client away from the adapter while the connection is suspended; onConnected
        // gives it back.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    /**
     * Nothing happens on failure; the adapter keeps whatever client it was last given, null if
     * onConnected never ran.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Picking a suggestion trims the city box to its text before the first comma and starts a
     * place details lookup for the picked id.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Hides the keyboard as soon as a suggestion is picked.
            Utils.hideKeyboard(AddEditAddressActivity.this);

            // The place id of the picked suggestion is read from the adapter at the clicked
            // position.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);

            String address = cityEditText.getText().toString();
            // Only the text before the first comma of the picked suggestion is kept:
            // "New Delhi, Delhi, India" becomes "New Delhi". Text without a space is left as it is.
            // The false argument stops the filter from reopening the dropdown.
            if (address.contains(" ")) {
                String[] addressArray = address.split(",");
                // This setText fires the city watcher and empties the pincode box until geocoding
                // fills it again.
                cityEditText.setText(addressArray[0], false);
            }

            // The detail lookup is asynchronous; its answer arrives in
            // mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Turns a place lookup result into address_2 and a geocoding call; errors are logged to
     * Crashlytics and leave the boxes as they are.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // A failed status returns without changing anything, leaving the pincode box empty
                // after the city trim.
                if (!places.getStatus().isSuccess())
                    return;

                // A successful but empty buffer throws here and lands in the catch.
                final Place place = places.get(0);
                // address_2 holds the last full address picked from places or from the map, not
                // the text of the second address box.
                address_2 = place.getAddress().toString();
                // Continues with reverse geocoding of the place position, which fills pincode and
                // state.
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Fallback geocoding result: only a non-null response with status 1 is used, and it updates
     * the city and postcode fields but writes only the pincode box.
     */
    @Override
    public void onSuccessAddress(MapAddress response) {
        try {
            if (response != null && response.getStatus() == 1) {
                city = response.getCity();
                postcode = response.getPincode();
                // A null pincode in the response empties the box.
                pincodeEditText.setText(postcode);
            }
        } catch (Exception e) {
            // Errors while reading the response are logged and change nothing further.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A failed fallback leaves every box as it is.
     */
    @Override
    public void onFailedAddress() {

    }
}
