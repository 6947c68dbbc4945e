/*
 * Collects the address step of a sign-up, then registers the user with a server and moves on to
 * another screen. The form can be filled by hand, by a picked city suggestion, by the map screen's
 * result, or by the device's last known location. Location and place results are turned into
 * address parts by the platform geocoder, with a web lookup in AddressUtility used when the
 * geocoder has nothing. Extra fields that are defined in a local Room table are built into the
 * layout at start-up, and their values are kept current by listeners. On submit, the five address
 * fields are validated, the state is matched to a zone id, and the request goes to SignUpManager,
 * whose callbacks hide the loader and route the user on.
 */
package in.wellerio.reseller.signup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutManager;
import in.wellerio.reseller.about.AboutSubListener;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.custom_fields.CustomField;
import in.wellerio.reseller.custom_fields.CustomFieldDynamicView;
import in.wellerio.reseller.custom_fields.CustomFieldManager;
import in.wellerio.reseller.custom_fields.Custom_field_value;
import in.wellerio.reseller.db.CustomFieldDatabase;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.utility.AddressUtility;
import in.wellerio.reseller.utility.AppPermission;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.ErrorAlertDialog;
import in.wellerio.reseller.utility.MapAddress;
import in.wellerio.reseller.utility.PlaceArrayAdapter;
import in.wellerio.reseller.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives the name, email, mobile, password, referral code, account JSON and FROM_FLAG extras
 * from the previous step. It listens to five callback sources: SignUpManager results, AboutManager
 * results (the policy text), Google API client connection events, and AddressUtility's web address
 * lookup. Every callback edits views directly, so each is expected on the main thread.
 */
public class SignUpAddressActivity extends AppCompatActivity implements SignUpListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AboutSubListener, AddressUtility.AddressListener {

    /**
     * Client id given to enableAutoManage. The Google API client is then connected and
     * disconnected along with this activity's lifecycle, and connection failures arrive in
     * onConnectionFailed.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Permission request code. onRequestPermissionsResult opens the map screen when this request
     * is granted.
     */
    private static final int MAP_LOCATION_REQUEST_CODE = 1;
    /**
     * Request code for the map screen. Its address extras are read back in onActivityResult.
     */
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    /**
     * Request code for the location permission asked for in onCreate. Granting it starts the
     * current-location lookup.
     */
    private static final int LOCATION_REQUEST_CODE = 3;

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.address1_edittext)
    EditText address1EditText;

    @BindView(R.id.address1_input_layout)
    TextInputLayout address1InputLayout;

    @BindView(R.id.address2_edittext)
    EditText address2EditText;

    @BindView(R.id.address2_input_layout)
    TextInputLayout address2InputLayout;

    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;

    @BindView(R.id.city_input_layout)
    TextInputLayout cityInputLayout;

    @BindView(R.id.state_edittext)
    EditText stateEditText;

    @BindView(R.id.state_input_layout)
    TextInputLayout stateInputLayout;

    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;

    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;

    /**
     * Must be ticked before the sign-up request is sent. Its text carries a clickable span that
     * opens the policy dialog.
     */
    @BindView(R.id.privacy_checkbox)
    CheckBox privacyCheckBox;

    /**
     * Sent as isSubscribe: "1" when ticked and "0" otherwise.
     */
    @BindView(R.id.subscribe_checkbox)
    CheckBox subscribeCheckbox;

    /**
     * Container for the form. Each custom field view is inserted just before its last child, so
     * the fields keep their table order and stay above that last child.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    /**
     * Shown just before the sign-up request is sent. It is hidden again in each of the three
     * sign-up callbacks.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * Rows fetched from the Room table for location "address". It stays null when the preference
     * says there are no custom fields.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * One entry per entry of customFieldArrayList, at the same index. Listeners overwrite an
     * entry's value as the user edits, and onClick reads the entries on submit. While this list is
     * null, submit sends an empty address object.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;
    /**
     * Font taken from ApplicationManager. It is applied to every dynamically built field view and
     * option.
     */
    private Typeface typeface;

    /**
     * Taken from the intent extras and passed unchanged to sendSignUpRequest. Each stays null when
     * the extras are absent.
     */
    private String name;
    private String email;
    private String lastname;
    private String mobile;
    private String password;
    private String state;
    private String pincode;
    private String referralCode;
    /**
     * Appended to the body of the email built by the approval dialog's email button.
     */
    private String deviceInfo;

    /**
     * Title and HTML body for the policy dialog. They are set by onSuccessAboutSub, or by
     * showPolicyDialog's fallback when no response has arrived yet.
     */
    private String alertDialogTitle;
    private String htmlSource;

    private AppPreference preference;

    /**
     * Decides where a successful sign-up goes: 1 cart, 3 profile, 4 product details, anything else
     * the main screen. It is 0 when the extra is missing.
     */
    private int fromFlag;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * JSON text from the CUSTOM_FIELD extra. Its parsed object is sent under the "account" key of
     * the custom-field payload.
     */
    private String accountJsonString;
    private JsonObject accountJsonObject;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its font to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_address);

        // Must follow setContentView, because the annotated fields are looked up in the layout
        // that was just set. Before this call every bound view is null.
        ButterKnife.bind(this);

        // The client carries the Places geo-data API for suggestions and place details, plus the
        // location API. Auto-manage connects it in onStart and disconnects it in onStop.
        // onConnected then hands it to the suggestion adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();

        // The address step shows no back arrow, only the title.
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.address_details);

        // A LinkMovementMethod is needed for the ClickableSpan set below to receive taps. Each
        // language branch sets it again after replacing the text.
        privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // With no extras, every user field stays null, fromFlag stays 0 and accountJsonObject
        // stays null, which is then sent as the "account" value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){

            name = bundle.getString("NAME");
            email = bundle.getString("EMAIL");
            lastname = bundle.getString("LAST_NAME");
            mobile = bundle.getString("MOBILE");
            password = bundle.getString("PASSWORD");
            referralCode = bundle.getString("REFERRAL_CODE");
            pincode = bundle.getString("PINCODE");
            // Fills the pincode only when the previous step passed one. This runs before
            // onPostCreate attaches the watchers, so this prefill shows no validation error.
            if (pincode != null)
                pincodeEditText.setText(pincode);
            fromFlag = bundle.getInt("FROM_FLAG", 0);
            accountJsonString = bundle.getString("CUSTOM_FIELD");
            // Parsed once here. submit later places this same object under "account".
            accountJsonObject = Utils.getJsonObjectFromString(accountJsonString);


        }

        // Registers before sending so that the response reaches onSuccessAboutSub. That response
        // replaces the policy dialog's title and body.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("3");

        // Builds the custom field views synchronously, reading the Room table on the main thread.
        // It must run after ButterKnife.bind, because it inserts into parentLinearLayout.
        setCustomFields();

        // The clickable part of the privacy text sits at a different position in each language
        switch (preference.getSelectedLanguage()){
            // A language other than "en", "mr" or "hi" matches no case. The checkbox then keeps
            // its layout text with no clickable part and no policy dialog.
            case "en":
                SpannableString ss = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Drops the checkbox's own pending click for this tap. Opening the policy
                        // from the link then does not also toggle the box.
                        privacyCheckBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link's colour but draws it without an underline.
                        ds.setUnderlineText(false);
                    }
                };
                // Marks characters 29 up to, but not including, 43 of the English string as
                // clickable. Editing that string resource means moving these offsets. Offsets past
                // the string's end make setSpan throw.
                ss.setSpan(clickableSpan, 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight stops a coloured box from flashing over the link when it
                // is tapped.
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "mr":
                SpannableString ss1 = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // Same span setup for Marathi, covering characters 3 to 15. This branch does not
                // cancel the checkbox's pending click.
                ss1.setSpan(clickableSpan1, 3, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss1);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "hi":
                SpannableString ss2 = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // Same span setup for Hindi, covering characters 6 to 20.
                ss2.setSpan(clickableSpan2, 6, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss2);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
        }

        // Adds 10 dp of left padding to both checkboxes, converted to pixels and rounded. With
        // density 2.0, 10 × 2.0 + 0.5 = 20.5, which truncates to 20 px. With density 1.5, the
        // result is 15.5, which truncates to 15 px.
        float scaleRatio = getResources().getDisplayMetrics().density;
        privacyCheckBox.setPadding(privacyCheckBox.getPaddingLeft() + (int) (10.0f * scaleRatio + 0.5f), privacyCheckBox.getPaddingTop(), privacyCheckBox.getPaddingRight(), privacyCheckBox.getPaddingBottom());
        subscribeCheckbox.setPadding(subscribeCheckbox.getPaddingLeft() + (int) (10.0f * scaleRatio + 0.5f), subscribeCheckbox.getPaddingTop(), subscribeCheckbox.getPaddingRight(), subscribeCheckbox.getPaddingBottom());

        // The filter is passed to PlaceArrayAdapter together with Utils.DEFAULT_LOCATION. The
        // adapter limits the city suggestions with it.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(4)
                .build();

        // Picking a suggestion trims the city text and then fetches that place's details. The
        // details feed getAddressFromLatLng.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        // The adapter is created without a client. It receives one in onConnected and loses it
        // again in onConnectionSuspended.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Without the permission, the request is made and the lookup waits for
        // onRequestPermissionsResult. With it, the last known location is requested at once.
        if (AppPermission.checkLocationPermission(this) != PackageManager.PERMISSION_GRANTED){
            AppPermission.requestLocationPermission(this, LOCATION_REQUEST_CODE);
        }else {
            getCurrentLocation();
        }

    }

    /**
     * Fills the form from coordinates using the platform Geocoder. When there are no results or an
     * IOException occurs, it falls back to AddressUtility's web lookup, which replies through
     * onSuccessAddress. The shared fromAutoCompletePlaces flag decides how much is written: only
     * pincode and state after a city pick, every field after a device location.
     */
    private void getAddressFromLatLng(LatLng latLng) {

        Geocoder geocoder = new Geocoder(this);
        List<Address> addressList;

        try {
            // Asks for up to five matches. Geocoder performs this lookup on the calling thread. A
            // null or empty list goes to the web fallback below.
            addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (addressList != null && addressList.size() > 0) {

                // Builds a street prefix from the first result's first address line, stopping at
                // the segment that equals the locality once its spaces are removed. For "12 Park
                // St, Andheri, Mumbai, Maharashtra" with locality "Mumbai", the segments are "12
                // Park St", " Andheri" and " Mumbai". The third becomes "Mumbai" and stops the
                // loop, leaving "12 Park St,  Andheri, ".
                String address1 = addressList.get(0).getAddressLine(0);
                String[] address1Array = address1.split(",");
                StringBuilder address2Builder = new StringBuilder();
                for (String addressSubSting : address1Array) {
                    if (addressSubSting.replace(" ", "").equals(addressList.get(0).getLocality()))
                        break;
                    address2Builder.append(addressSubSting).append(", ");
                }

                // The address fields use the first result's feature name and thoroughfare, not the
                // prefix built above. The prefix is only saved as the delivery address.
                String address1S = addressList.get(0).getFeatureName();
                String address2S = addressList.get(0).getThoroughfare();
                String city = addressList.get(0).getLocality();

                String state = addressList.get(0).getAdminArea();
                String pincode = addressList.get(0).getPostalCode();

                // Fall back to the other results when the first one has no postal code
                int i = 0;
                // Starts again at index 0, so the first pass re-reads the first result. It stops
                // at the first result with a postal code. With postal codes null, null and
                // "400001", i ends at 3 and the pincode is "400001".
                while (pincode == null && i < addressList.size()) {
                    pincode = addressList.get(i).getPostalCode();
                    i++;
                }
                // The pincode, its preference copy and the state are written only when some result
                // has a postal code. Otherwise the pincode field keeps its current text.
                if (pincode != null) {
                    preference.setPincode(pincode);
                    pincodeEditText.setText(pincode);
                    stateEditText.setText(state);
                }

                // After a city suggestion was picked, the flag is true. Only the pincode and state
                // above change, so the city and address lines the user chose are kept.
                if (!fromAutoCompletePlaces) {
                    if (city != null)
                        cityEditText.setText(city, false);
                    address1EditText.setText(address1S);
                    address2EditText.setText(address2S);
                    stateEditText.setText(state);
                    // Saves the street prefix built above as the delivery address preference.
                    preference.setDeliveryAddress(address2Builder.toString());
                }

            } else {
                // No geocoder match: the web lookup runs with this activity as listener. Its
                // answer arrives in onSuccessAddress or onFailedAddress.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (IOException e) {
            // A geocoder I/O error is logged and reported to Crashlytics. The same web fallback is
            // then tried, so the form can still be filled.
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The watchers are attached here, after onCreate has filled the pincode from the extras.
        // Text set later, such as the map screen's result, runs each field's validator.
        super.onPostCreate(savedInstanceState);
        address1EditText.addTextChangedListener(new SignUpAddressActivity.TextWatcher(address1EditText));
        address2EditText.addTextChangedListener(new SignUpAddressActivity.TextWatcher(address2EditText));
        cityEditText.addTextChangedListener(new SignUpAddressActivity.TextWatcher(cityEditText));
        stateEditText.addTextChangedListener(new SignUpAddressActivity.TextWatcher(stateEditText));
        pincodeEditText.addTextChangedListener(new SignUpAddressActivity.TextWatcher(pincodeEditText));

    }

    /**
     * One handler serves four views: the sign-up button submits, the location button opens the
     * map, and a tap on the state field or its layout opens the state picker.
     */
    @OnClick({R.id.sign_up_button, R.id.location_button, R.id.state_input_layout, R.id.state_edittext})
    public void onClick(View view) {


        if (view.getId() == R.id.sign_up_button) {

            // Every value is trimmed, so the text that validation checks is the text that gets
            // sent.
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();
            String city = cityEditText.getText().toString().trim();
            String state = stateEditText.getText().toString().trim();
            // Only "1" or "0" is sent, based on the subscribe checkbox.
            String isSubscribe = "0";

            if (subscribeCheckbox.isChecked()){
                isSubscribe = "1";
            }

            JsonObject addressJsonObject = new JsonObject();
            if(customFieldDynamicViewArrayList != null) {
                // Each custom field's current value is keyed by its field id.
                for (int index = 0; index < customFieldDynamicViewArrayList.size(); index++) {

                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(index);

                    // Entries without an id or value are skipped. These include fields of an
                    // unknown type, whose entries were created but never filled.
                    if(customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // A checkbox value that looks like a JSON array is sent as an array. For
                        // example, "[\"3\", \"5\"]" becomes the array ["3","5"], and "[]" (no
                        // boxes ticked) becomes an empty array. Every other value is sent as a
                        // string property.
                        if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {

                            JsonParser jsonParser = new JsonParser();
                            // JsonParser.parse is lenient. An untouched checkbox value such as
                            // "[3, 5]", made by Arrays.toString, therefore still parses, but as an
                            // array of numbers.
                            JsonArray jsonArray = jsonParser.parse(customFieldDynamicView.getValue())
                                    .getAsJsonArray();
                            addressJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else
                            addressJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                    }
                }
            }

            // The payload pairs the account object from the previous step with the address custom
            // fields.
            JsonObject registerCusomObject = new JsonObject();
            registerCusomObject.add("account", accountJsonObject);
            registerCusomObject.add("address", addressJsonObject);

            // The || short-circuits, so only the first failing validator runs. Only that field
            // shows its error and takes focus. An empty address 1 hides any problem with the
            // pincode until it is fixed.
            if (!validateAddress1() || !validateAddress2() || !validateCity() || !validateState() || !validatePincode()) {

            } else {

                // Validation passes but the request is sent only with the privacy box ticked.
                // Otherwise a toast asks for it.
                if (privacyCheckBox.isChecked()) {

                    // Hides the keyboard before the loader appears.
                    Utils.hideKeyboard(this);

                    String zone_id = null;
                    // Finds the zone whose name equals the state text, ignoring case. For example,
                    // "maharashtra" matches a zone named "Maharashtra". The request is sent from
                    // inside the loop, once for each match.
                    for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {

                        if (state.equalsIgnoreCase(Utils.ZoneArrayList.get(i).getName())) {
                            zone_id = Utils.ZoneArrayList.get(i).getZone_id();

                            loaderLayout.setVisibility(View.VISIBLE);
                            // Registers this activity before sending, so that the result callbacks
                            // reach onSuccessSignUp, onFailedSignUp or onTimeoutSignUp.
                            SignUpManager.getInstance().registerSignUpListener(this);
                            SignUpManager.getInstance().sendSignUpRequest(name, lastname, mobile, email, password, address1, address2, city, zone_id, pincode, isSubscribe, referralCode, registerCusomObject);
                        }
                    }
                    // A state that names no zone, as the map may fill it, is to be picked from the list.
                    if (zone_id == null) {
                        // No zone matched, so no request was sent. The state field shows the same
                        // error as an empty state.
                        stateInputLayout.setErrorEnabled(true);
                        stateInputLayout.setError(getString(R.string.error_state));
                    }

                } else {
                    // Message text is fixed in English, not taken from resources.
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }

            }

        } else if (view.getId() == R.id.location_button) {

            Utils.hideKeyboard(this);

            // The chosen address comes back through onActivityResult with
            // MAP_ACTIVITY_REQUEST_CODE.
            openMapActivity();

        } else if (view.getId() == R.id.state_input_layout || view.getId() == R.id.state_edittext) {

            // Copies the zone names in list order. The picker's index "which" therefore maps
            // straight back to this array.
            final String[] zoneArrayList = new String[Utils.ZoneArrayList.size()];
            for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                zoneArrayList[i] = Utils.ZoneArrayList.get(i).getName();
            }

            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(this);
            builder.setTitle("Select State");
            builder.setItems(zoneArrayList, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The 'which' argument contains the index position
                    // of the selected item
                    stateEditText.setText(zoneArrayList[which]);

                }
            });
            builder.create().show();
        }
    }

    private void openMapActivity() {
        Intent intent = new Intent(this, MapActivity.class);
        // Launched for a result under MAP_ACTIVITY_REQUEST_CODE, so onActivityResult can fill the
        // form.
        startActivityForResult(intent, MAP_ACTIVITY_REQUEST_CODE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request code continues its own flow only when the first result is a grant. A denial
        // or an empty result array does nothing.
        if (requestCode == MAP_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMapActivity();
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any returned intent is applied, and only the extras that
        // are present overwrite their fields. A missing "AREA" leaves address 2 as typed.
        if (requestCode == MAP_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                if (data.getStringExtra("ADDRESS") != null) {
                    address1EditText.setText(data.getStringExtra("ADDRESS"));
                }
                if (data.getStringExtra("AREA") != null) {
                    address2EditText.setText(data.getStringExtra("AREA"));
                }
                if (data.getStringExtra("CITY") != null) {
                    // setText without the filter flag lets the field filter its suggestions
                    // against the new city. Each setText also runs that field's watcher and
                    // validator.
                    cityEditText.setText(data.getStringExtra("CITY"));
                }
                if (data.getStringExtra("STATE") != null) {
                    stateEditText.setText(data.getStringExtra("STATE"));
                }
                if (data.getStringExtra("PINCODE") != null) {
                    pincodeEditText.setText(data.getStringExtra("PINCODE"));
                }
            }
        }
    }

    /**
     * Called only after the location permission was found granted, in onCreate or in the
     * permission result, so the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation can succeed with null when the device has no cached fix.
                        // The form is then left untouched.
                        if (location != null) {
                            // Cleared before geocoding, so a device location fills every address
                            // field, not only pincode and state.
                            fromAutoCompletePlaces = false;
                            getAddressFromLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                    }
                });
    }

    private void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every other activity in the task. Back from the main
        // screen therefore cannot return to sign-up.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    private void startCartListActivity() {
        Intent i = new Intent(this, CartListActivity.class);
        // FROM_FLAG 1 tells the cart screen where it was opened from. CLEAR_TOP reuses an existing
        // cart instance in the stack and drops the activities above it.
        i.putExtra("FROM_FLAG", 1);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * A response without a customer id is treated as not signed in: its message is shown in the
     * approval dialog and nothing is saved. With an id, the user is saved to preferences and
     * routed by fromFlag. The session request is sent after navigation starts.
     */
    @Override
    public void onSuccessSignUp() {

        loaderLayout.setVisibility(View.GONE);

        if (SignUpManager.getInstance().getSignUpResponse().getData().getCustomer_id() == null){
            Log.d("dxkjgv",SignUpManager.getInstance().getSignUpResponse().getData().getText_message());
            showSuccessfulAppDialog(SignUpManager.getInstance().getSignUpResponse().getData().getText_message());
        }else {
            // The id, server name, mobile (as username) and password are all stored before
            // leaving. The next screen can then read them from preferences.
            preference.setUserId(SignUpManager.getInstance().getSignUpResponse().getData().getCustomer_id());
            preference.setName(SignUpManager.getInstance().getSignUpResponse().getData().getName());
            preference.setUsername(mobile);
            preference.setPassword(password);
            if (fromFlag == 1){
                startCartListActivity();
            } else if (fromFlag == 3){
                Intent i = new Intent(this, ProfileActivity.class);
                i.putExtra("FROM_FLAG", 3);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else if (fromFlag == 4){
                Intent i = new Intent(this, ProductDetailsActivity.class);
                i.putExtra("FROM_FLAG", 4);
                // SINGLE_TOP with CLEAR_TOP makes an existing product screen at the top receive
                // the intent instead of being recreated.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
                startMainActivity();
            }
            ApplicationManager.getInstance().sendSessionRequest();
        }

    }

    @Override
    public void onFailedSignUp() {

        loaderLayout.setVisibility(View.GONE);

        // A dialog shown on a finishing activity fails for lack of a window, so the server error
        // is shown only while this activity is still alive.
        if (!isFinishing()) {
            ErrorAlertDialog errorAlertDialog = new ErrorAlertDialog();
            errorAlertDialog.showAlertDialog(this, "Alert", SignUpManager.getInstance().getSignUpResponse().getError().getError_message());
        }

    }

    @Override
    public void onTimeoutSignUp(String message) {

        // The loader is hidden and the manager's message is shown as a toast. The form stays
        // filled so the user can submit again.
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * One watcher per address field. Each change re-runs that field's validator, so errors appear
     * and clear as the user types.
     */
    class TextWatcher implements android.text.TextWatcher {

        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.address1_edittext) {
                validateAddress1();
            } else if (view.getId() == R.id.address2_edittext) {
                validateAddress2();
            } else if (view.getId() == R.id.city_edittext) {
                // The city field takes focus on each change before it is validated.
                cityEditText.requestFocus();
                validateCity();
            }  else if (view.getId() == R.id.state_edittext) {
                validateState();
            }  else if (view.getId() == R.id.pincode_edittext) {
                validatePincode();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Fails when the trimmed text is shorter than 2 characters, and shows the error and focuses
     * the field. " a " trims to "a", of length 1, and fails. Passing clears the error and disables
     * the error space.
     */
    private boolean validateAddress1() {
        String address = address1EditText.getText().toString().trim();

        address1InputLayout.setErrorEnabled(true);

        if (address.length() < 2) {
            address1InputLayout.setError(getString(R.string.error_address));
            requestFocus(address1EditText);
            return false;
        } else {
            address1InputLayout.setError(null);
            address1InputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same rule as address 1, with its own message: at least 2 trimmed characters.
     */
    private boolean validateAddress2() {
        String address2 = address2EditText.getText().toString().trim();

        address2InputLayout.setErrorEnabled(true);

        if (address2.length() < 2) {
            address2InputLayout.setError(getString(R.string.error_address_length));
            requestFocus(address2EditText);
            return false;
        } else {
            address2InputLayout.setError(null);
            address2InputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same two-character minimum for the city.
     */
    private boolean validateCity() {

        String city = cityEditText.getText().toString().trim();

        cityInputLayout.setErrorEnabled(true);

        if (city.length() < 2) {
            cityInputLayout.setError(getString(R.string.error_city));
            requestFocus(cityEditText);
            return false;
        } else {
            cityInputLayout.setError(null);
            cityInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same two-character minimum, but without moving focus. A name longer than this can still fail
     * later in the zone lookup.
     */
    private boolean validateState() {

        String state = stateEditText.getText().toString().trim();

        stateInputLayout.setErrorEnabled(true);

        if (state.length() < 2) {
            stateInputLayout.setError(getString(R.string.error_state));
            return false;
        } else {
            stateInputLayout.setError(null);
            stateInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Requires exactly 6 trimmed characters. "40001" fails and "400001" passes. The content itself
     * is not checked for digits here.
     */
    private boolean validatePincode() {
        String pincode = pincodeEditText.getText().toString().trim();

        pincodeInputLayout.setErrorEnabled(true);

        if (pincode.length() != 6) {
            pincodeInputLayout.setError(getString(R.string.error_pincode_length));
            requestFocus(pincodeEditText);
            return false;
        } else {
            pincodeInputLayout.setError(null);
            pincodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows the policy as HTML in a non-cancelable dialog that only its cancel button closes. The
     * body comes from the about-sub response when one has arrived. Otherwise a built-in privacy
     * string is stored and shown.
     */
    private void showPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.policy_dailog, null, false);
        builder.setView(dialogView);

        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        TextView headerTextView = dialogView.findViewById(R.id.header_textview);
        // The view named "webview" is a TextView. The HTML is rendered by Html.fromHtml, not by a
        // browser view, and its background is made transparent.
        TextView webView = dialogView.findViewById(R.id.webview);
        webView.setBackgroundColor(0x00000000);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();

        // The fallback only fills empty fields. A later onSuccessAboutSub still overwrites them,
        // so dialogs opened after the response show the server's text.
        if (htmlSource == null) {
            htmlSource = Utils.getPrivacyPolicyString();
            alertDialogTitle = getString(R.string.privacy);
        }

        headerTextView.setText(alertDialogTitle);

        webView.setText(Html.fromHtml(htmlSource));

        alertDialog.setCancelable(false);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        // The animation style and transparent background are set on the dialog window before show,
        // so they apply to its first appearance.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Shown when sign-up returns no customer id. It loads the server's HTML message into a WebView
     * and offers email, call and OK buttons. OK dismisses the dialog and resets the task to the
     * main screen.
     */
    public void showSuccessfulAppDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.register_approval_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        Button okButton = (Button) dialog.findViewById(R.id.btnOk);
        ImageButton emailButton = (ImageButton) dialog.findViewById(R.id.btnEmail);
        ImageButton callButton = (ImageButton) dialog.findViewById(R.id.btnCall);

        TextView emailText = dialog.findViewById(R.id.mailid_textview);
        TextView mobileText = dialog.findViewById(R.id.mobile_textview);
        // The contact email and mobile come from preferences. The same values feed the email and
        // call buttons below.
        emailText.setText(preference.getEmailCU());
        mobileText.setText(preference.getMobileCU());

        WebView webView = dialog.findViewById(R.id.message_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        // Every link tap in the message leaves the WebView: "mailto:" opens an email composer,
        // "tel:" the dialer, and anything else a VIEW intent. Returning true stops the WebView
        // from loading the link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    SignUpAddressActivity.this.startActivity(mIntent);
                } else if (url.startsWith("tel:")) {

                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    SignUpAddressActivity.this.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    SignUpAddressActivity.this.startActivity(mIntent);
                }
                return true;
            }

            // API 24 and later call this request-based overload, older versions call the string
            // overload above. Both route links the same way.
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (uri.toString().startsWith("mailto:")) {
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    SignUpAddressActivity.this.startActivity(mIntent);
                } else if (uri.toString().startsWith("tel:")) {

                    Intent mIntent = new Intent(Intent.ACTION_DIAL, uri);
                    SignUpAddressActivity.this.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    SignUpAddressActivity.this.startActivity(mIntent);
                }
                return true;
            }

        });
        // A null base URL loads the message as standalone HTML in UTF-8.
        webView.loadDataWithBaseURL(null,
                message,
                "text/html", "utf-8", null);



        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                // The subject and a body of four blank lines are URI-encoded, and deviceInfo is
                // appended after them.
                i.setData(Uri.parse("mailto:"+preference.getEmailCU()+"?subject=" + Uri.encode("Example Store Enquiry") + "&body=" + Uri.encode("\n\n\n\n") + deviceInfo));
                SignUpAddressActivity.this.startActivity(i);
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+preference.getMobileCU()));
                SignUpAddressActivity.this.startActivity(callIntent);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startMainActivity();
            }
        });

        // This later call is the setting in effect at show, so back dismisses the dialog.
        // setCanceledOnTouchOutside(false) still ignores taps outside it. The cancel listener does
        // nothing.
        dialog.setCancelable(true);
        dialog.show();

    }
    /**
     * Runs only when the preference says custom fields exist, and only when CustomFieldManager
     * already holds response data. Each field of location "address" becomes a view inserted into
     * the form, and each also gets a CustomFieldDynamicView entry at the same index. Any exception
     * ends the building: views already added remain, and later fields are skipped.
     */
    private void setCustomFields(){

        if (preference.isCustomFiled()) {

            // Queries on the main thread are allowed because this runs synchronously during
            // onCreate. A schema version change drops and rebuilds the table, losing its rows.
            CustomFieldDatabase customFieldDatabase =
                    Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();

            try {
                // The response data is only checked for presence. The fields themselves are read
                // from the Room table.
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    customFieldArrayList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation("address");
                    customFieldDynamicViewArrayList = new ArrayList<>();

                    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each field gets a 16 dp bottom margin through the shared layout params.
                    layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));


                    for (int index = 0; index < customFieldArrayList.size(); index++) {

                        // A new entry per field, appended to the list after the switch. Each
                        // iteration adds exactly one entry, so index and list position stay equal.
                        // The listeners rely on this when they call set(index, ...).
                        CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();

                        String viewType = customFieldArrayList.get(index).getType();
                        CustomField customField = customFieldArrayList.get(index);

                        // A type outside these eight cases adds no view, but its empty entry is
                        // still appended, with a null id that submit skips.
                        switch (viewType) {
                            case "text":

                                final TextInputLayout editTextLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                editTextLayout.setLayoutParams(layoutParams);

                                // A required field shows its name followed by " *". Nothing else
                                // in this code checks the required flag before submit.
                                if (customField.isRequired()) {
                                    editTextLayout.setHint(customField.getName() + " *");
                                }else {
                                    editTextLayout.setHint(customField.getName());
                                }
                                final EditText editText = (EditText) editTextLayout.findViewById(R.id.edit_textview);
                                // The field id must parse as an int, or a NumberFormatException
                                // ends the building. That int becomes the view id, so two fields
                                // with the same id give two views with one id.
                                editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                // Needs at least one saved value. An empty value list throws here
                                // and also ends the building.
                                editText.setText(customField.getValue().get(0));
                                editText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(editText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(editTextLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // Seeds the entry with the prefilled text. Without this, an
                                // unedited field would submit null and be skipped.
                                customFieldDynamicView.setValue(editText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView editTextDynamicView = customFieldDynamicView;
                                final int finalIndex = index;

                                editText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        editTextDynamicView.setValue(editText.getText().toString().trim());
                                        // Stores the same object again at its index. The value is
                                        // already updated through the shared reference, so the
                                        // list stays in step.
                                        customFieldDynamicViewArrayList.set(finalIndex, editTextDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });

                                // Inserting at childCount - 1 places the field before the form's
                                // last child. Later fields then stack under earlier ones.
                                parentLinearLayout.addView(editTextLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "textarea":

                                final TextInputLayout textAreaInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                textAreaInputLayout.setLayoutParams(layoutParams);

                                if (customField.isRequired()) {
                                    textAreaInputLayout.setHint(customField.getName() + " *");
                                }else {
                                    textAreaInputLayout.setHint(customField.getName());
                                }

                                final EditText editTextArea = (EditText) textAreaInputLayout.findViewById(R.id.edit_textview);
                                editTextArea.setId(Integer.parseInt(customField.getCustom_field_id()));
                                editTextArea.setText(customField.getValue().get(0));
                                editTextArea.setTypeface(typeface);
                                // Multi-line input with setSingleLine(false) lets the text wrap
                                // and accept line breaks. Otherwise it matches the text case,
                                // including the same layout.
                                editTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editTextArea.setSingleLine(false);

                                customFieldDynamicView.setViewId(editTextArea.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(textAreaInputLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView editTextAreaDynamicView = customFieldDynamicView;
                                final int finalIndex1 = index;

                                editTextArea.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        editTextAreaDynamicView.setValue(editTextArea.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalIndex1, editTextAreaDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });

                                parentLinearLayout.addView(textAreaInputLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "radio":

                                final LinearLayout radioButtonGroupLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                final RadioGroup radioGroup = (RadioGroup) radioButtonGroupLayout.findViewById(R.id.radioGroupLayout);
                                radioButtonGroupLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                final TextView radioGroupNametv = (TextView) radioButtonGroupLayout.findViewById(R.id.radioGroupNametextview);
                                if (customField.isRequired()) {
                                    radioGroupNametv.setText(customField.getName() + " *");
                                }else {
                                    radioGroupNametv.setText(customField.getName());
                                }
                                radioGroupNametv.setTypeface(typeface);
                                radioButtonGroupLayout.setLayoutParams(layoutParams);

                                customFieldDynamicView.setViewId(radioButtonGroupLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(radioButtonGroupLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The stored value is the selected option's id, not its label.
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView finalRadioButtonGroupLayout = customFieldDynamicView;
                                final int finalIndex2 = index;

                                for (int radioButtonIndex = 0; radioButtonIndex < customField.getCustom_field_value().size(); radioButtonIndex++) {

                                    RadioButton radioButton = new RadioButton(this);
                                    // Each option's view id is its value id, so
                                    // getCheckedRadioButtonId below returns that id.
                                    radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(radioButtonIndex).getCustom_field_value_id()));
                                    radioButton.setText(customField.getCustom_field_value().get(radioButtonIndex).getName());

                                    // Preselects the option whose id equals the saved value. This
                                    // runs before the change listener is attached, so preselection
                                    // does not alter the entry. An empty saved value leaves
                                    // nothing checked.
                                    if(!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        if (radioButton.getId() == Integer.parseInt(customField.getValue().get(0))) {
                                            radioButton.setChecked(true);
                                        }
                                    }
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());
                                }

                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                                        // Stores the checked id as text, for example "12".
                                        // Clearing the group would store "-1".
                                        finalRadioButtonGroupLayout.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        customFieldDynamicViewArrayList.set(finalIndex2, finalRadioButtonGroupLayout);
                                    }
                                });

                                parentLinearLayout.addView(radioButtonGroupLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "select":

                                final LinearLayout spinnerLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                                final TextView spinnerNametv = (TextView) spinnerLayout.findViewById(R.id.spinnerNametextview);
                                if (customField.isRequired()) {
                                    spinnerNametv.setText(customField.getName() + " *");
                                }else {
                                    spinnerNametv.setText(customField.getName());
                                }
                                spinnerNametv.setTypeface(typeface);
                                spinnerLayout.setLayoutParams(layoutParams);

                                // The spinner is created in code with the field id as its view id,
                                // and is appended after the layout's name label.
                                final Spinner spinner = new Spinner(this);
                                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView finalSpinnerLayout = customFieldDynamicView;
                                final int finalIndex3 = index;

                                // The two lists run in parallel: position n holds option n's id
                                // and its label. A selected position maps straight to the id.
                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                final ArrayList<String> spinnerValueList = new ArrayList<>();
                                String selectedSpinnerValue = null;

                                for (int spinnerIndex = 0; spinnerIndex < customField.getCustom_field_value().size(); spinnerIndex++) {

                                    spinnerIdList.add(customField.getCustom_field_value().get(spinnerIndex).getCustom_field_value_id());
                                    spinnerValueList.add(customField.getCustom_field_value().get(spinnerIndex).getName());

                                    if(customField.getValue() != null) {
                                        if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                            // The saved value is compared with ids. For example,
                                            // ids ["7","8"], labels ["Red","Blue"] and saved "8"
                                            // make selectedSpinnerValue "Blue".
                                            if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(spinnerIndex))) {
                                                selectedSpinnerValue = spinnerValueList.get(spinnerIndex);
                                            }
                                        }
                                    }

                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerValueList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                                if (selectedSpinnerValue != null){
                                    // getPosition looks the label up again. If two options share a
                                    // label, the first one's position is chosen.
                                    spinner.setSelection(adapter.getPosition(selectedSpinnerValue));
                                }

                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int spinnerValuePosition, long l) {

                                        // A spinner reports its selection when first laid out, so
                                        // the entry then holds the id at the shown position. With
                                        // no preselection that is position 0's id.
                                        finalSpinnerLayout.setValue(spinnerIdList.get(spinnerValuePosition));
                                        customFieldDynamicViewArrayList.set(finalIndex3, finalSpinnerLayout);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                spinnerLayout.addView(spinner, spinnerLayout.getChildCount());

                                parentLinearLayout.addView(spinnerLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "checkbox":

                                final LinearLayout checkBoxGroupLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                checkBoxGroupLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                final TextView checkBoxNametv = (TextView) checkBoxGroupLayout.findViewById(R.id.checkBoxNametextview);
                                if (customField.isRequired()) {
                                    checkBoxNametv.setText(customField.getName() + " *");
                                }else {
                                    checkBoxNametv.setText(customField.getName());
                                }
                                checkBoxNametv.setTypeface(typeface);
                                checkBoxGroupLayout.setLayoutParams(layoutParams);

                                customFieldDynamicView.setViewId(checkBoxGroupLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(checkBoxGroupLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The initial value is Arrays.toString of the saved values.
                                // ["3","5"] gives "[3, 5]", and [""] gives "[]". Both survive the
                                // bracket test on submit.
                                customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                // Holds one Custom_field_value for each box currently ticked. The
                                // listener rebuilds the submitted value from it.
                                final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();

                                CustomFieldDynamicView finalCheckBoxGroupLayout = customFieldDynamicView;
                                final int finalIndex4 = index;

                                for (int checkBoxIndex = 0; checkBoxIndex < customField.getCustom_field_value().size(); checkBoxIndex++) {

                                    final CheckBox checkBox = new CheckBox(this);
                                    // Each box owns one value object. Ticking adds this object,
                                    // unticking removes the same object, and other boxes' entries
                                    // are left alone.
                                    final Custom_field_value customFieldValue = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(checkBoxIndex).getCustom_field_value_id()));
                                    checkBox.setText(customField.getCustom_field_value().get(checkBoxIndex).getName());

                                    // Ticks the box when any saved value equals its id. Empty
                                    // saved values are skipped before parsing. The box's object is
                                    // added directly, because the listener is attached only
                                    // afterwards.
                                    for (int checkBoxValueIndex = 0; checkBoxValueIndex < customField.getValue().size(); checkBoxValueIndex++) {
                                        if(!customField.getValue().get(checkBoxValueIndex).equalsIgnoreCase("")) {
                                            if (Integer.parseInt(customField.getValue().get(checkBoxValueIndex)) == checkBox.getId()) {
                                                checkBox.setChecked(true);
                                                customFieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                customFieldValue.setName(String.valueOf(checkBox.getText()));
                                                customFieldValueArrayList.add(customFieldValue);
                                            }
                                        }
                                    }
                                    checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);

                                    CustomFieldDynamicView finalCheckBoxGroupLayout1 = finalCheckBoxGroupLayout;
                                    final int finalIndex5 = finalIndex4;
                                    checkBox.setOnCheckedChangeListener(
                                            new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                                    // Ticking id 3, then id 5, leaves the list holding 3
                                                    // and 5. Unticking 3 then leaves only 5.
                                                    if(checkBox.isChecked()){
                                                        customFieldValue.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                        customFieldValue.setName(String.valueOf(checkBox.getText()));
                                                        customFieldValueArrayList.add(customFieldValue);
                                                    }else if(!checkBox.isChecked()){
                                                        customFieldValueArrayList.remove(customFieldValue);
                                                    }
                                                    // Quoted ids so the value parses as a JSON array on submit
                                                    String[] customFieldValueIds = new String[customFieldValueArrayList.size()];

                                                    for (int index = 0; index < customFieldValueArrayList.size(); index++) {
                                                        customFieldValueIds[index] = "\""+customFieldValueArrayList.get(index).getCustom_field_value_id() + "\"" ;
                                                    }

                                                    // The quoted ids join into a value such as ["3",
                                                    // "5"] (with quotes), which submit parses as an
                                                    // array of strings. With nothing ticked the value is
                                                    // "[]".
                                                    finalCheckBoxGroupLayout1.setValue(Arrays.toString(customFieldValueIds));
                                                    customFieldDynamicViewArrayList.set(finalIndex5, finalCheckBoxGroupLayout1);

                                                }

                                            }

                                    );
                                    // Boxes are appended in option order after the name label.
                                    checkBoxGroupLayout.addView(checkBox, checkBoxGroupLayout.getChildCount());
                                }

                                parentLinearLayout.addView(checkBoxGroupLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "date":

                                final TextInputLayout dateInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                dateInputLayout.setLayoutParams(layoutParams);

                                if (customField.isRequired()) {
                                    dateInputLayout.setHint(customField.getName() + " *");
                                }else {
                                    dateInputLayout.setHint(customField.getName());
                                }
                                final EditText dateEditText = (EditText) dateInputLayout.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateEditText.setText(customField.getValue().get(0));
                                // Not focusable, so no keyboard appears and a tap opens
                                // Utils.selectDate. The picker writes the date back into this
                                // field, and the watcher then stores it.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateInputLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView dateEditTextDynamicView = customFieldDynamicView;
                                final int finalIndex6 = index;

                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        dateEditTextDynamicView.setValue(dateEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalIndex6, dateEditTextDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDate(SignUpAddressActivity.this, dateEditText);
                                    }
                                });


                                parentLinearLayout.addView(dateInputLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "time":

                                final TextInputLayout timeInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                                timeInputLayout.setLayoutParams(layoutParams);

                                if (customField.isRequired()) {
                                    timeInputLayout.setHint(customField.getName() + " *");
                                }else {
                                    timeInputLayout.setHint(customField.getName());
                                }
                                final EditText timeEditText = (EditText) timeInputLayout.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                timeEditText.setText(customField.getValue().get(0));
                                // Same pattern as the date field, using Utils.selectTime and its
                                // own time layout.
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(timeInputLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView timeEditTextDynamicView = customFieldDynamicView;
                                final int finalIndex7 = index;

                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        timeEditTextDynamicView.setValue(timeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalIndex7, timeEditTextDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });

                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectTime(SignUpAddressActivity.this, timeEditText);
                                    }
                                });
                                parentLinearLayout.addView(timeInputLayout, parentLinearLayout.getChildCount() - 1);

                                break;

                            case "datetime":

                                // Reuses the date layout and its date_edittext view. The picker is
                                // Utils.selectDateAndTime.
                                final TextInputLayout dateTimeInputLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                dateTimeInputLayout.setLayoutParams(layoutParams);

                                if (customField.isRequired()) {
                                    dateTimeInputLayout.setHint(customField.getName() + " *");
                                }else {
                                    dateTimeInputLayout.setHint(customField.getName());
                                }
                                final EditText dateTimeEditText = (EditText) dateTimeInputLayout.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateTimeEditText.setText(customField.getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateTimeInputLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                CustomFieldDynamicView dateTimeEditTextDynamicView = customFieldDynamicView;
                                final int finalIndex8 = index;

                                dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        dateTimeEditTextDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalIndex8, dateTimeEditTextDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });
                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDateAndTime(SignUpAddressActivity.this, dateTimeEditText);
                                    }
                                });
                                parentLinearLayout.addView(dateTimeInputLayout, parentLinearLayout.getChildCount() - 1);

                                break;
                        }
                        customFieldDynamicViewArrayList.add(customFieldDynamicView);
                    }
                }
            } catch (Exception e) {
                // One log line and a stack trace. The form keeps the fields built before the
                // failure.
                Log.e("Customfield exception", e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTimeoutAboutSub(String message) {

    }


    /**
     * Stores the about-sub title, passed through Utils.convertToAnd, and the HTML description.
     * Only the policy dialogs opened after this call show them.
     */
    @Override
    public void onSuccessAboutSub() {
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    @Override
    public void onFailedAboutSub() {

    }


    /**
     * Shared between the two geocoding paths. It is set false before a device-location lookup and
     * true before a city-suggestion lookup, then read when the geocoder or web answer arrives. The
     * most recent setter decides how much of the form that answer fills.
     */
    private boolean fromAutoCompletePlaces = false;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Built in onCreate before any view setup. The suggestion adapter receives it once it
     * connects.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Suggestions can be fetched only once the adapter has a connected client.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);

    }

    @Override
    public void onConnectionSuspended(int i) {

        // Clears the adapter's client while the connection is suspended, so it stops using it
        // until onConnected runs again.
        mPlaceArrayAdapter.setGoogleApiClient(null);

    }

    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // Hides the keyboard as soon as a suggestion is picked, before the place details are
            // fetched.
            Utils.hideKeyboard(SignUpAddressActivity.this);


            // The picked suggestion supplies the place id used for the details lookup below.
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            String cityText1 = cityEditText.getText().toString();

            // Keep only the text of the suggestion before its first comma
            if(cityText1.contains(" ")){
                String[] cityTextSplitArray = cityText1.split(",");
                cityEditText.setText(cityTextSplitArray[0], false);
            }

            // Fetches the picked place's details. The result arrives in
            // mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);


        }
    };
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // A failed lookup returns quietly and leaves the form as it is.
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);

                // Set before geocoding, so only the pincode and state follow the picked place. The
                // trimmed city text stays as it is.
                fromAutoCompletePlaces = true;
                getAddressFromLatLng(place.getLatLng());

            } catch (Exception e) {
                e.printStackTrace();
                // Any error while reading the place is logged and reported, and the form is left
                // unchanged.
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Web lookup answer for coordinates the geocoder could not resolve. Only status 1 is used. The
     * pincode is written whenever present, while the city, address lines, state and delivery
     * address are written only when fromAutoCompletePlaces is false.
     */
    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        try {
            if (mapAddress != null) {
                if (mapAddress.getStatus() == 1) {

                    String address1 = mapAddress.getCompleteAddress();
                    // Builds the part of the complete address before the city segment, compared
                    // with spaces removed. "5 Lake Rd, Kothrud, Pune, Maharashtra" with city
                    // "Pune" gives "5 Lake Rd,  Kothrud, ". Here that prefix goes into address 1.
                    String[] address1Array = address1.split(",");
                    StringBuilder address2Builder = new StringBuilder();
                    for (String s : address1Array) {
                        if (s.replace(" ", "").equals(mapAddress.getCity()))
                            break;
                        address2Builder.append(s).append(", ");
                    }


                    if (mapAddress.getPincode() != null) {
                        preference.setPincode(mapAddress.getPincode());
                        pincodeEditText.setText(mapAddress.getPincode());
                    }
                    if (!fromAutoCompletePlaces) {
                        if (mapAddress.getCity() != null)
                            cityEditText.setText(mapAddress.getCity(), false);

                        address1EditText.setText(address2Builder.toString());
                        address2EditText.setText(mapAddress.getAddress2());
                        // The city is set twice. This second call, without the filter flag, lets
                        // the field filter its suggestions against the city.
                        cityEditText.setText(mapAddress.getCity());
                        stateEditText.setText(mapAddress.getState());
                        // Unlike the geocoder path, the full address string is saved as the
                        // delivery address, not the prefix.
                        preference.setDeliveryAddress(mapAddress.getCompleteAddress());
                    }

                }

            }
        } catch (Exception e) {
            // Any error while reading the answer is logged and reported, leaving the fields filled
            // so far.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {

    }


}
