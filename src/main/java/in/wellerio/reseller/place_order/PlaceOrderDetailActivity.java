/*
 * Runs the checkout screen, where the user confirms a billing address, picks a shipping quote, a
 * delivery date and slot, and a payment method, then saves both choices before opening order
 * review. Loading is a chain of listener callbacks on singleton managers: the billing address list
 * arrives, the matching address is set as payment address, which requests shipping methods, whose
 * success requests payment methods. Pressing continue starts a second chain that saves the
 * shipping method, then the payment method, and only then opens the review screen. One
 * non-cancelable progress dialog spans each chain and is dismissed by whichever callback ends it,
 * whether it succeeds, fails or times out. The shared flags isShippingAddressValid and isFirstTime
 * decide whether continue may proceed and how the wallet checkbox request is built.
 */
package in.wellerio.reseller.place_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutManager;
import in.wellerio.reseller.about.AboutSubListener;
import in.wellerio.reseller.cart.Quotes;
import in.wellerio.reseller.cart.Slots;
import in.wellerio.reseller.delivery_address.Address;
import in.wellerio.reseller.delivery_address.DeliveryAddressActivity;
import in.wellerio.reseller.delivery_method.DeliverMethodManager;
import in.wellerio.reseller.delivery_method.OrderReviewActivity;
import in.wellerio.reseller.delivery_method.PaymentMethodListener;
import in.wellerio.reseller.delivery_method.PaymentMethodSaveListener;
import in.wellerio.reseller.delivery_method.ShippingMethodListener;
import in.wellerio.reseller.delivery_method.ShippingMethodSaveListener;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.shipping_availability.Header;
import in.wellerio.reseller.home.shipping_availability.Item;
import in.wellerio.reseller.home.shipping_availability.ListItem;
import in.wellerio.reseller.home.shipping_availability.ShippingAvailabilityAdapter;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.payment_address.PaymentAddressManager;
import in.wellerio.reseller.payment_address.SetPaymentAddressListener;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.ExpandableHeightListView;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements every manager callback interface so that this activity registers itself as the
 * listener before each request. It also serves as the click handler for the views bound through
 * ButterKnife.
 */
public class PlaceOrderDetailActivity extends AppCompatActivity implements BillingAddressListener,
        PaymentMethodListener, ShippingMethodListener,
        SetPaymentAddressListener, ShippingMethodSaveListener,
        PaymentMethodSaveListener, AboutSubListener, View.OnClickListener {
    /**
     * Request code used when starting the address picker, and checked again in onActivityResult to
     * recognise its result.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.delivery_comment_edittext)
    EditText deliveryCommentEditText;
    @BindView(R.id.payment_textview)
    TextView paymentTextView;
    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.name_textview)
    TextView nameTextView;
    @BindView(R.id.billing_textview)
    TextView billingAddressTextView;
    @BindView(R.id.billing_card_view)
    CardView addressCardView;
    @BindView(R.id.payment_method_cardview)
    CardView paymentMethodCardView;
    @BindView(R.id.delivery_method_cardview)
    CardView shippingMethodCardView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.delivery_slot_cardview)
    CardView deliverySlotCardView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.wallet_checkbox)
    CheckBox walletCheckBox;
    @BindView(R.id.wallet_textview)
    TextView walletTextView;

    /**
     * Quotes from all shipping methods flattened into one list. Each delivery radio button's id
     * equals its index here, so the checked radio id is used directly as an index into this list.
     */
    private ArrayList<Quotes> quotesArrayList;
    private ProgressDialog progressDialog;
    private String alertDialogTitle;
    private String htmlSource;
    private Typeface typeface;
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    /**
     * Set true once a payment address is accepted and shipping methods load, set false on either
     * failure. Continue refuses to save anything while it is false.
     */
    private boolean isShippingAddressValid = false;
    /**
     * Filled in place from the selected quote's delivery_slots JSON, and the date adapter is
     * notified after each refill.
     */
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    /**
     * True from onCreate, a new intent or a returned address until the next payment method
     * response is handled. While true, sendPaymentMethodRequest forces the wallet box on and
     * onSuccessPaymentMethod may lock it.
     */
    private boolean isFirstTime =false;
    /**
     * Last non-null wallet label and info text from a payment method response. These keep showing
     * when a later response leaves those fields null.
     */
    private String walletCheckBoxText,walletTextViewText;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the custom fonts apply to this activity's
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_detail);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.checkout);

        // A fresh screen starts in first-time mode, so the first payment method request sends "1"
        // with the wallet box checked.
        isFirstTime =true;

        // Shown here and left open across the whole loading chain. The dialog is non-cancelable,
        // so only a success, failure or timeout callback closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        AppPreference appPreference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        // Starts the loading chain, which continues in onSuccessBillingAddress. The about request
        // runs in parallel and only fills the policy dialog's title and HTML body.
        PlaceOrderManager.getInstance().registerBillingAddressListener(this);
        PlaceOrderManager.getInstance().sendBillingAddressListRequest();
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("5");
        paymentTextView.setPaintFlags(paymentTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deliveryTextView.setPaintFlags(deliveryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Makes part of the payment policy label clickable. The span range is a fixed pair of
        // character offsets into each language's own string, so those offsets must change if the
        // translated text changes. For any language other than these three, the label keeps its
        // layout text and has no link.
        if (appPreference.getSelectedLanguage().equals("en")) {
            SpannableString spannableString = new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Disabling the box and cancelling pending input stops the tap on the link
                    // from also toggling the checkbox. The cancel button in showPolicyDialog
                    // enables it again.
                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The span covers characters 15 up to, but not including, 35 of the English string. It
            // is exclusive on both ends, so text typed at either edge would not extend it.
            spannableString.setSpan(clickableSpan, 15, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkbox.setText(spannableString);
            checkbox.setMovementMethod(LinkMovementMethod.getInstance());
            checkbox.setHighlightColor(Color.TRANSPARENT);
        } else if (appPreference.getSelectedLanguage().equals("mr")) {
            SpannableString spannableString = new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 3, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkbox.setText(spannableString);
            checkbox.setMovementMethod(LinkMovementMethod.getInstance());
            checkbox.setHighlightColor(Color.TRANSPARENT);
        } else if (appPreference.getSelectedLanguage().equals("hi")) {
            SpannableString spannableString = new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 4, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkbox.setText(spannableString);
            checkbox.setMovementMethod(LinkMovementMethod.getInstance());
            checkbox.setHighlightColor(Color.TRANSPARENT);
        }

        // Adds 20 dp plus one pixel of left padding. For example, at density 2.0 the padding grows
        // by (int)(40 + 1) = 41 px, and at density 3.0 by 61 px.
        float dp = getResources().getDisplayMetrics().density;
        checkbox.setPadding(checkbox.getPaddingLeft() + (int) ((dp * 20) + 1), checkbox.getPaddingTop(), checkbox.getPaddingRight(), checkbox.getPaddingBottom());

        // Each toggle reloads the payment methods, and the wallet state goes into that request
        // through sendPaymentMethodRequest.
        walletCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                progressDialog.show();
                sendPaymentMethodRequest();
            }
        });

        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        // Both recycler views are given adapters over empty lists up front. The lists are filled
        // later by the shipping quote listener and by updateDeliverySlot.
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 2);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * Registers before sending, so the result arrives in onSuccessSetPaymentAddress or one of its
     * failure callbacks.
     */
    private void sendPaymentAddressSetRequest(String address_id) {
        PaymentAddressManager.getInstance().registerSetPaymentAddressListener(this);
        PaymentAddressManager.getInstance().sendPaymentAddressSetRequest(address_id, true);
    }

    /**
     * Chooses the flag passed with the payment method request. In first-time mode it always sends
     * "1". Otherwise it sends "1" only when the box is checked and the previous response marked
     * the wallet as disabled, and "0" in every other case.
     */
    private void sendPaymentMethodRequest() {
        DeliverMethodManager.getInstance().registerPaymentMethodListener(this);
        if(isFirstTime){
            // If the box was unchecked, this call fires the wallet listener, which shows the
            // progress dialog and re-enters this method. Because isFirstTime is still true, that
            // nested call takes this same branch.
            walletCheckBox.setChecked(true);
            DeliverMethodManager.getInstance().sendPaymentMethodRequest("1");
        }else {
            if(walletCheckBox.isChecked()) {
                    // Reads the cached previous response, so a null response falls through to "0".
                    if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo() != null
                            && DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system()
                            .getDisable().equals("true")) {

                        DeliverMethodManager.getInstance().sendPaymentMethodRequest("1");
                    } else {
                        DeliverMethodManager.getInstance().sendPaymentMethodRequest("0");
                    }
            }else {
                DeliverMethodManager.getInstance().sendPaymentMethodRequest("0");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When there is no connection, the connectivity screen is started on top of this one; this
        // activity stays in the back stack.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }

    }

    /**
     * Handles an address id delivered by a later intent to this activity. The address is looked up
     * in the cached billing response and only the address text is updated, with no payment address
     * request sent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String address_id = intent.getStringExtra("ADDRESS_ID");
        // Puts the screen back in first-time mode, so the next payment method response may lock
        // the wallet box again.
        isFirstTime = true;
        if (address_id != null) {
            // Scans the cached billing addresses and stops at the first whose id equals the extra.
            // An unknown id leaves the text unchanged.
            for (int k = 0; k < PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().size(); k++) {
                if (address_id.equals(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(k).getAddress_id())) {
                    StringBuilder fullAddress = getFullAddress(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(k));
                    billingAddressTextView.setText(fullAddress);
                    break;
                }
            }
        }
    }

    /**
     * ButterKnife binds the five listed views to this method, and the view id picks the action.
     */
    @Override
    @OnClick({R.id.payment_textview, R.id.delivery_textview, R.id.change_textview, R.id.continue_button, R.id.back_imageview})
    public void onClick(View view) {
        // Checks run in a fixed order: first the shipping address must be valid, then the terms
        // checkbox must be ticked, and only then does the save chain start.
        if (view.getId() == R.id.continue_button) {
            if (!isShippingAddressValid) {
                Utils.showAlertDialog(this, "Alert!", "Warning: No Shipping options are available. We do not serve in your area yet!");
            } else if (checkbox.isChecked()) {
                try {
                    progressDialog.show();
                    String shippingComment = deliveryCommentEditText.getText().toString();
                    // The checked radio id is used as a list index, which relies on the ids being
                    // set to positions in onSuccessShippingMethod. The catch below reports any
                    // failure here with a toast and closes the dialog.
                    int methodPosition = deliveryRadioGroup.getCheckedRadioButtonId();
                    String shippingMethodCode = quotesArrayList.get(methodPosition).getCode();
                    // The slot adapter supplies whichever slot code is currently selected, and it
                    // is sent together with the quote code and the delivery comment.
                    String deliverySlotCode = deliverySlotRecyclerAdapter.getSelectedSlotCode();
                    DeliverMethodManager.getInstance().registerShippingMethodSaveListener(PlaceOrderDetailActivity.this);
                    // The payment method save is started only from onSuccessShippingMethodSave, so
                    // both saves happen in order.
                    DeliverMethodManager.getInstance().sendShippingMethodSaveRequest(shippingMethodCode, shippingComment, deliverySlotCode);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } else {
                Toast.makeText(this, R.string.error_term, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.payment_textview) {
            if (paymentCommentEditText.getVisibility() == View.VISIBLE) {
                paymentCommentEditText.setVisibility(View.GONE);
            } else {
                paymentCommentEditText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.delivery_textview) {
            if (deliveryCommentEditText.getVisibility() == View.VISIBLE) {
                deliveryCommentEditText.setVisibility(View.GONE);
            } else {
                deliveryCommentEditText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.change_textview) {
            // Opens the address picker with FROM_FLAG set to 1, and the picked address returns
            // through onActivityResult.
            Intent addressIntent = new Intent(PlaceOrderDetailActivity.this, DeliveryAddressActivity.class);
            addressIntent.putExtra("FROM_FLAG", 1);
            startActivityForResult(addressIntent, ADDRESS_REQUEST_CODE);
        }else if(view.getId() == R.id.back_imageview){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as from backing out of the picker, changes nothing.
        if (requestCode == ADDRESS_REQUEST_CODE && data != null) {
            isFirstTime = true;
            // The picked address arrives as a Parcelable under the key "ADDRESS"; a missing value
            // leaves the screen as it is.
            Address address = data.getExtras().getParcelable("ADDRESS");
            if (address != null) {
                progressDialog.show();
                StringBuilder fullAddress = getFullAddress(address);
                nameTextView.setText(address.getFirstname() + " " + address.getLastname());
                billingAddressTextView.setText(fullAddress);
                // Restarts the loading chain from the payment address step, so shipping quotes and
                // payment methods are rebuilt for the new address.
                sendPaymentAddressSetRequest(address.getAddress_id());
            }
        }
    }

    /**
     * Joins the non-empty address parts in a fixed order. Company is followed by a comma and the
     * other parts by a space, and country gets no separator. For example, empty company, address_1
     * "12 Main St", empty address_2, city "Pune", postcode "411001", zone "MH" and country "India"
     * give "12 Main St Pune 411001 MH India". Every getter must return a non-null string because
     * isEmpty is called on each.
     */
    private StringBuilder getFullAddress(Address address) {
        StringBuilder fullAddress = new StringBuilder();
        if (!address.getCompany().isEmpty())
            fullAddress.append(address.getCompany() + ", ");
        if (!address.getAddress_1().isEmpty())
            fullAddress.append(address.getAddress_1() + " ");
        if (!address.getAddress_2().isEmpty())
            fullAddress.append(address.getAddress_2() + " ");
        if (!address.getCity().isEmpty())
            fullAddress.append(address.getCity() + " ");
        if (!address.getPostcode().isEmpty())
            fullAddress.append(address.getPostcode() + " ");
        if (!address.getZone().isEmpty())
            fullAddress.append(address.getZone() + " ");
        if (!address.getCountry().isEmpty())
            fullAddress.append(address.getCountry());
        return fullAddress;
    }

    /**
     * The snackbar stays until its OK action is tapped, so error text is not lost to a timeout.
     */
    private void showSnackBar(String msg) {
        final Snackbar snackbar = Snackbar.make(parentLayout, msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * First step of the chain. The response's own address_id marks the preselected address inside
     * its address list.
     */
    @Override
    public void onSuccessBillingAddress() {
        addressCardView.setVisibility(View.VISIBLE);
        boolean isSet = false;
        // The first address whose id matches is shown in bold and set as payment address. That set
        // request continues the chain.
        for (int i = 0; i < PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().size(); i++) {
            if (PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddress_id().equals(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(i).getAddress_id())) {
                Address address = PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(i);
                StringBuilder fullAddress = getFullAddress(address);
                nameTextView.setText(address.getFirstname() + " " + address.getLastname());
                nameTextView.setTypeface(typeface, Typeface.BOLD);
                billingAddressTextView.setText(fullAddress);
                sendPaymentAddressSetRequest(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(i).getAddress_id());
                isSet = true;
                break;
            }
        }
        // When no address matches, the first address is shown without sending the set request, so
        // no shipping or payment methods are requested from this callback.
        if (!isSet) {
            Address address = PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(0);
            StringBuilder fullAddress = getFullAddress(address);
            nameTextView.setText(address.getFirstname() + " " + address.getLastname());
            billingAddressTextView.setText(fullAddress);
        }

    }

    @Override
    public void onFailedBillingAddress() {
        progressDialog.dismiss();
        showSnackBar(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutBillingAddress(String errorMessage) {
        progressDialog.dismiss();
        showSnackBar(errorMessage);
    }

    /**
     * Rebuilds the wallet controls and the payment radio buttons from the latest response, then
     * leaves first-time mode.
     */
    @Override
    public void onSuccessPaymentMethod() {
        progressDialog.dismiss();
        paymentMethodCardView.setVisibility(View.VISIBLE);
        // Clears the buttons from any earlier response, because this callback runs again after
        // every wallet toggle or address change.
        if (paymentRadioGroup.getChildCount() > 0) {
            paymentRadioGroup.removeAllViews();
        }

       // On the first response only, a wallet marked disabled locks the checkbox, which
       // sendPaymentMethodRequest has already checked, and shows the response's warning text.
       // Later responses take the else branch, which enables the box again.
       if(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getDisable().equals("true") && isFirstTime) {
             walletCheckBoxText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet();
             walletTextViewText =DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo();
             walletCheckBox.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet());
             walletCheckBox.setEnabled(false);
             walletTextView.setVisibility(View.VISIBLE);
            walletTextView.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getWarning());
        }else {
         // The cached texts are overwritten only by non-null values, while the views are set
         // straight from the response here. The visibility checks below then replace that text
         // with the cached values.
         walletCheckBox.setEnabled(true);
            walletTextView.setVisibility(View.VISIBLE);
            if( DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet()!=null) {
                walletCheckBoxText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet();
            }
         if(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo()!=null) {
                walletTextViewText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo();
            }
         walletCheckBox.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet());
            walletTextView.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo());
        }

        // Hides the wallet checkbox only when the response has no label, none was cached, and this
        // is the first response. Otherwise it shows the cached label.
        if(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet()==null && walletCheckBoxText==null && isFirstTime){
            walletCheckBox.setVisibility(View.GONE);
        }else {
            walletCheckBox.setVisibility(View.VISIBLE);
            walletCheckBox.setText(walletCheckBoxText);
        }
       // The info text is hidden under the same first-time rule, but the test uses the cached
       // checkbox label rather than the cached info text.
       if(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo()==null && walletCheckBoxText==null && isFirstTime){
            walletTextView.setVisibility(View.GONE);
        }else {
           walletTextView.setVisibility(View.VISIBLE);
           walletTextView.setText(walletTextViewText);
       }

        // Each radio id is set to its index in the methods array, and onSuccessShippingMethodSave
        // uses the checked id as that index. The first method starts checked.
        for (int j = 0; j < DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods().length; j++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(j);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setTypeface(typeface);
            radioButton.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[j].getTitle());
            if (j == 0)
                radioButton.setChecked(true);
            paymentRadioGroup.addView(radioButton);

        }
        // Cleared only after a successful response. A failure or timeout leaves first-time mode in
        // place for the next request.
        isFirstTime =false;
    }

    @Override
    public void onFailedPaymentMethod() {
        progressDialog.dismiss();
        showSnackBar(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutPaymentMethod(String errorMessage) {
        progressDialog.dismiss();
        showSnackBar(errorMessage);
    }

    /**
     * Replaces the slot list contents with the given array. The adapter is detached and a new one
     * attached so that the layout animation from the bottom runs on the new rows.
     */
    public void updateDeliverySlot(Slots[] slots) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slots));
        slotRecyclerView.setAdapter(null);
        LayoutAnimationController ctrl = AnimationUtils.loadLayoutAnimation(this, R.anim
                .layout_animation_from_bottom);
        slotRecyclerView.setLayoutAnimation(ctrl);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * Shows either a pricing table or, when the adapter is null, the shipping availability error
     * text from HomeManager. Any exception while building the dialog is logged to Crashlytics
     * rather than thrown.
     */
    private void showShippingDialog(ShippingAvailabilityAdapter adapter) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(PlaceOrderDetailActivity.this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_check_shipping, null);
            builder.setView(view);
            TextView warningTextView = view.findViewById(R.id.warning_textview);
            TextView headerTextView = view.findViewById(R.id.header_textview);
            ExpandableHeightListView listView = view.findViewById(R.id.listview);
            Button cancelButton = view.findViewById(R.id.cancel_button);
            ImageView closeImageView = view.findViewById(R.id.close_imageview);
            if (adapter == null) {
                listView.setVisibility(View.GONE);
                headerTextView.setText(R.string.unable_to_delivery_here);
                warningTextView.setText(HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage());
            } else {
                listView.setAdapter(adapter);
            }
                final AlertDialog alertDialog = builder.create();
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
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Marks the address valid, builds one radio button per shipping quote, and then requests
     * payment methods. That request is how the chain continues after shipping.
     */
    @Override
    public void onSuccessShippingMethod() {
        shippingMethodCardView.setVisibility(View.VISIBLE);
        deliverySlotCardView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        deliveryTextView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        isShippingAddressValid = true;
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }

        // Every quote array from every shipping method is appended in response order. For example,
        // two methods with 2 and 1 quotes give radio ids 0, 1 and 2.
        quotesArrayList = new ArrayList<>();
        for (int i = 0; i < DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData().length; i++) {
            quotesArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData()[i].getQuote()));
        }
        for (int k = 0; k < quotesArrayList.size(); k++) {
            RadioButton radioButton = new RadioButton(PlaceOrderDetailActivity.this);
            radioButton.setId(k);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setText(quotesArrayList.get(k).getTitle() + "  " + quotesArrayList.get(k).getText());
            radioButton.setTypeface(typeface);
            // The loop index is copied into a final local so the anonymous listeners can capture
            // it.
            int finalK = k;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the button becoming checked reloads the dates, so the one being
                    // unchecked does nothing. A quote without delivery_slots hides the whole slot
                    // section.
                    if (isChecked) {
                        try {
                            deliveryDates.clear();
                            Gson gson = new Gson();
                            if (quotesArrayList.get(finalK).getDelivery_slots() != null) {
                                slotRecyclerView.setVisibility(View.VISIBLE);
                                deliverySlotTextView.setVisibility(View.VISIBLE);
                                deliverySlotCardView.setVisibility(View.VISIBLE);
                                // delivery_slots is read as a JSON object whose keys are iterated.
                                // Each value is deserialized by Gson into a DeliveryDate, so the
                                // key order does not matter.
                                JSONObject object = new JSONObject(quotesArrayList.get(finalK).getDelivery_slots().toString());
                                JSONArray jArray = object.names();
                                DeliveryDate deliveryDate;
                                for (int i = 0; i < jArray.length(); i++) {

                                    deliveryDate = gson.fromJson(object.getJSONObject(jArray.get(i).toString()).toString(), DeliveryDate.class);
                                    deliveryDates.add(deliveryDate);
                                }
                                // Sorting relies on DeliveryDate's natural ordering. The first
                                // date is then selected and the date list is redrawn.
                                Collections.sort(deliveryDates);
                                deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
                                deliveryDateRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                slotRecyclerView.setVisibility(View.GONE);
                                deliverySlotTextView.setVisibility(View.GONE);
                                deliverySlotCardView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            });
            // The check listener is attached before the first button is checked, so the first
            // quote's dates load at once. Checking it before addView lets the RadioGroup take it
            // as its checked child.
            if (k == 0)
                radioButton.setChecked(true);
            deliveryRadioGroup.addView(radioButton);

            // Only quotes with slot pricing get the info icon and its touch handler.
            if (quotesArrayList.get(k).getSlotPricing() != null) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
                int finalJ = k;
                radioButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int DRAWABLE_RIGHT = 2;

                        // Acts only when the touch is released inside the right drawable's width.
                        // For example, a 600 px button with a 48 px icon opens the table for
                        // releases at x of 552 or more.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // touch released over the info icon on the right
                            if (event.getX() >= (radioButton.getWidth() - radioButton.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                try {
                                    ArrayList<Item> items = new ArrayList<>();
                                    items.add(new Header(quotesArrayList.get(finalJ).getSlotPricing().getSlot()));
                                    items.add(new ListItem(getResources().getString(R.string.from), getResources().getString(R.string.to), getResources().getString(R.string.cost)));
                                    for (int kk = 0; kk < quotesArrayList.get(finalJ).getSlotPricing().getPricing().length; kk++) {
                                        items.add(new ListItem(quotesArrayList.get(finalJ).getSlotPricing().getPricing()[kk].getFrom(), quotesArrayList.get(finalJ).getSlotPricing().getPricing()[kk].getTo(), quotesArrayList.get(finalJ).getSlotPricing().getPricing()[kk].getCost()));
                                    }
                                    ShippingAvailabilityAdapter shippingAvailabilityAdapter = new ShippingAvailabilityAdapter(PlaceOrderDetailActivity.this, items);
                                    showShippingDialog(shippingAvailabilityAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                                // Consuming the release stops it from also checking this radio
                                // button.
                                return true;
                            }
                        }
                        // Any other touch returns false, so normal radio selection still happens.
                        return false;
                    }
                });

            }

        }
        // Payment methods are requested only after shipping quotes load successfully.
        sendPaymentMethodRequest();
    }

    /**
     * Keeps the delivery card visible but replaces its radio buttons with a red error line. It
     * also hides the slot and payment cards, so continue is refused until a later success.
     */
    @Override
    public void onFailedShippingMethod() {
        shippingMethodCardView.setVisibility(View.VISIBLE);
        deliverySlotCardView.setVisibility(View.GONE);
        paymentMethodCardView.setVisibility(View.GONE);
        progressDialog.dismiss();
        deliveryTextView.setVisibility(View.GONE);
        isShippingAddressValid = false;
        showSnackBar(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setPadding(8, 0, 0, 0);
        textView.setTextSize(14);
        textView.setText(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        textView.setTypeface(typeface);
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        deliveryRadioGroup.addView(textView);
    }

    @Override
    public void onTimeoutShippingMethod(String errorMesssage) {
        progressDialog.dismiss();
        showSnackBar(errorMesssage);
    }

    /**
     * The address was accepted, so shipping methods are requested next. Registering first sends
     * the reply to this activity.
     */
    @Override
    public void onSuccessSetPaymentAddress() {
        isShippingAddressValid = true;
        DeliverMethodManager.getInstance().registerShippingMethodListener(this);
        DeliverMethodManager.getInstance().sendShippingMethodRequest();
    }

    /**
     * Stops the chain, shows the server's error in an alert, and puts the same text in red in
     * place of the delivery options.
     */
    @Override
    public void onFailedSetPaymentAddress() {
        progressDialog.dismiss();
        isShippingAddressValid = false;
        deliverySlotCardView.setVisibility(View.GONE);
        paymentMethodCardView.setVisibility(View.GONE);
        Utils.showAlertDialog(PlaceOrderDetailActivity.this, "Alert!", PaymentAddressManager.getInstance().getSetPaymentAddressResponse().getErrorMessage());
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setPadding(8, 0, 0, 0);
        textView.setTextSize(14);
        textView.setText(PaymentAddressManager.getInstance().getSetPaymentAddressResponse().getErrorMessage());
        textView.setTypeface(typeface);
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        deliveryRadioGroup.addView(textView);
    }

    @Override
    public void onTimeoutSetPaymentAddress(String errorMessage) {
        progressDialog.dismiss();
        showSnackBar(errorMessage);
    }

    /**
     * Second step of the save chain. The payment method is saved with its comment and the flag
     * "1", using the checked payment radio id as the methods index.
     */
    @Override
    public void onSuccessShippingMethodSave() {
        String com = paymentCommentEditText.getText().toString();
        DeliverMethodManager.getInstance().registerPaymentMethodSaveListener(PlaceOrderDetailActivity.this);
        int methodPosition = paymentRadioGroup.getCheckedRadioButtonId();
        String paymentMethodCode = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[methodPosition].getCode();
        DeliverMethodManager.getInstance().sendPaymentMethodSaveRequest(paymentMethodCode, com, "1");
    }

    @Override
    public void onFailedShippingMethodSave() {
        progressDialog.dismiss();
        showSnackBar(DeliverMethodManager.getInstance().getShippingMethodSaveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingMethodSave(String errorMessage) {
        progressDialog.dismiss();
        showSnackBar(errorMessage);
    }

    /**
     * Opens the review screen only after both saves succeed. The dialog is dismissed only while
     * the activity is not finishing, to avoid touching a window that is going away.
     */
    @Override
    public void onSuccessPaymentMethodSave() {
        Intent intent = new Intent(PlaceOrderDetailActivity.this, OrderReviewActivity.class);
        startActivity(intent);
        if (!isFinishing() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onFailedPaymentMethodSave() {
        showSnackBar(DeliverMethodManager.getInstance().getPaymentMethodSaveResponsePojo().getErrorMessage());
        if (!isFinishing() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onTimeoutPaymentMethodSave(String errorMessage) {
        if (!isFinishing() && progressDialog.isShowing())
            progressDialog.dismiss();
        showSnackBar(errorMessage);
    }

    /**
     * Shows the policy text, preferring the about-page content cached by onSuccessAboutSub. If
     * that has not arrived, it falls back to Utils.getTermsAndCondition, and the header stays
     * empty because the title is still null.
     */
    private void showPolicyDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlaceOrderDetailActivity.this);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.policy_dailog, null, false);
        alertDialogBuilder.setView(mView);
        Button cancelButton = mView.findViewById(R.id.cancel_button);
        TextView headerTextView = mView.findViewById(R.id.header_textview);
        TextView webViewTextView = mView.findViewById(R.id.webview);
        webViewTextView.setBackgroundColor(Color.TRANSPARENT);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Enables the checkbox again after the span's click handler disabled it, so the
                // user can now tick it.
                checkbox.setEnabled(true);
                alertDialog.cancel();
            }
        });
        if (htmlSource == null) {
            htmlSource = Utils.getTermsAndCondition();
        }
        headerTextView.setText(alertDialogTitle);
        webViewTextView.setText(Html.fromHtml(htmlSource));
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Caches the policy title and HTML body for showPolicyDialog. Nothing is drawn here, so a
     * later arrival still takes effect the next time the dialog opens.
     */
    @Override
    public void onSuccessAboutSub() {
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    /**
     * A failed or timed-out about request is ignored, which leaves the policy dialog on its
     * fallback text.
     */
    @Override
    public void onFailedAboutSub() {

    }

    @Override
    public void onTimeoutAboutSub(String errorMessage) {

    }
}
