/*
 * Runs the product return form. onCreate prefills the form from intent extras and starts two
 * requests, both with this activity as listener. The first asks OrderHistoryManager for return
 * reasons, which fill the spinner. The second asks AboutManager for sub-page "6", whose title and
 * HTML body feed the policy dialog. Part of the agreement checkbox label is made clickable to open
 * that dialog. Submit collects the form, the selected reason id and two "1"/"0" flags and sends
 * them through OrderHistoryManager. The callbacks hide the loader, show toasts, or finish the
 * activity on success.
 */
package in.wellerio.reseller.order_history;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutManager;
import in.wellerio.reseller.about.AboutSubListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReturnOrderActivity extends AppCompatActivity implements ReturnListener, ReturnReasonListener, AboutSubListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.reason_spinner)
    Spinner reasonSpinner;

    @BindView(R.id.name_edittext)
    EditText nameEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.order_id_edittext)
    EditText orderIdEditText;
    @BindView(R.id.order_date_edittext)
    EditText orderDateEdittext;
    @BindView(R.id.product_name_edittext)
    EditText productNameEditText;
    @BindView(R.id.product_code_edittxet)
    EditText productCodeEditText;
    @BindView(R.id.quantity_edittext)
    EditText quantityEdittext;
    @BindView(R.id.faultEditText)
    EditText faultEditText;

    @BindView(R.id.open_switch)
    Switch isOpenSwitch;

    @BindView(R.id.loader_layout)
    View loaderView;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Set from the reason list each time a spinner item is selected, and sent with the return
     * request. It stays null until a selection arrives.
     */
    private String returnId;

    /**
     * Name, email, mobile and quantity are read again from their fields on submit. Order id, order
     * date, product name, product code and product id are sent exactly as received from the
     * extras, even if their fields were edited.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String orderId;
    private String orderDate;
    private String productName;
    private String productCode;
    private String quantity;
    private String productId;

    /**
     * Filled by the about-page success callback. If it is still null when the policy dialog opens,
     * the dialog uses Utils.getTermsAndCondition() instead.
     */
    private String htmlSource;

    /**
     * Filled only by the about-page success callback. Until then it is null and the dialog header
     * shows no title.
     */
    private String alertDialogTitle;


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Calligraphy so views inflated by this activity get its
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        // Binding must follow setContentView so the annotated fields find their views. Before this
        // line they are all null.
        ButterKnife.bind(this);
        titleTextView.setText(getResources().getString(R.string.product_return));

        Bundle bundle = getIntent().getExtras();
        // Without extras, the form starts empty and all prefilled values stay null.
        if (bundle != null) {
            firstName = bundle.getString("FIRST_NAME");
            lastName = bundle.getString("LAST_NAME");
            mobile = bundle.getString("MOBILE");
            email = bundle.getString("EMAIL");
            orderId = bundle.getString("ORDER_ID");
            orderDate = bundle.getString("ORDER_DATE");
            productCode = bundle.getString("PRODUCT_CODE");
            productName = bundle.getString("PRODUCT_NAME");
            quantity = bundle.getString("QUANTITY");
            productId = bundle.getString("PRODUCT_ID");

            nameEditText.setText(firstName);
            lastNameEditText.setText(lastName);
            emailEditText.setText(email);
            mobileEditText.setText(mobile);
            orderIdEditText.setText(orderId);
            orderDateEdittext.setText(orderDate);
            productCodeEditText.setText(productCode);
            productNameEditText.setText(productName);
            quantityEdittext.setText(quantity);
        }
        // The loader stays up until a return-reason callback hides it. The about-page callbacks
        // never touch it.
        loaderView.setVisibility(View.VISIBLE);
        // Registered before sending so the reason callbacks reach this activity.
        OrderHistoryManager.getInstance().registerReturnReasonListener(this);
        OrderHistoryManager.getInstance().sendReturnReasonRequest();

        AboutManager.getInstance().registerAboutSubListener(this);
        // The reply supplies the policy dialog's title and HTML. On failure or timeout, the dialog
        // falls back as described for htmlSource.
        AboutManager.getInstance().sendAboutSubRequest("6");

        // The clickable policy link sits at a different position in each translation
        String lang = new AppPreference(this).getSelectedLanguage();
        // The span ranges, with the end excluded, are 29–44 for "en", 3–17 for "mr" and 6–18 for
        // "hi". Any other language leaves the checkbox text from the layout with no link.
        switch (lang) {
            case "en":
                SpannableString ss = new SpannableString(getString(R.string.delivery_policy));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The checkbox stays disabled while the policy dialog is open. The
                        // dialog's Cancel button is the only place that enables it again.
                        checkbox.setEnabled(false);
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link text looking like plain label text by removing the
                        // underline.
                        ds.setUnderlineText(false);
                    }
                };
                // The range must lie inside the translated string, or setSpan throws. Here it
                // covers 15 characters, from index 29 up to but not including 44.
                ss.setSpan(clickableSpan, 29, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkbox.setText(ss);
                // ClickableSpan receives taps only when LinkMovementMethod is set. The transparent
                // highlight hides the colored box shown while the link is pressed.
                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "mr":
                SpannableString ss1 = new SpannableString(getString(R.string.delivery_policy));
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        checkbox.setEnabled(false);
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                ss1.setSpan(clickableSpan1, 3, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkbox.setText(ss1);
                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "hi":
                SpannableString ss2 = new SpannableString(getString(R.string.delivery_policy));
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        checkbox.setEnabled(false);
                        // Unlike the other two languages, this one also drops input events already
                        // queued for the checkbox before the dialog opens.
                        checkbox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                ss2.setSpan(clickableSpan2, 6, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkbox.setText(ss2);
                checkbox.setMovementMethod(LinkMovementMethod.getInstance());
                checkbox.setHighlightColor(Color.TRANSPARENT);
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The connection is checked on every resume. When offline, InternetActivity is started on
        // top, leaving this form in the back stack.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_imageview, R.id.submit_button, R.id.order_date_edittext})
    public void onClick(View view) {
        if (view.getId() == R.id.order_date_edittext) {
            openDatePickerDialog();
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.submit_button) {
            // No field is validated here. Every value is trimmed, and the switch and checkbox
            // become "1" when on and "0" when off.
            String faultString = faultEditText.getText().toString().trim();
            firstName = nameEditText.getText().toString().trim();
            lastName = lastNameEditText.getText().toString().trim();
            email = emailEditText.getText().toString().trim();
            mobile = mobileEditText.getText().toString().trim();
            quantity = quantityEdittext.getText().toString().trim();
            String openedString = isOpenSwitch.isChecked() ? "1" : "0";

            String agreeString = checkbox.isChecked() ? "1" : "0";

            // Only the failure and timeout callbacks hide this loader again. Success finishes the
            // activity instead.
            loaderView.setVisibility(View.VISIBLE);
            OrderHistoryManager.getInstance().registerReturnListener(this);
            OrderHistoryManager.getInstance().sendReturnOrderRequest(
                    firstName, lastName,
                    email, mobile,
                    orderId, orderDate,
                    productName, productCode,
                    faultString, returnId,
                    quantity, openedString,
                    productId, agreeString);
        }

    }

    @OnItemSelected(R.id.reason_spinner)
    public void spinnerItemSelected(Spinner spinner, int position) {
        // The position indexes the manager's own reason list, which is the same list object given
        // to the spinner's adapter, so the position and the entry match.
        returnId = OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getData().get(position).getReturn_reason_id();
    }

    private void showPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.policy_dailog, null, false);
        builder.setView(dialogView);
        Button cancel;
        TextView headerTextView;
        TextView webView;
        headerTextView = dialogView.findViewById(R.id.header_textview);
        cancel = dialogView.findViewById(R.id.cancel_button);
        // Despite its id, this view is a TextView that renders the policy HTML through
        // Html.fromHtml.
        webView = dialogView.findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);

        AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so this button is its only exit. It also re-enables the
        // checkbox disabled by the link tap.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setEnabled(true);
                dialog.dismiss();
            }
        });

        // The fallback text is stored back into htmlSource, so later openings reuse it unless the
        // about page has loaded meanwhile.
        if (htmlSource == null) {
            htmlSource = Utils.getTermsAndCondition();
        }
        headerTextView.setText(alertDialogTitle);
        webView.setText(Html.fromHtml(htmlSource));

        dialog.setCancelable(false);
        // Applies the dialog animation style and a transparent window so only the layout's own
        // background shows.
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void openDatePickerDialog() {
        // The picker opens on today's date.
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        final int month = Calendar.getInstance().get(Calendar.MONTH);
        int date = Calendar.getInstance().get(Calendar.DATE);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        String dayString;
                        // Day and month are zero-padded to two digits. Because months arrive
                        // zero-based, month 2 and day 5 become "-03-05" after the year.
                        if (dayOfMonth < 10) {
                            dayString = "0" + dayOfMonth;
                        } else {
                            dayString = "" + dayOfMonth;
                        }
                        String monthString;
                        // DatePicker months are zero-based
                        int monthCount = month + 1;
                        if (monthCount < 10) {
                            monthString = "0" + monthCount;
                        } else {
                            monthString = "" + monthCount;
                        }
                        String date = year + "-" + monthString + "-" + dayString;
                        orderDateEdittext.setText(date);
                    }
                },
                year, month, date
        );

        // Setting the maximum date to now makes future dates unselectable.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }


    @Override
    public void onSuccessReturn() {
        // The loader is left visible because the activity closes right after the toast.
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailedReturn() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReturn(String message) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessReturnReason() {
        loaderView.setVisibility(View.GONE);
        // A placeholder reason with id "0" is appended to the end of the manager's list. The list
        // itself backs the adapter, so the placeholder appears last in the spinner and stays in
        // the manager's list afterward.
        ReturnReason returnReason = new ReturnReason("Select Reason For Result", "0");
        OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getData().add(returnReason);
        ArrayAdapter<ReturnReason> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getData());
        reasonSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onFailedReturnReason() {
        // On failure or timeout, the spinner gets no adapter and no message is shown.
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutReturnReason(String message) {
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessAboutSub() {

        // Both values are only stored here. They are used the next time the policy dialog opens.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    /**
     * Failure and timeout leave the title null and the HTML on its fallback.
     */
    @Override
    public void onFailedAboutSub() {
    }

    @Override
    public void onTimeoutAboutSub(String message) {

    }
}
