/*
 * Collects an amount, a payment method and agreement to a policy, then asks WalletManager to start
 * a wallet top-up. On success it opens WalletPaymentActivity with the returned payment URL.
 * onCreate registers with WalletManager and AboutManager and sends both requests. The
 * payment-method callback builds one radio button per method and gives it its list index as id;
 * the continue button later reads that id back to look up the method code. The About response
 * supplies the policy dialog's title and HTML. The loader is shown before each WalletManager
 * request and hidden in all three callbacks of that request.
 */
package in.wellerio.reseller.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutManager;
import in.wellerio.reseller.about.AboutSubListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddWalletBalanceActivity extends AppCompatActivity implements WalletPaymentMethodListener,
        WalletPaymentSetListener, AboutSubListener {

    @SuppressWarnings("unused")
    @BindView(R.id.amount_edittext)
    EditText amountEditText;

    @SuppressWarnings("unused")
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @SuppressWarnings("unused")
    @BindView(R.id.loader_layout)
    View loaderLayout;

    @SuppressWarnings("unused")
    @BindView(R.id.title_textview)
    TextView titleTextView;

    @SuppressWarnings("unused")
    @BindView(R.id.info_title_textview)
    TextView infoTitleTextView;

    @SuppressWarnings("unused")
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;

    @SuppressWarnings("unused")
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;

    @SuppressWarnings("unused")
    @BindView(R.id.amount_recyclerView)
    RecyclerView amountRecyclerView;

    /**
     * Taken from ApplicationManager in onCreate and reused for the radio buttons created when
     * payment methods arrive.
     */
    private Typeface typeface;

    /**
     * The amount watcher calls updateLastSelectedItem on this adapter after every edit.
     */
    private AddAmountRecyclerAdapter addAmountRecyclerAdapter;

    /**
     * Both stay null until onSuccessAboutSub runs. showPolicyDialog fills a null htmlSource with a
     * fallback, but a null title is shown as an empty header.
     */
    private String alertDialogTitle, htmlSource;

    @Override
    protected void attachBaseContext(Context base) {
        // Calligraphy wraps the base context so that its font settings apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_balance);

        // Binding must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.add_balance_to_wallet);

        typeface = ApplicationManager.getInstance().getTypeface();

        infoTitleTextView.setTypeface(typeface, Typeface.BOLD);

        loaderLayout.setVisibility(View.VISIBLE);

        // Registration comes before the request so that the response callback can reach this
        // activity.
        WalletManager.getInstance().registerWalletPaymentMethodListener(this);

        WalletManager.getInstance().sendWalletPaymentRequest();

        AboutManager.getInstance().registerAboutSubListener(this);

        // The success handler for this About request stores the title and description used by the
        // policy dialog.
        AboutManager.getInstance().sendAboutSubRequest("5");

        AppPreference mAppPreference = new AppPreference(this);

        // The clickable policy span covers a different range in each translation
        switch (mAppPreference.getSelectedLanguage()) {

            // A language code other than these three matches no case, so the checkbox keeps its
            // layout text and gets no clickable span.
            case "en":

                SpannableString ss = new SpannableString(getString(R.string.payment_policy));
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Disabling the box and cancelling pending input stops the tap on the link
                        // from also toggling the checkbox. The dialog's cancel button turns the
                        // box back on.
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Removes the default link underline while keeping the other link styling.
                        ds.setUnderlineText(false);
                    }
                };
                // Characters 15 through 34 become clickable, since the end index is exclusive. If
                // the translated string were shorter than 35 characters, setSpan would throw
                // IndexOutOfBoundsException.
                ss.setSpan(span, 15, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(ss);
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight avoids a coloured flash behind the link when it is
                // pressed.
                checkBox.setHighlightColor(Color.TRANSPARENT);
                break;

            case "hi":

                ss = new SpannableString(getString(R.string.payment_policy));
                span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // For Hindi, characters 4 through 18 are clickable.
                ss.setSpan(span, 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(ss);
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                checkBox.setHighlightColor(Color.TRANSPARENT);
                break;

            case "mr":

                ss = new SpannableString(getString(R.string.payment_policy));
                span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // For Marathi, characters 3 through 13 are clickable.
                ss.setSpan(span, 3, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(ss);
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                checkBox.setHighlightColor(Color.TRANSPARENT);

                break;
        }

        final float scale = getResources().getDisplayMetrics().density;

        // Adds 20 dp, turned into pixels, to the left padding. At a density of 2.0 this is
        // (int)(20 × 2 + 1) = 41 px, and at 1.5 it is 31 px.
        checkBox.setPadding(checkBox.getPaddingLeft() + (int) (20.0f * scale + 1.0f),
                checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                checkBox.getPaddingBottom());

        // Lays the preset amounts out in a single horizontal row, in normal order.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        amountRecyclerView.setLayoutManager(mLinearLayoutManager);

        addAmountRecyclerAdapter = new AddAmountRecyclerAdapter(this);

        amountRecyclerView.setAdapter(addAmountRecyclerAdapter);

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including the setText calls from setAmount.
                addAmountRecyclerAdapter.updateLastSelectedItem();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks connectivity on every resume and opens InternetActivity on top, leaving this
        // screen on the back stack.
        if (!NetworkManager.isConnected(this)) startActivity(new Intent(this, InternetActivity.class));
    }

    @SuppressLint("SetTextI18n")
    public void setAmount(String amount) {
        amountEditText.setText(amount + "");
        // Puts the cursor after the inserted text, because the field now holds exactly the given
        // string.
        amountEditText.setSelection(amount.length());
    }

    /**
     * A single handler serves the back arrow, the comment toggle and the continue button, and it
     * tells them apart by view id.
     */
    @OnClick({R.id.back_imageview, R.id.payment_textview, R.id.continue_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_imageview:

                onBackPressed();

                break;

            case R.id.payment_textview:

                // Each tap on payment_textview shows or hides the optional comment field.
                if (paymentCommentEditText.getVisibility() == View.VISIBLE)
                    paymentCommentEditText.setVisibility(View.GONE);
                else
                    paymentCommentEditText.setVisibility(View.VISIBLE);

                break;

            case R.id.continue_button:
                try {
                    // Surrounding spaces are trimmed, so " 100 " becomes "100". This trimmed
                    // string, not the parsed double, is what gets sent, so "050" goes out as
                    // "050".
                    String amount = amountEditText.getText().toString().trim();

                    if (amount.isEmpty()) {
                        Toast.makeText(this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Non-numeric text throws here; the catch below logs it and shows a toast.
                    double amounts = Double.parseDouble(amount);

                    // Rejects zero and negative values before the agreement check, so a bad amount
                    // is reported first.
                    if (amounts <= 0) {
                        Toast.makeText(this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Agreement is checked last among the user inputs, after the amount has
                    // passed.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(this, "You must agree to terms and conditions",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String paymentComment = paymentCommentEditText.getText().toString().trim();

                    // Radio button ids are the indices of the payment methods
                    int checkedSortType = paymentRadioGroup.getCheckedRadioButtonId();
                    // With no button checked the id is -1 and get throws; the catch logs it and
                    // shows a toast before the loader is shown.
                    String currentPaymentCode =
                            WalletManager.getInstance().getWalletPaymentMethodResponsePojo().
                                    getData().get(checkedSortType).getCode();

                    // The loader appears only after every check has passed, so each early return
                    // leaves it hidden.
                    loaderLayout.setVisibility(View.VISIBLE);

                    // Registers on each continue press that passes the checks, just before the
                    // request is sent.
                    WalletManager.getInstance().registerWalletPaymentSetListener(this);

                    WalletManager.getInstance().sendSetWalletPaymentRequest(amount, paymentComment,
                            currentPaymentCode, "1");

                } catch (Exception e) {
                    // Failures here go to the log and Crashlytics, and a toast tells the user.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // Only a parse failure gives the amount message. Any other exception in the
                    // block, including a lookup with no checked button, gives the payment-method
                    // message.
                    Toast.makeText(this, e instanceof NumberFormatException
                                    ? "Please enter valid amount" : "Please select a payment method",
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Shows a modal policy dialog whose only way to close is its cancel button, which also
     * re-enables the checkbox disabled by the span click.
     */
    private void showPolicyDialog() {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(this);

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.policy_dailog, null, false);

        builder.setView(view);

        Button cancel = view.findViewById(R.id.cancel_button);

        TextView textView = view.findViewById(R.id.header_textview);

        // The view with id webview is a TextView, and it renders the HTML through Html.fromHtml.
        TextView webView = view.findViewById(R.id.webview);

        // Colour 0 is fully transparent, so the dialog background shows through behind the text.
        webView.setBackgroundColor(0);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setEnabled(true);
                alertDialog.cancel();
            }
        });

        // The fallback is used only while the About response has not arrived. A later
        // onSuccessAboutSub overwrites it.
        if (htmlSource == null)
            htmlSource = Utils.getTermsAndCondition();

        textView.setText(alertDialogTitle);

        webView.setText(Html.fromHtml(htmlSource));

        // Back presses and outside touches cannot dismiss the dialog. Otherwise the checkbox could
        // stay disabled, because only the cancel button re-enables it.
        alertDialog.setCancelable(false);

        // getWindow is non-null here because create has already run. The dialog uses the window
        // animations from DialogTheme.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        // A transparent window background lets the inflated layout's own shape and background
        // show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();

    }

    /*
        Wallet Payment Method Listener
    */

    @Override
    public void onSuccessWalletPaymentMethod() {

        // Clears earlier buttons so a repeated response does not add duplicates.
        loaderLayout.setVisibility(View.GONE);

        if (paymentRadioGroup.getChildCount() > 0) {
            paymentRadioGroup.removeAllViews();
        }

        for (int i = 0; i < WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getData().size(); i++) {

            RadioButton radioButton = new RadioButton(this);

            // The id equals the list index, so getCheckedRadioButtonId returns the index that
            // continue uses for its lookup. For example, the second method gets id 1.
            radioButton.setId(i);

            radioButton.setTextColor(getResources().getColor(R.color.text_color));

            // setTextSize with a plain float uses sp units.
            radioButton.setTextSize(14);

            radioButton.setTypeface(typeface);

            radioButton.setText(WalletManager.getInstance().getWalletPaymentMethodResponsePojo().
                    getData().get(i).getTitle());

            // The first method is checked by default. An empty list adds no buttons, and continue
            // then gets -1 from the radio group.
            if (i == 0) {
                radioButton.setChecked(true);
            }

            paymentRadioGroup.addView(radioButton);

        }
    }

    @Override
    public void onFailedWalletPaymentMethod() {

        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTimeoutWalletPaymentMethod(String errorMessage) {

        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }


    /*
        Wallet Payment Set Listener
    */

    @Override
    public void onSuccessWalletPaymentSet() {

        loaderLayout.setVisibility(View.GONE);

        // The payment URL comes from the set-payment response. Both it and the session JSON string
        // are passed on to WalletPaymentActivity.
        String paymentSetUrl = WalletManager.getInstance().getWalletPaymentSetResponsePojo().getData().getPayment();

        Intent mIntent = new Intent(this, WalletPaymentActivity.class);
        mIntent.putExtra("PAYMENT_URL", paymentSetUrl);
        mIntent.putExtra("PAYMENT_JSON", WalletManager.getInstance().getSessionJson().toString());
        // This activity is not finished, so back returns to the filled-in form.
        startActivity(mIntent);
    }

    @Override
    public void onFailedWalletPaymentSet() {

        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, WalletManager.getInstance().getWalletPaymentSetResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTimeoutWalletPaymentSet(String errorMessage) {

        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccessAboutSub() {

        // The title goes through Utils.convertToAnd before it is stored for the dialog header.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());

        // Replaces any fallback text that showPolicyDialog may already have stored.
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();

    }

    /**
     * Failure and timeout are ignored. The dialog then shows the fallback terms and an empty
     * title.
     */
    @Override
    public void onFailedAboutSub() {
    }

    @Override
    public void onTimeoutAboutSub(String errorMessage) {
    }

}
