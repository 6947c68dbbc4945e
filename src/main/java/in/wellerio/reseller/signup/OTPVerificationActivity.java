/*
 * Screen where the user enters the OTP sent to their mobile number. Tapping verify checks that the
 * field is not empty, shows the loader, registers this activity as SignUpManager's OTPListener and
 * sends the code with the number. Each callback hides the loader again. onDestroy deregisters the
 * listener.
 */
package in.wellerio.reseller.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Mobile verification step of sign-up. The OTP typed here is checked by the server for the MOBILE
 * extra; on success the sign-up Bundle from SignUpActivity is passed on to SignUpAddressActivity.
 */
public class OTPVerificationActivity extends AppCompatActivity implements OTPListener {

    @BindView(R.id.mobile_textview)
    TextView mobileTextView;

    @BindView(R.id.otp_edittext)
    EditText otpEditText;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.parent_layout)
    RelativeLayout parentRelativeLayout;

    private String mobile;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The same MOBILE extra is shown here and is sent with the OTP.
        mobile = getIntent().getStringExtra("MOBILE");
        mobileTextView.setText(getString(R.string.otp_sent_to, mobile));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back without a connection opens the
        // no-internet screen again.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering stops SignUpManager from calling back into this destroyed screen.
        SignUpManager.getInstance().deregisterOTPListener();
    }

    @OnClick(R.id.verify_button)
    public void onClick(View view) {
        String otp = otpEditText.getText().toString().trim();
        // Clearing the earlier error first keeps a stale message from staying on a valid retry.
        otpEditText.setError(null);
        if (otp.isEmpty()) {
            otpEditText.setError(getString(R.string.error_otp));
            otpEditText.requestFocus();
            return;
        }
        Utils.hideKeyboard(this);
        loaderLayout.setVisibility(View.VISIBLE);
        // The listener is registered before the request is sent, so it is in place when the reply
        // arrives.
        SignUpManager.getInstance().registerOTPListener(this);
        SignUpManager.getInstance().sendOTPRequest(mobile, otp);
    }

    @Override
    public void onSuccess() {
        loaderLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, SignUpAddressActivity.class);
        // All extras of the starting intent, including the sign-up Bundle, are passed on to the
        // address step.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        // finish removes this screen, so going back from the address step does not return to OTP
        // entry.
        finish();
    }

    @Override
    public void onFailed() {
        loaderLayout.setVisibility(View.GONE);
        // The message comes from the stored OTPResponse. getErrorMessage needs that reply to have
        // carried an error object.
        Utils.setSnackBar(parentRelativeLayout, SignUpManager.getInstance().getOtpResponse().getErrorMessage());
    }

    @Override
    public void onTimeout(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);
        Utils.setSnackBar(parentRelativeLayout, errorMessage);
    }
}
