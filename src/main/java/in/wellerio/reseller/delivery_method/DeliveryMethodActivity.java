/*
 * Runs the checkout step where the user picks a payment method, a shipping quote and a delivery
 * date and slot, accepts the policy, and saves the choices. Requests chain through listener
 * callbacks: onCreate asks for payment methods and the policy text, a payment success asks for
 * shipping methods, Continue saves the shipping method, and that success saves the payment method
 * before OrderReviewActivity opens. Radio button ids double as array indexes into the payment
 * methods and quotesArrayList, so the save steps read the choices back by id.
 * isShippingAddressValid, set by the shipping callbacks, gates Continue.
 */
package in.wellerio.reseller.delivery_method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.shipping_availability.Header;
import in.wellerio.reseller.home.shipping_availability.Item;
import in.wellerio.reseller.home.shipping_availability.ListItem;
import in.wellerio.reseller.home.shipping_availability.ShippingAvailabilityAdapter;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.place_order.DeliveryDate;
import in.wellerio.reseller.place_order.DeliveryDateRecyclerAdapter;
import in.wellerio.reseller.place_order.DeliverySlotRecyclerAdapter;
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
 * The activity registers itself with DeliverMethodManager and AboutManager as the listener for
 * each request it sends, so every response arrives through the success, failed and timeout
 * callbacks below.
 */
public class DeliveryMethodActivity extends AppCompatActivity implements PaymentMethodListener, ShippingMethodListener,
        ShippingMethodSaveListener, PaymentMethodSaveListener, AboutSubListener {

    @BindView(R.id.billing_textview)
    TextView billingAddressTextView;
    @BindView(R.id.billing_card_view)
    CardView billingCardView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.payment_textview)
    TextView paymentTextView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.delivery_slot_cardview)
    CardView deliverySlotCardView;
    @BindView(R.id.delivery_comment_edittext)
    EditText deliveryCommentEditText;
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    /**
     * Both adapters are built in onCreate over the deliveryDates and deliverySlots lists; later
     * updates change those lists in place and then notify the adapter.
     */
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    /**
     * Quotes from all shipping data entries flattened in response order; position i matches the
     * radio button with id i in deliveryRadioGroup. Stays null until the first shipping success.
     */
    private ArrayList<Quotes> quotesArrayList;
    private Typeface typeface;
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    /**
     * False until onSuccessShippingMethod, and set back to false by onFailedShippingMethod;
     * Continue refuses to save while it is false.
     */
    private boolean isShippingAddressValid;
    /**
     * Set by onSuccessAboutSub; if htmlSource is still null when the policy dialog opens, it falls
     * back to Utils.getTermsAndCondition() and keeps that value.
     */
    private String alertDialogTitle;
    private String htmlSource;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_method);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.select_method);
        String billingAddress = getIntent().getStringExtra("PAYMENT_ADDRESS");

        AppPreference appPreference = new AppPreference(this);
        // onResume hides any visible loader, and it runs right after onCreate, so this only covers
        // the time before the first resume.
        loaderView.setVisibility(View.VISIBLE);
        this.typeface = ApplicationManager.getInstance().getTypeface();
        DeliverMethodManager.getInstance().registerPaymentMethodListener(this);
        // Only the payment method request starts here; the shipping method request is sent from
        // onSuccessPaymentMethod once payment methods have arrived.
        DeliverMethodManager.getInstance().sendPaymentMethodRequest("0");
        AboutManager.getInstance().registerAboutSubListener(this);
        // Supplies the policy dialog's title and HTML body through onSuccessAboutSub.
        AboutManager.getInstance().sendAboutSubRequest("5");

        // OR-ing keeps the existing paint flags and adds underline; these two labels toggle the
        // comment boxes in onClick.
        paymentTextView.setPaintFlags(paymentTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deliveryTextView.setPaintFlags(deliveryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Without a PAYMENT_ADDRESS extra, the billing card is hidden instead of showing empty
        // text.
        if (billingAddress != null)
            billingAddressTextView.setText(billingAddress);
        else
            billingCardView.setVisibility(View.GONE);

        String selectedLanguage = appPreference.getSelectedLanguage();

        // The clickable policy link sits at a different position in each translation
        switch (selectedLanguage) {

            // Span ends are exclusive, so for Hindi characters 4 through 19 of the translated text
            // become the link. The tap disables the checkbox and cancels its pending input before
            // the dialog opens; the dialog's cancel button re-enables it.
            case "hi": {

                SpannableString spanishString = new SpannableString(getString(R.string.payment_policy));

                spanishString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        checkbox.setEnabled(false);
                        checkbox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link's colour from the default drawing but drops the
                        // underline.
                        ds.setUnderlineText(false);
                    }
                }, 4, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                checkbox.setText(spanishString);

                // A ClickableSpan only receives clicks when the view has LinkMovementMethod; the
                // transparent highlight stops the tapped range from being tinted.
                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
            }

            // For Marathi characters 3 through 13 form the link; unlike the Hindi branch, pending
            // input events are not cancelled here.
            case "mr": {

                SpannableString spanishString = new SpannableString(getString(R.string.payment_policy));

                spanishString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        checkbox.setEnabled(false);
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 3, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                checkbox.setText(spanishString);

                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
            }

            // For English characters 15 through 34 form the link. A language code matching no case
            // leaves the checkbox with its layout text and no link.
            case "en": {

                SpannableString spanishString = new SpannableString(getString(R.string.payment_policy));

                spanishString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        checkbox.setEnabled(false);
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);

                    }
                }, 15, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                checkbox.setText(spanishString);
                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
            }
        }


        // The lists start empty; they fill only after a shipping quote is checked, because that
        // check listener parses the quote's delivery dates.
        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 1);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);

        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also clears the loader left visible by the save chain when the user returns from
        // OrderReviewActivity. The connectivity check repeats on every resume, not only on first
        // launch.
        if (loaderView.getVisibility() == View.VISIBLE)
            loaderView.setVisibility(View.GONE);
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_imageview, R.id.continue_button, R.id.payment_textview, R.id.delivery_textview})
    public void onClick(View view) {
        // Handles the back arrow, the Continue button and the two labels that show or hide the
        // comment boxes.
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.continue_button) {

            // Guards run in order: no usable shipping options first, then the unticked policy
            // checkbox; only when both pass is anything sent.
            if (!isShippingAddressValid) {
                Toast.makeText(this, "Warning: No Shipping options are available. We do not serve in your area yet!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkbox.isChecked()) {
                String deliveryComment = deliveryCommentEditText.getText().toString();
                // The checked radio id is the quote's index: with quotes A, B, C and B checked,
                // the id is 1 and quotesArrayList.get(1) gives B's code.
                int id = deliveryRadioGroup.getCheckedRadioButtonId();
                String selectedShippingMethodCode = quotesArrayList.get(id).getCode();

                String selectedSlotCode = deliverySlotRecyclerAdapter.getSelectedSlotCode();
                loaderView.setVisibility(View.VISIBLE);
                // The listener is registered just before sending; success continues in
                // onSuccessShippingMethodSave, which saves the payment method.
                DeliverMethodManager.getInstance().registerShippingMethodSaveListener(DeliveryMethodActivity.this);
                DeliverMethodManager.getInstance().sendShippingMethodSaveRequest(selectedShippingMethodCode, deliveryComment, selectedSlotCode);
            } else {
                Toast.makeText(this, R.string.error_term, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.payment_textview) {
            // Each label flips its comment box between VISIBLE and GONE; the text typed stays in
            // the box and is read at save time.
            if (paymentCommentEditText.getVisibility() == View.VISIBLE) {
                paymentCommentEditText.setVisibility(View.GONE);
            } else
                paymentCommentEditText.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.delivery_textview) {
            if (deliveryCommentEditText.getVisibility() == View.VISIBLE) {
                deliveryCommentEditText.setVisibility(View.GONE);
            } else
                deliveryCommentEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the non-cancelable policy dialog. The view called webView is a TextView, so the HTML
     * is rendered through Html.fromHtml rather than a browser.
     */
    private void showPolicyDialog() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.policy_dailog, null, false);
        alertDialogBuilder.setView(dialogLayout);

        Button cancelButton = dialogLayout.findViewById(R.id.cancel_button);
        TextView headerTextView = dialogLayout.findViewById(R.id.header_textview);
        TextView webView = dialogLayout.findViewById(R.id.webview);
        // A colour of 0 is fully transparent, letting the dialog layout's own background show.
        webView.setBackgroundColor(0);

        final android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox.setEnabled(true);
                alertDialog.dismiss();
            }
        });

        // Only fills htmlSource when the about-sub text has not arrived; the fallback is cached,
        // and a later onSuccessAboutSub overwrites it.
        if (htmlSource == null) {
            htmlSource = Utils.getTermsAndCondition();
        }
        headerTextView.setText(alertDialogTitle);
        webView.setText(Html.fromHtml(htmlSource));

        // Back and outside taps do not dismiss the dialog, so the cancel button is the only close
        // path and always re-enables the checkbox.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public void onSuccessPaymentMethod() {
        // Chains the shipping method request; the loader is left as is until a shipping callback
        // hides it.
        DeliverMethodManager.getInstance().registerShippingMethodListener(this);
        DeliverMethodManager.getInstance().sendShippingMethodRequest();
        // Each payment button gets its array index as id and the first one is checked, so a
        // payment method is always selected when methods exist; onSuccessShippingMethodSave reads
        // the id back as the array index.
        for (int i = 0; i < DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods().length; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setTextColor(getResources().getColor(R.color.gen_black));
            rb.setTypeface(typeface);
            rb.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[i].getTitle());
            if (i == 0)
                rb.setChecked(true);
            paymentRadioGroup.addView(rb);
        }
    }

    @Override
    public void onFailedPaymentMethod() {
        // A failed payment request stops the chain: the shipping request is never sent, so
        // isShippingAddressValid stays false and Continue shows the warning.
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getErrorMessage()
                , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPaymentMethod(String error) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Swaps the contents of the list given to the slot adapter instead of replacing it, and resets
     * the selection to -1 so no slot from the previous date stays selected.
     */
    public void updateDeliverySlot(Slots[] slots) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slots));
        deliverySlotRecyclerAdapter.setSelectedSlotCode(-1);
        deliverySlotRecyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the slot pricing table. A null adapter switches to the error layout, using the message
     * from HomeManager's shipping availability response; in this class it is called only with a
     * built adapter. Any exception is logged to Crashlytics and swallowed, so no dialog appears.
     */
    private void showShippingDialog(ShippingAvailabilityAdapter shippingAvailabilityAdapter) {

        try{
            final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_check_shipping, null);
            alertDialogBuilder.setView(dialogLayout);
            TextView warningTextView = dialogLayout.findViewById(R.id.warning_textview);
            TextView header_textview = dialogLayout.findViewById(R.id.header_textview);
            ExpandableHeightListView expandableHeightListView = dialogLayout.findViewById(R.id.listview);
            Button cancelButton = dialogLayout.findViewById(R.id.cancel_button);
            ImageView closeImageView = dialogLayout.findViewById(R.id.close_imageview);
            if (shippingAvailabilityAdapter == null) {
                expandableHeightListView.setVisibility(View.GONE);
                header_textview.setText(R.string.unable_to_delivery_here);
                warningTextView.setText(HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage());
            } else {
                expandableHeightListView.setAdapter(shippingAvailabilityAdapter);
            }

                final android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(false);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog.show();

    }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onSuccessShippingMethod() {
        // Hides the loader and marks shipping as valid before the buttons are built, so Continue
        // works as soon as quotes are shown.
        loaderView.setVisibility(View.GONE);
        isShippingAddressValid = true;
        quotesArrayList = new ArrayList<>();
        // Removes buttons or the error text from an earlier response so a repeated callback does
        // not add duplicates.
        if (deliveryRadioGroup.getChildCount() > 0)
            deliveryRadioGroup.removeAllViews();
        // Flattens the quotes of every data entry in order: entries with 2 and 1 quotes give three
        // buttons with ids 0, 1 and 2.
        for (int i = 0; i < DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData().length; i++) {
            quotesArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData()[i].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setTextColor(getResources().getColor(R.color.gen_black));
            rb.setText(quotesArrayList.get(i).getTitle() + "  " + quotesArrayList.get(i).getText());
            rb.setTypeface(typeface);

            // The listeners below run later, so they capture this final copy of the index rather
            // than the changing loop variable.
            final int quoteIndex = i;
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            deliveryDates.clear();
                            Gson gson = new Gson();
                            // A quote without delivery slots hides the slot section; the date list
                            // has already been cleared, so no dates from an earlier quote remain.
                            if (quotesArrayList.get(quoteIndex).getDelivery_slots() != null) {
                                slotRecyclerView.setVisibility(View.VISIBLE);
                                deliverySlotTextView.setVisibility(View.VISIBLE);
                                deliverySlotCardView.setVisibility(View.VISIBLE);
                                // Re-parses the slot data as JSON; each key's object becomes one
                                // DeliveryDate through Gson. The dates are ordered by
                                // DeliveryDate's own comparison, and position 0 is selected.
                                JSONObject jsonObject = new JSONObject(quotesArrayList.get(quoteIndex).getDelivery_slots().toString());
                                JSONArray jsonArray = jsonObject.names();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DeliveryDate deliveryDate = gson.fromJson((jsonObject.getJSONObject(jsonArray.get(i).toString())).toString(), DeliveryDate.class);
                                    deliveryDates.add(deliveryDate);
                                }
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

            // Checking the first button before it is added fires the listener at once, loading
            // quote 0's dates; when the RadioGroup adds an already-checked button it takes it as
            // the group's checked one.
            if (i == 0) {
                rb.setChecked(true);
            }
            deliveryRadioGroup.addView(rb);
            // Only quotes with slot pricing get the info icon and the touch handler that opens the
            // pricing table.
            if (quotesArrayList.get(i).getSlotPricing() != null) {
                rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
                rb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                        // info icon set just above.
                        final int DRAWABLE_RIGHT = 2;

                        // A touch released over the info icon opens the slot pricing
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Hit test on the icon: a 600 px wide button with a 48 px icon opens
                            // the table for releases at x of 552 or more.
                            if (event.getX() >= (rb.getWidth() - rb.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                try {
                                    ArrayList<Item> items = new ArrayList<>();
                                    // Rows are a header with the slot, a column title row of from,
                                    // to and cost, then one row per pricing entry.
                                    items.add(new Header(quotesArrayList.get(quoteIndex).getSlotPricing().getSlot()));
                                    items.add(new ListItem(getResources().getString(R.string.from), getResources().getString(R.string.to), getResources().getString(R.string.cost)));
                                    for (int j = 0; j < quotesArrayList.get(quoteIndex).getSlotPricing().getPricing().length; j++) {
                                        items.add(new ListItem(quotesArrayList.get(quoteIndex).getSlotPricing().getPricing()[j].getFrom(), quotesArrayList.get(quoteIndex).getSlotPricing().getPricing()[j].getTo()
                                                , quotesArrayList.get(quoteIndex).getSlotPricing().getPricing()[j].getCost()));
                                    }
                                    ShippingAvailabilityAdapter shippingAvailabilityAdapter = new ShippingAvailabilityAdapter(DeliveryMethodActivity.this, items);
                                    showShippingDialog(shippingAvailabilityAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                                // Consuming the ACTION_UP keeps the button from handling that
                                // release itself; touches elsewhere return false and check the
                                // button as usual.
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }

    }

    @Override
    public void onFailedShippingMethod() {
        // Also hides the delivery comment toggle and leaves isShippingAddressValid false, so
        // Continue only shows the warning.
        loaderView.setVisibility(View.GONE);
        deliveryTextView.setVisibility(View.GONE);
        isShippingAddressValid = false;
        Toast.makeText(this, DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage()
                , Toast.LENGTH_SHORT).show();
        TextView errorTextView = new TextView(this);
        errorTextView.setTextColor(getResources().getColor(R.color.red));
        errorTextView.setPadding(8, 0, 0, 0);
        errorTextView.setTextSize(14);
        errorTextView.setText(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        errorTextView.setTypeface(typeface);
        // Replaces any earlier buttons with a single red error line showing the server's message.
        if (deliveryRadioGroup.getChildCount() > 0)
            deliveryRadioGroup.removeAllViews();
        deliveryRadioGroup.addView(errorTextView);
    }

    @Override
    public void onTimeoutShippingMethod(String error) {
        // A timeout leaves isShippingAddressValid unchanged, so after a first-load timeout
        // Continue keeps showing the warning.
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessShippingMethodSave() {

        // Second save step, reached only after the shipping method was saved; the loader stays
        // visible through it.
        String paymentComment = paymentCommentEditText.getText().toString();
        DeliverMethodManager.getInstance().registerPaymentMethodSaveListener(this);
        int id = paymentRadioGroup.getCheckedRadioButtonId();
        // The checked payment button id is the index into the methods array, for example id 0 for
        // the first, preselected method.
        String selectedPaymentCode = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[id].getCode();
        DeliverMethodManager.getInstance().sendPaymentMethodSaveRequest(selectedPaymentCode, paymentComment, "1");
    }

    @Override
    public void onFailedShippingMethodSave() {
        loaderView.setVisibility(View.GONE);
        // Nothing further is sent; pressing Continue again repeats the whole chain from the
        // shipping save.
        Toast.makeText(this, DeliverMethodManager.getInstance().getShippingMethodSaveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutShippingMethodSave(String error) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessPaymentMethodSave() {
        // The loader stays visible here; onResume hides it when the user comes back to this
        // screen.
        startActivity(new Intent(this, OrderReviewActivity.class));
    }

    @Override
    public void onFailedPaymentMethodSave() {
        loaderView.setVisibility(View.GONE);
        // The shipping method is already saved at this point; another Continue sends both saves
        // again.
        Toast.makeText(this, DeliverMethodManager.getInstance().getPaymentMethodSaveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPaymentMethodSave(String error) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAboutSub() {
        // Both values are read by showPolicyDialog each time it opens; a dialog opened before this
        // arrives shows the fallback text.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    /**
     * On failure title and text stay unset, so the policy dialog uses the Utils fallback text.
     */
    @Override
    public void onFailedAboutSub() {

    }

    /**
     * A timeout is handled like a failure: no message, and the policy dialog keeps using the
     * fallback text.
     */
    @Override
    public void onTimeoutAboutSub(String error) {

    }
}
