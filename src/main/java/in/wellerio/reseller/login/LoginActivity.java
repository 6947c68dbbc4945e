/*
 * Runs the login screen: password login, login through a shared TrueSDK profile, a forgot-password
 * dialog and guest checkout, then routes the user onward by the int extra "fromFlag". A sign-in
 * click validates the fields, registers this activity with the LoginManager singleton and sends a
 * request. LoginManager answers through the LoginListener or ForgotPasswordListener methods here,
 * which read the stored response back from the same singleton. The TrueSDK path fills the name,
 * mobile and email fields from the profile, saves them to AppPreference and sends its own login
 * request. onCreate must run TrueSDK.init before the Truecaller button is used, and must create
 * AppPreference before any callback writes to it.
 */
package in.wellerio.reseller.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.TrueSDK;
import com.obromex.android.sdk.TrueSdkScope;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.place_order.AddressActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;
import in.wellerio.reseller.signup.SignUpActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity implements LoginListener, ForgotPasswordListener {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.skip_textview)
    TextView skipTextView;
    @BindView(R.id.checkout_textview)
    TextView checkoutTextView;
    @BindView(R.id.signup_textview)
    TextView signUpTextView;
    @BindView(R.id.email_edittext)
    EditText usernameEditText;
    @BindView(R.id.password_edittext)
    EditText passwordEditText;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentRelativeLayout;
    @BindView(R.id.truecaller_button)
    TextView truecallerButton;

    /**
     * Created in onCreate; the profile callback and the login callbacks all write through it, so
     * none of them may run before onCreate.
     */
    private AppPreference preference;
    /**
     * This view and the two fields below are reassigned each time openForgotPasswordDialog runs
     * and stay null until it first runs, which is why the forgot-password callbacks check
     * alertDialog before touching them.
     */
    private TextView forgotPasswordTextview;
    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    /**
     * Read from the launching intent, default 0. Value 1 hides skip, may offer guest checkout and
     * sends a logged-in user to CartListActivity; 3 goes to ReferAndEarnActivity, 4 to
     * ProductDetailsActivity, and any other value to MainActivity.
     */
    private int fromFlag;
    /**
     * Filled by the TrueSDK profile callback and forwarded as extras to SignUpActivity; any value
     * never assigned is sent as null.
     */
    private String firstname,lastname,mobile,email,signature,payload,social,pincode;

    /* calligraphy settings
    * */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /* Truecaller profile callback */
    private final ITrueCallback sdkCallback = new ITrueCallback() {

        // Runs when the user shares a profile. It keeps the profile values in fields and saves the
        // mobile as username, along with the signature, payload and social tag. It then sends the
        // Truecaller login, whose result arrives at onSuccessLoginTruecaller or
        // onFailedLoginTruecaller.
        @Override
        public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {

            firstname = trueProfile.firstName;
            lastname = trueProfile.lastName;
            // Removing "+91" from a number given as "+91" plus ten digits leaves those ten digits,
            // the same length that validateEmailAddress accepts as a username.
            mobile = trueProfile.phoneNumber.replace("+91","");
            email = trueProfile.email;
            signature = trueProfile.signature;
            payload = trueProfile.payload;
            social = "truecaller";
            preference.setUsername(mobile);
            preference.setTruecallerSignature(signature);
            preference.setTruecallerPayload(payload);
            preference.setSocial(social);
            // The loader stays visible until a login callback hides it or the screen moves on.
            loaderLayout.setVisibility(View.VISIBLE);
            // Registering before sending makes sure the reply is delivered to this activity.
            LoginManager.getInstance().registerLoginListener(LoginActivity.this);
            LoginManager.getInstance().sendLoginRequestTruecaller(mobile,payload,signature,social);

        }

        @Override
        public void onFailureProfileShared(@NonNull TrueError trueError) {
            Log.d("truefailed", "onFailureProfileShared: "+trueError.getErrorType());
            // Each error type from 0 to 11 is shown to the user as a long toast; any other type is
            // only written to the log above.
            switch (trueError.getErrorType()) {

                case 0:

                    Toast.makeText(LoginActivity.this, "Internal error!", Toast.LENGTH_LONG).show();


                    break;

                case 1:

                    Toast.makeText(LoginActivity.this, "Network error!", Toast.LENGTH_LONG).show();


                    break;

                case 2:

                    Toast.makeText(LoginActivity.this, "User denied!", Toast.LENGTH_LONG).show();

                    break;

                case 3:

                    Toast.makeText(LoginActivity.this, "Unauthorized partner!", Toast.LENGTH_LONG).show();

                    break;

                case 4:

                    Toast.makeText(LoginActivity.this, "Unauthorized user!", Toast.LENGTH_LONG).show();

                    break;
                case 5:

                    Toast.makeText(LoginActivity.this, "Truecaller closed unexpectedly!", Toast.LENGTH_LONG).show();

                    break;
                case 6:

                    Toast.makeText(LoginActivity.this, "Truecaller SDK is too old!", Toast.LENGTH_LONG).show();

                    break;
                case 7:

                    Toast.makeText(LoginActivity.this, "Internal error!", Toast.LENGTH_LONG).show();

                    break;

                case 8:

                    Toast.makeText(LoginActivity.this, "Truecaller signature mismatched!", Toast.LENGTH_LONG).show();

                    break;
                case 9:

                    Toast.makeText(LoginActivity.this, "Internal error!", Toast.LENGTH_LONG).show();

                    break;
                case 10:

                    Toast.makeText(LoginActivity.this, "Invalid Truecaller account! Please login to truecaller first.", Toast.LENGTH_LONG).show();

                    break;

                case 11:

                    Toast.makeText(LoginActivity.this, "Please install Truecaller first!", Toast.LENGTH_LONG).show();

                    break;

                default:
                    break;
            }

        }

        // Left empty, so an OTP request from the SDK produces no UI on this screen.
        @Override
        public void onOtpRequired() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before the setPaintFlags calls below, because the bound fields are
        // null until it runs.
        ButterKnife.bind(this);
        // OR-ing in the underline flag keeps whatever paint flags the text already has.
        skipTextView.setPaintFlags(skipTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkoutTextView.setPaintFlags(checkoutTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signUpTextView.setPaintFlags(signUpTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

         /* Get preference manager instance
        * */
        preference = new AppPreference(this);

        /* Get Intent flag telling which screen opened the login */

        fromFlag = getIntent().getIntExtra("fromFlag",0);

         /* Show skip, or guest checkout when enabled for flag 1 */

        if(fromFlag==1){
            // For flag 1 the skip link is hidden, and guest checkout appears only when the stored
            // config enables it.
            skipTextView.setVisibility(View.GONE);
            if(preference.isConfigCheckoutGuest()){
                checkoutTextView.setVisibility(View.VISIBLE);
            }else{
                checkoutTextView.setVisibility(View.GONE);
            }

        }else{
            skipTextView.setVisibility(View.VISIBLE);
            checkoutTextView.setVisibility(View.GONE);
        }

        Typeface typeface = ApplicationManager.getInstance().getTypeface();

        /* Set password input
        * */
        passwordEditText.setTypeface(typeface);
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        truecallerButton.setTypeface(typeface);


        // Initialize and Enable Truecaller
        TrueSdkScope trueScope = new TrueSdkScope.Builder(this, sdkCallback)
                .consentMode(4)
                .consentTitleOption(0)
                .footerType(1)
                .build();

        // Registers sdkCallback as the receiver of profile results; onViewClicked and
        // onActivityResult call TrueSDK.getInstance and rely on this having run.
        TrueSDK.init(trueScope);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        /* EditText on change listener for validation
        * */
        passwordEditText.addTextChangedListener(new LoginActivity.TextWatcher(passwordEditText));
        // Each field gets its own watcher that holds that field, so onTextChanged can tell which
        // validator to run.
        usernameEditText.addTextChangedListener(new LoginActivity.TextWatcher(usernameEditText));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back to the screen while offline opens
        // InternetActivity again.
        if (!NetworkManager.isConnected(this)) {

            startActivity(new Intent(this, InternetActivity.class));

        }
    }

    /* Override destroy method*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to TrueSDK so the profile screen started by getUserProfile can
        // report back through sdkCallback.
        TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
    }

    @OnClick({R.id.custom_signin_button, R.id.signup_textview, R.id.forgot_password_textview,R.id.skip_textview,R.id.checkout_textview})
    public void submit(View view) {
        // One handler serves the five clickable views wired up in the view binding; the branch is
        // chosen by view id.
        switch (view.getId()) {
            case R.id.custom_signin_button:
                String username = usernameEditText.getText().toString().trim();
                // Both values are trimmed before they are sent, but validatePassword checks the
                // untrimmed text.
                String password = passwordEditText.getText().toString().trim();
                /* validation for username and password
                * */
                if (!validateEmailAddress()) {
                    return;
                }
                if (!validatePassword()) {
                    return;
                }
                Utils.hideKeyboard(this);
                loaderLayout.setVisibility(View.VISIBLE);
                // The reply comes back through onSuccessLogin, onFailedLogin or onTimeoutLogin.
                LoginManager.getInstance().registerLoginListener(LoginActivity.this);
                LoginManager.getInstance().sendLoginRequest(username, password);
                break;
            case R.id.signup_textview:
                startMobileRegistrationActivity();
                break;
            case R.id.forgot_password_textview:
                openForgotPasswordDialog();
                break;
            case R.id.skip_textview:
                // Stores the skip choice, then opens MainActivity on a cleared task.
                preference.setLoginSkip(true);
                startMainActivity();
                break;
            case R.id.checkout_textview:
                /* Open dialog for guest checkout */
                openGuestCheckoutDialog();
                break;
        }
    }


    @OnClick(R.id.truecaller_button)
    public void onViewClicked() {

        // isUsable decides between starting the SDK profile request and asking the user to install
        // the app.
        if (TrueSDK.getInstance().isUsable()){
            TrueSDK.getInstance().getUserProfile(LoginActivity.this);
        }else{
            Toast.makeText(this,
                    "Please install Truecaller to login!",
                    Toast.LENGTH_LONG).show();
        }



    }

    private void startAddressActivity() {

        // Open address screen for guest checkout
        Intent intent = new Intent(this,AddressActivity.class);
        // FROM_FLAG 1 is passed to AddressActivity. This activity is not finished here, so back
        // returns to the login screen.
        intent.putExtra("FROM_FLAG",1);
        startActivity(intent);

    }

    /*open guest checkout dialog
    * */
    private void openGuestCheckoutDialog() {

        // Builds the guest checkout dialog from its layout. Choosing guest checkout dismisses it
        // and opens AddressActivity; cancel only dismisses it.
        Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_guest_checkout, null);
        builder.setView(view);
        TextView guestCheckoutTextView = view.findViewById(R.id.guest_checkout_textview);
        guestCheckoutTextView.setTypeface(typeface);
        TextView cancelTextView = view.findViewById(R.id.cancel_textview);


        // This dialog is a local variable, separate from the alertDialog field, so the
        // forgot-password callbacks never act on it.
        final AlertDialog alertDialog = builder.create();
        guestCheckoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // start address activity
                startAddressActivity();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }


    /* Open forget password dialog */
    private void openForgotPasswordDialog() {
        /* Inflate dialog from xml*/
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.DialogFragmentStyle);
        // A new dialog and new views are built on every open, replacing the fields that the
        // forgot-password callbacks use.
        View view = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        builder.setView(view);
        // Not cancelable, so only the cancel button or a successful reset closes it.
        builder.setCancelable(false);
        // This local EditText shadows the bound usernameEditText field and reads the dialog's own
        // input.
        final EditText usernameEditText = (EditText) view.findViewById(R.id.email_edittext);
        Button resetButton = (Button) view.findViewById(R.id.reset_button);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        forgotPasswordTextview = (TextView) view.findViewById(R.id.forgot_password_dialog_edittext);
        progressBar = (ProgressBar) view.findViewById(R.id.progrees_bar);
        alertDialog = builder.create();
        /* Handle reset button click*/
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = usernameEditText.getText().toString().trim();
                /* Handle email id error */
                if (!Patterns.EMAIL_ADDRESS.matcher(username).matches() && username.length() != 10) {
                    forgotPasswordTextview.setText(R.string.empty_username_warning);
                    return;
                }
                /* Hide keyboard */
                Utils.hideKeyboard(LoginActivity.this);
                // Clears any earlier message before the new request.
                forgotPasswordTextview.setText("");
                /* show progress bar */
                progressBar.setVisibility(View.VISIBLE);
                /* Send forgot request to server*/
                LoginManager.getInstance().registerForgotListener(LoginActivity.this);
                LoginManager.getInstance().sendForgotPasswordRequest(username);
            }
        });
        /* Handle cancel button click*/
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Navigation Method
     */

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK drops the whole back stack, so back from MainActivity
        // cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    private void startPaymentAddressActivity() {
        Intent intent = new Intent(this, CartListActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a CartListActivity already in the stack is brought back
        // and receives the intent instead of a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
    private void startMobileRegistrationActivity() {
        Intent intent = new Intent(this,SignUpActivity.class);
        // Passes the route flag and any profile values on to SignUpActivity.
        intent.putExtra("FROM_FLAG",fromFlag);
        intent.putExtra("FIRSTNAME",firstname);
        intent.putExtra("LASTNAME",lastname);
        intent.putExtra("MOBILE",mobile);
        intent.putExtra("EMAIL",email);
        intent.putExtra("PINCODE",pincode);
        // CLEAR_TOP removes the activities above an existing SignUpActivity. This activity is not
        // finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Listener Methods
     */

    @Override
    public void onSuccessLogin() {
        /* Save locale user data in preference
        * */
        preference.setUserId(LoginManager.getInstance().getLoginResponsePojo().getData().getCustomer_id());
        // The customer id and name come from the response LoginManager stored for this request.
        // The username and password come from the form fields, trimmed the same way as when they
        // were sent.
        preference.setName(LoginManager.getInstance().getLoginResponsePojo().getData().getName());
        preference.setUsername(usernameEditText.getText().toString().trim());
        preference.setPassword(passwordEditText.getText().toString().trim());

        /* Redirect according to the calling screen */
        if (fromFlag == 3) {
            // Flags 3 and 4 finish this screen after opening their target. Flag 4 also brings back
            // an open ProductDetailsActivity through CLEAR_TOP and SINGLE_TOP.
            startActivity(new Intent(LoginActivity.this, ReferAndEarnActivity.class));
            finish();
        } else if (fromFlag == 4) {
            Intent intent = new Intent(LoginActivity.this, ProductDetailsActivity.class);
            intent.putExtra("FROM_FLAG", 4);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (fromFlag == 1) {
            startPaymentAddressActivity();
        } else {
            startMainActivity();
        }
        // Sent after navigation has started; the redirect does not wait for it.
        ApplicationManager.getInstance().sendSessionRequest();
    }

    @Override
    public void onFailedLogin() {
        // Hides the loader so the form can be used again, then shows the server's error message.
        loaderLayout.setVisibility(View.GONE);
        Utils.setSnackBar(parentRelativeLayout, LoginManager.getInstance().getLoginResponsePojo().getErrorMessage());
    }

    @Override
    public void onSuccessLoginTruecaller() {
        // Logs the user in only when the response marks the customer both valid and existing; for
        // any other combination this method changes nothing.
        if(LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().isValid_customer()
                &&LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().isExisting_customer()){
            /* Save locale user data in preference
         * */
            preference.setUserId(LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().getCustomer_id());
            preference.setName(LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().getName());
            // The username saved here is the mobile taken from the shared profile, not the text in
            // the form field.
            preference.setUsername(mobile);

        /* Redirect according to the calling screen */
            if (fromFlag == 3) {
                startActivity(new Intent(LoginActivity.this, ReferAndEarnActivity.class));
                finish();
            } else if (fromFlag == 4) {
                Intent intent = new Intent(LoginActivity.this, ProductDetailsActivity.class);
                intent.putExtra("FROM_FLAG", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else if (fromFlag == 1) {
                startPaymentAddressActivity();
            } else {
                startMainActivity();
            }
            ApplicationManager.getInstance().sendSessionRequest();
        }
    }

    @Override
    public void onFailedLoginTruecaller() {
        loaderLayout.setVisibility(View.GONE);
        // A valid but new customer is sent to SignUpActivity with the profile values, and an
        // invalid one sees the server error. A customer who is both valid and existing only has
        // the loader hidden.
        if(LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().isValid_customer()
                && !LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().isExisting_customer()){
           startMobileRegistrationActivity();
        }else if(!LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData().isValid_customer()){
            Utils.setSnackBar(parentRelativeLayout, LoginManager.getInstance().getLoginTrueCallerResponsePojo().getErrorMessage());
        }

    }

    @Override
    public void onTimeoutLogin(String errorMessage) {
        // The timeout message arrives as an argument instead of being read from a stored response.
        loaderLayout.setVisibility(View.GONE);
        Utils.setSnackBar(parentRelativeLayout, errorMessage);
    }

    @Override
    public void onSuccessForgotPassword() {
        /* Dismiss alert dialog */
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            progressBar.setVisibility(View.GONE);
        }
        /* Display toast */
        Toast.makeText(LoginActivity.this, LoginManager.getInstance().getForgotResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedForgotPassword() {
        if (alertDialog != null && alertDialog.isShowing()) {
            // The server error goes into the dialog's message line, and the dialog stays open for
            // another try.
            forgotPasswordTextview.setText(LoginManager.getInstance().getForgotResponsePojo().getErrorMessage());
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeoutForgotPassword(String errorMessage) {
        if (alertDialog != null && alertDialog.isShowing()) {
            forgotPasswordTextview.setText(errorMessage);
            progressBar.setVisibility(View.GONE);
        }
    }

    //          //  //  // Validations // //         //

    /*TextWatcher for username and password
    * */
    class TextWatcher implements android.text.TextWatcher {

        /**
         * The field this watcher was attached to; its id picks which validator runs.
         */
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {

            // count is the number of characters just inserted. A deletion clears the field's
            // error, while an insertion runs the full validator, which may set the error again.
            if (view.getId() == R.id.email_edittext) {
                if (count == 0) {
                    usernameEditText.setError(null);
                } else {
                    validateEmailAddress();
                }
            } else if (view.getId() == R.id.password_edittext) {
                if (count == 0) {
                    passwordEditText.setError(null);
                } else {
                    validatePassword();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /* Validate Email Address */
    private boolean validateEmailAddress() {
        // The text is trimmed before checking. It passes as a well-formed email or, failing that,
        // as text of exactly ten characters of any kind. For example "abc" sets the error and
        // moves focus, while "1234567890" passes.
        String username = usernameEditText.getText().toString().trim();
        usernameEditText.setError(null);
        if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
            if (username.length() != 10) {
                usernameEditText.setError(getString(R.string.error_username));
                requestFocus(usernameEditText);
                return false;
            } else
                usernameEditText.setError(null);
            return true;
        } else
            usernameEditText.setError(null);
        return true;
    }

    /* Validate Password */
    private boolean validatePassword() {
        // Not trimmed, so a leading or trailing space fails the space check. The checks run in
        // order: "ab c" gets the space error, "abc12" gets the length error because it has five
        // characters, and "abc123" passes.
        String password = passwordEditText.getText().toString();
        passwordEditText.setError(null);
        if (password.contains(" ")) {
            passwordEditText.setError(getString(R.string.error_password_space));
            requestFocus(passwordEditText);
            return false;
        } else if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.error_password));
            requestFocus(passwordEditText);
            return false;
        }
        passwordEditText.setError(null);
        return true;
    }

    /* Request focus to EditText */
    private void requestFocus(View view) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

}
