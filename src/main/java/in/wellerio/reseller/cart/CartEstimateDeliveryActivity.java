/*
 * Lets the user find a delivery pincode, fetch shipping quotes for it from the cart manager, pick
 * one quote with its delivery date and slot, and submit that choice as the shipping estimate. A
 * pincode comes either from the typed field, checked by the check button, or from a picked place:
 * place autocomplete leads to a place lookup, then a geocoder or address-service lookup that fills
 * pincode. checkPincodeAvailability either reuses the last quote response or sends a new request,
 * and the ShippingQuotesListener callbacks rebuild the radio group of quotes with their pricing
 * tables. Confirm sends the checked quote code and the selected slot code, and a successful
 * estimate reloads the cart and closes the screen. Shared state is pincode, cleared on every edit,
 * and previousPincode, the key for reusing a cached response.
 */
package in.wellerio.reseller.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.Gson;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.place_order.DeliveryDate;
import in.wellerio.reseller.place_order.DeliveryDateRecyclerAdapter;
import in.wellerio.reseller.place_order.DeliverySlotRecyclerAdapter;
import in.wellerio.reseller.utility.AddressUtility;
import in.wellerio.reseller.utility.MapAddress;
import in.wellerio.reseller.utility.PlaceArrayAdapter;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own listener for four sources: CartManager quote and estimate results, the
 * GoogleApiClient connection state, and AddressUtility's address lookup.
 */
public class CartEstimateDeliveryActivity extends AppCompatActivity implements ShippingQuotesListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {

    /**
     * Client id passed to enableAutoManage; auto-managed clients in one activity need distinct
     * ids.
     */
    private static final int GOOGLE_API_CLIENT_ID = 1;
    @BindView(R.id.check_pincode_edittext)
    AutoCompleteTextView pincodeEditText;
    @BindView(R.id.pincode_textview)
    TextView warningTextView;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.confirm_btn)
    Button confirmButton;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.slot_linear_layout)
    LinearLayout slotLinearLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    private Typeface typeface;
    /**
     * Quote group titles in response order; the radio group listener walks these and looks each up
     * in quotesHashMap, so both must be filled from the same response.
     */
    private ArrayList<String> titleArrayList = new ArrayList<>();
    private HashMap<String, ArrayList<Quotes>> quotesHashMap = new HashMap<>();
    /**
     * code is the code of the checked quote, sent on confirm. pincode is null until a value is
     * read from the field or found by a place lookup, and any edit resets it. previousPincode is
     * the pincode of the last request, used to skip a repeat request.
     */
    private String code = "", pincode, previousPincode;
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    /**
     * Every quote of every group, flattened in response order; a quote's index here is also its
     * radio button id.
     */
    private ArrayList<Quotes> quotesArrayList;
    private ProgressDialog progressDialog;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy font settings apply to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_estimate_delivery);
        ButterKnife.bind(this);
        // Not cancelable, so the user waits for a quote or estimate callback, and each callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The quote options, slots and action buttons stay hidden until a quote response arrives.
        slotLinearLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        titleTextView.setText(R.string.availabilty_charges);
        typeface = ApplicationManager.getInstance().getTypeface();
        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates,3);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
        // enableAutoManage connects and disconnects the client with the activity's lifecycle and
        // routes failures to onConnectionFailed; connection callbacks hand the client to the
        // autocomplete adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this).addConnectionCallbacks(this)
                .build();
        // Limits autocomplete suggestions to regions such as localities and postal codes instead
        // of single addresses.
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_REGIONS)
                .build();
        pincodeEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, typeFilter);
        pincodeEditText.setAdapter(mPlaceArrayAdapter);
        // Maps a checked button id back to a quote code by counting quotes group by group in
        // titleArrayList order, which matches the order buttons were numbered in
        // onSuccessShippingQuotes.
        deliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Example: groups A with two quotes and B with one give ids 0 and 1 to A's quotes
                // and 2 to B's, so checkId 2 sets code to B's only quote. The loop does not stop
                // on a match, and if no id matches, code keeps its old value.
                int id = 0;
                for (int i = 0; i < titleArrayList.size(); i++) {
                    ArrayList<Quotes> quotes = quotesHashMap.get(titleArrayList.get(i));
                    for (int j = 0; j < quotes.size(); j++) {
                        if (id == checkId) {
                            code = quotes.get(j).getCode();
                        }
                        id++;
                    }
                }
            }
        });
        deliveryRadioGroup.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // The watcher clears pincode on every edit, so a pincode found by a place lookup is
        // dropped as soon as the text changes.
        pincodeEditText.addTextChangedListener(new TextWatcher(pincodeEditText));
    }

    @OnClick({R.id.back_imageview, R.id.check_button, R.id.confirm_btn, R.id.cancel_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview:
            case R.id.cancel_button:
                onBackPressed();
                break;
            case R.id.check_button:
                // A null pincode means nothing was set by a place lookup since the last edit, so
                // the typed text itself must be a pincode.
                if (pincode == null) {
                    pincode = pincodeEditText.getText().toString();
                    // Accepts exactly six digits with a non-zero first digit: "110001" passes,
                    // while "011001" and "11001" fail and pincode is reset to null.
                    if (pincode.matches("^[1-9][0-9]{5}$")) {
                        Utils.hideKeyboard(this);
                        progressDialog.show();
                        checkPincodeAvailability();
                    } else {
                        pincode = null;
                        Toast.makeText(this, "Please valid Locality or pincode", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Here pincode was set by a place lookup, so only its emptiness and length are
                    // checked before the request.
                    if (pincode.isEmpty()) {
                        warningTextView.setText(R.string.empty_pincode_warning);
                    } else if (pincode.length() < 6) {
                        warningTextView.setText(R.string.invalid_pincode_warning);
                    } else {
                        Utils.hideKeyboard(this);
                        progressDialog.show();
                        checkPincodeAvailability();
                    }
                }
                break;
            case R.id.confirm_btn:
                progressDialog.show();
                Utils.hideKeyboard(this);
                // Sends the quote code picked in the radio group with the slot code selected in
                // the current slot adapter; the answer arrives in onSuccessEstimates,
                // onFailedEstimates or onTimeoutEstimates.
                String code1 = deliverySlotRecyclerAdapter.getSelectedSlotCode();
                CartManager.getInstance().sendShippingEstimatesRequest(code, code1);
                break;
        }
    }

    /**
     * Takes the first non-null postal code among up to five geocoder results. If the geocoder
     * returns no postal code or throws, the address service is asked instead and answers in
     * onSuccessAddress. Only that path starts a check by itself; here pincode is only set.
     */
    private void getAddressFromLatLng(LatLng location) {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 5); // up to 5 results
            if (addresses != null && addresses.size() > 0) {
                int index = 0;
                pincode = addresses.get(index).getPostalCode();
                // The loop checks result 0 again and then moves on, stopping at the first result
                // with a postal code; if all five have none, pincode stays null and the address
                // service is used.
                while (pincode == null && index < addresses.size()) {
                    pincode = addresses.get(index).getPostalCode();
                    index++;
                }
                if (pincode == null) {
                    AddressUtility.getLocationFormGoogle(location, this);
                }
            } else {
                AddressUtility.getLocationFormGoogle(location, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            AddressUtility.getLocationFormGoogle(location, this);
        }
    }

    /**
     * Runs when a suggestion is picked: hides the keyboard, shortens the field text, and starts a
     * place lookup that ends in mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Utils.hideKeyboard(CartEstimateDeliveryActivity.this);
            // Trims the field to its text before the first comma, so "New Delhi, Delhi" becomes
            // "New Delhi". Passing false keeps the dropdown from filtering again. This setText
            // also fires the TextWatcher and clears pincode, which is why it runs before the place
            // lookup sets a new one.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            String text = pincodeEditText.getText().toString();
            // Shortening only happens when the text holds a space; text without a comma is set
            // back unchanged as the single element of the split.
            if (text.contains(" ")) {
                String[] strings = text.split(",");
                pincodeEditText.setText(strings[0], false);
            }
            // The lookup runs asynchronously through the connected client; its result goes to
            // mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Turns a looked-up place into a pincode through its coordinates; a failed status or any
     * exception leaves pincode as it is.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                if (!places.getStatus().isSuccess()) {
                    // Request did not complete successfully
                    return;
                }
                // Get the Place object from the buffer.
                final Place place = places.get(0);
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } finally {
                // The buffer is released in finally so it is freed on success, early return and
                // exception alike.
                places.release();
            }
        }
    };

    /**
     * Replaces the slot list with the given slots; the date adapter's date choice drives which
     * slots are shown.
     */
    public void updateDeliverySlot(Slots[] deliverySlots) {
        this.deliverySlots.clear();
        this.deliverySlots.addAll(Arrays.asList(deliverySlots));
        // Detaching the adapter and attaching a new one makes the list lay out from scratch, so
        // the bottom-up layout animation plays for the new slots; any earlier slot selection goes
        // with the old adapter.
        slotRecyclerView.setAdapter(null);
        LayoutAnimationController animation = AnimationUtils
                .loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        slotRecyclerView.setLayoutAnimation(animation);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, this.deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * Only used for the pincode field; beforeTextChanged and afterTextChanged do nothing.
     */
    class TextWatcher implements android.text.TextWatcher {
        private EditText view;

        TextWatcher(EditText view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.check_pincode_edittext:
                    // Any edit, including the setText in the autocomplete handler, invalidates the
                    // pincode so the next check reads and validates the field again.
                    pincode = null;
                    break;
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Reuses the stored response when the pincode equals the last requested one and the manager
     * still holds quote data; otherwise it registers for callbacks and requests quotes. With a
     * null pincode nothing is sent.
     */
    private void checkPincodeAvailability() {
        if (previousPincode != null && previousPincode.equals(pincode) &&
                CartManager.getInstance().getShippingQuoteResponsePojo() != null && CartManager.getInstance().getShippingQuoteResponsePojo().getData() != null) {
            onSuccessShippingQuotes();
        } else {
            if (pincode != null) {
                CartManager.getInstance().registerShippingQuotes(this);
                CartManager.getInstance().sendShippingQuotesRequest("99", "1476", pincode);
            }
        }
        // Recorded even when nothing was sent; failure and timeout callbacks reset it so a retry
        // with the same pincode goes to the network.
        previousPincode = pincode;
    }

    @Override
    public void onSuccessShippingQuotes() {
        progressDialog.dismiss();
        warningTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getMessage());
        deliveryRadioGroup.setVisibility(View.VISIBLE);
        slotLinearLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // Only titleArrayList is rebuilt; quotesHashMap keeps keys from earlier responses, but the
        // radio group listener reads only the keys listed in titleArrayList.
        titleArrayList = new ArrayList<>();
        for (int i = 0; i < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; i++) {
            ArrayList<Quotes> quotes = new ArrayList<>();
            titleArrayList.add(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getTitle());
            quotes.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getQuote()));
            quotesHashMap.put(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[i].getTitle(), quotes);
        }
        progressDialog.dismiss();
        // Old buttons and pricing rows are removed so a second check does not add to the previous
        // list.
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        quotesArrayList = new ArrayList<>();
        for (int j = 0; j < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; j++) {
            quotesArrayList.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[j].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids count 0, 1, 2 across all groups in response order, the same count the radio
            // group listener uses to find the code.
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setText(quotesArrayList.get(i).getTitle() + "  " + quotesArrayList.get(i).getText());
            radioButton.setTypeface(typeface);
            final int finalI = i;
            // When this quote is checked, its delivery_slots object is parsed into dates: each
            // key's value becomes one DeliveryDate, the dates are sorted and the first is
            // selected. A quote without delivery_slots hides the slot area.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            deliveryDates.clear();
                            Gson gson = new Gson();
                            if (quotesArrayList.get(finalI).getDelivery_slots() != null) {
                                slotLinearLayout.setVisibility(View.VISIBLE);
                                // delivery_slots is turned into a string and parsed again so its
                                // keys can be read with names(); names() returns null for an empty
                                // object, which the loop condition allows for.
                                JSONObject jsonObject = new JSONObject(quotesArrayList.get(finalI).getDelivery_slots().toString());
                                JSONArray jsonArray = jsonObject.names();
                                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                    DeliveryDate deliveryDate = gson.fromJson(jsonObject.getJSONObject(jsonArray.get(i).toString()).toString(), DeliveryDate.class);
                                    deliveryDates.add(deliveryDate);
                                }
                                // Collections.sort needs DeliveryDate to be Comparable; it decides
                                // the order the dates are shown in.
                                Collections.sort(deliveryDates);
                                deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
                                deliveryDateRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                slotLinearLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Checking the first button before it is added fires its own listener at once, so the
            // first quote's dates load without a tap.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            deliveryRadioGroup.addView(radioButton);
            // Pricing rows are added to the radio group itself, right after their quote's button:
            // one header row with the to, from and cost labels, then one white row per pricing
            // entry.
            if(quotesArrayList.get(i).getSlotPricing()!=null){
                final LayoutInflater inflater = this.getLayoutInflater();
                View childView = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup, false);
                TextView toDefaultTextView = childView.findViewById(R.id.to_textview);
                TextView fromDefaultTextView = childView.findViewById(R.id.from_textview);
                TextView costDefaultTextView = childView.findViewById(R.id.cost_textview);
                toDefaultTextView.setText(R.string.to);
                fromDefaultTextView.setText(R.string.from);
                costDefaultTextView.setText(R.string.cost);
                deliveryRadioGroup.addView(childView);
                for(int k=0;k<quotesArrayList.get(i).getSlotPricing().getPricing().length;k++){
                    View childViews = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup, false);
                    TextView toTextView = childViews.findViewById(R.id.to_textview);
                    TextView fromTextView = childViews.findViewById(R.id.from_textview);
                    TextView costTextView  = childViews.findViewById(R.id.cost_textview);
                    toTextView.setBackgroundColor(Color.WHITE);
                    fromTextView.setBackgroundColor(Color.WHITE);
                    costTextView.setBackgroundColor(Color.WHITE);
                    toTextView.setTextColor(Color.BLACK);
                    fromTextView.setTextColor(Color.BLACK);
                    costTextView.setTextColor(Color.BLACK);
                    toTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[k].getTo());
                    fromTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[k].getFrom());
                    costTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[k].getCost());
                    deliveryRadioGroup.addView(childViews);
                }
            }
        }
    }

    @Override
    public void onFailedShippingQuotes() {
        progressDialog.dismiss();
        previousPincode = null;
        warningTextView.setTextColor(getResources().getColor(R.color.red));
        deliveryRadioGroup.setVisibility(View.GONE);
        slotLinearLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingQuotes(String message) {
        previousPincode = null;
        progressDialog.dismiss();
        warningTextView.setText(message);
    }

    @Override
    public void onSuccessEstimates() {
        progressDialog.dismiss();
        CartManager.getInstance().sendCartRequest();
        finish();
    }

    @Override
    public void onFailedEstimates() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getShippingEstimatesResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEstimates(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onSuccessAddress(MapAddress address) {
        if (address != null && address.getStatus() == 1) {
            pincode = address.getPincode();
            if (pincode != null) {
                checkPincodeAvailability();
            }
        }
    }

    @Override
    public void onFailedAddress() {

    }
}
