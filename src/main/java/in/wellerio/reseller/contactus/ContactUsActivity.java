/*
 * Shows the shop's contact details read from AppPreference and sends the enquiry form through the
 * ContactManager singleton. onCreate binds the views, fills the three text views and prepares a
 * progress dialog the user cannot cancel. onClick either fires an implicit intent built from the
 * stored values or, for send, validates the four fields in order and passes their trimmed texts to
 * ContactManager after registering this activity as the listener. The reply comes back through one
 * of the three EnquiryListener callbacks. Each callback first dismisses the dialog that send
 * showed, and only the success callback clears the form.
 */
package in.wellerio.reseller.contactus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Contact us: shows the shop's phone, email and address (stored by the splash screen) and sends
 * the enquiry form. Email opens a mail app, address a map, the bottom card the dialer.
 */
public class ContactUsActivity extends AppCompatActivity implements EnquiryListener {

    @BindView(R.id.mobile_textview)
    TextView mobileTextView;
    @BindView(R.id.email_textview)
    TextView emailTextView;
    @BindView(R.id.address_textview)
    TextView addressTextView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.name_edittext)
    TextInputEditText nameEditText;
    @BindView(R.id.mobile_edittext)
    TextInputEditText mobileEditText;
    @BindView(R.id.email_edittext)
    TextInputEditText emailEditText;
    @BindView(R.id.enquiry_edittext)
    TextInputEditText enquiryEditText;
    @BindView(R.id.name_input_layout)
    TextInputLayout nameInputLayout;
    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileInputLayout;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.enquiry_input_layout)
    TextInputLayout enquiryInputLayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.bottom_cardview)
    CardView bottomCardView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    private AppPreference preference;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Bind must run after setContentView, so the @BindView fields are non-null only from this
        // point on.
        ButterKnife.bind(this);

        preference = new AppPreference(this);

        titleTextView.setText(R.string.contact_us);
        mobileTextView.setText(preference.getMobileCU());
        emailTextView.setText(preference.getEmailCU());
        addressTextView.setText(preference.getAddressCU());

        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so it stays up while the request is in flight and only the
        // three listener callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, not only at creation, so a connection lost while the
        // user was away opens InternetActivity when they come back.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick({R.id.email_textview, R.id.address_textview, R.id.bottom_cardview, R.id.back_imageview, R.id.send_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_textview:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + preference.getEmailCU())));
                break;
            case R.id.address_textview:
                // The address is Uri-encoded because it can hold spaces and commas, and geo:0,0
                // with a q query asks a map app to search for that text instead of showing fixed
                // coordinates.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(preference.getAddressCU()))));
                break;
            case R.id.bottom_cardview:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + preference.getMobileCU())));
                break;
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.send_imageview:
                // The && chain stops at the first empty field, so only that field shows an error
                // and takes focus, and later fields keep their previous error state. For example,
                // with name and email both empty, only name is flagged.
                if (validateField(nameEditText, nameInputLayout, "Please enter your name")
                        && validateField(mobileEditText, mobileInputLayout, "Please enter your mobile number")
                        && validateField(emailEditText, emailInputLayout, "Please enter your email")
                        && validateField(enquiryEditText, enquiryInputLayout, "Please enter your enquiry")) {
                    Utils.hideKeyboard(this);
                    progressDialog.show();
                    // The listener is registered before the request is sent, so the reply can
                    // reach this activity.
                    ContactManager.getInstance().registerEnquiryListener(this);
                    ContactManager.getInstance().sendEnquiryRequest(nameEditText.getText().toString().trim(),
                            mobileEditText.getText().toString().trim(),
                            emailEditText.getText().toString().trim(),
                            enquiryEditText.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Trimmed, so input of only spaces counts as empty. On failure the field gets the error and
     * focus; on success the error is cleared.
     */
    private boolean validateField(TextInputEditText editText, TextInputLayout inputLayout, String error) {
        // Errors are enabled before the check so setError on the failure path always shows. The
        // success branch disables them again, which hides the error text.
        inputLayout.setErrorEnabled(true);
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError(error);
            editText.requestFocus();
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }
        return true;
    }

    @Override
    public void onSuccessEnquiry() {
        progressDialog.dismiss();
        // The message comes from the reply stored on the ContactManager singleton, because the
        // callback carries no arguments.
        Utils.setSnackBar(parentLayout, ContactManager.getInstance().getEnquiryResponsePojo().getMessage());
        // The fields are cleared only on success, so after a failed or timed-out enquiry the user
        // can resend it without retyping.
        nameEditText.setText(null);
        mobileEditText.setText(null);
        emailEditText.setText(null);
        enquiryEditText.setText(null);
    }

    @Override
    public void onFailedEnquiry() {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, ContactManager.getInstance().getEnquiryResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutEnquiry(String error_message) {
        progressDialog.dismiss();
        // Here the text arrives as the callback argument instead of coming from the stored reply.
        Utils.setSnackBar(parentLayout, error_message);
    }
}
