/*
 * Runs the first sign-up screen: it prefills name, mobile and email from intent extras, asks
 * CustomFieldManager for a list of custom fields, stores them with Room and builds one input view
 * per field inside the form. Each built view gets a CustomFieldDynamicView holder, and listeners
 * keep that holder's value up to date. On Continue the holders are folded into one JSON object,
 * the fixed fields are checked in a set order, and all values are packed into a Bundle for the
 * next screen. That screen is the address step when the mobile number arrived with the intent,
 * otherwise OTP verification. Custom views appear only after onSuccessCustomField stores the
 * fetched rows and calls setCustomFields.
 */
package in.wellerio.reseller.signup;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.custom_fields.CustomField;
import in.wellerio.reseller.custom_fields.CustomFieldDynamicView;
import in.wellerio.reseller.custom_fields.CustomFieldListener;
import in.wellerio.reseller.custom_fields.CustomFieldManager;
import in.wellerio.reseller.custom_fields.Custom_field_value;
import in.wellerio.reseller.db.CustomFieldDatabase;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements CustomFieldListener so the fetch started in onCreate reports back through
 * onSuccessCustomField, onFailedCustomField or onTimeoutCustomField.
 */
public class SignUpActivity extends AppCompatActivity implements
        CustomFieldListener {

    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.email_edittext)
    EditText emailEditText;

    @BindView(R.id.password_edittext)
    EditText passwordEditText;

    @BindView(R.id.name_edittext)
    EditText nameEditText;

    @BindView(R.id.lastname_edittext)
    EditText lastnameEditText;

    @BindView(R.id.cfm_password_edittext)
    EditText cfmPasswordEditText;

    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;

    @BindView(R.id.refer_code_edittext)
    EditText referralEditText;

    @BindView(R.id.girl_imageview)
    ImageView girlImageView;

    /**
     * Created in onCreate and used by the listener callbacks, which record whether the fetch
     * worked; setCustomFields reads that flag before it builds any view.
     */
    private AppPreference preference;

    /**
     * Defaults to 0 when the intent has no FROM_FLAG extra; it is never read here, only passed on
     * unchanged in the bundle for the next screen.
     */
    private int fromFlag = 0;
    /**
     * The prefill strings may each be null when their extra is absent; setText on an EditText then
     * leaves the field empty.
     */
    private String firstname;
    private String lastname;
    private String mobile;
    private String email;
    /**
     * Never shown on this screen; it is only forwarded to the next screen under the PINCODE key.
     */
    private String pincode;
    /**
     * Shared by the two password fields and by every radio button and checkbox created in
     * setCustomFields, so their text matches the app font.
     */
    private Typeface typeface;

    /**
     * Rows loaded from Room for the "account" location; its order sets the order in which views
     * are added and the index of each holder.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * Parallel to customFieldArrayList, so holder i belongs to field i. It stays null until
     * setCustomFields runs, which is why onClick checks for null before reading it.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;

    /**
     * Set only when a MOBILE extra is present. It picks the next screen in onClick, skipping OTP
     * verification for a number that arrived already filled.
     */
    private boolean isTruecallerVerified = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the fonts it is set up with apply to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the inflated view tree.
        setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);

        preference = new AppPreference(this);
        // The listener is registered before the request is sent, so this activity is already in
        // place to receive whichever callback the request ends in.
        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();

        // All prefill values come from the intent that started this screen, and any of them may be
        // missing.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        firstname = getIntent().getStringExtra("FIRSTNAME");
        lastname = getIntent().getStringExtra("LASTNAME");
        mobile = getIntent().getStringExtra("MOBILE");
        email = getIntent().getStringExtra("EMAIL");
        pincode = getIntent().getStringExtra("PINCODE");

        typeface = ApplicationManager.getInstance().getTypeface();
        // Setting a password transformation can reset the field's typeface, so each password field
        // gets the shared typeface and masking together.
        passwordEditText.setTypeface(typeface);
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        cfmPasswordEditText.setTypeface(typeface);
        cfmPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());

        nameEditText.setText(firstname);
        lastnameEditText.setText(lastname);
        // A non-null mobile is locked against editing and marks the number as verified, so onClick
        // sends the user straight to the address step. A null mobile leaves the field editable and
        // sends the user through OTP.
        if (mobile != null) {
            mobileEditText.setText(mobile);
            mobileEditText.setEnabled(false);
            isTruecallerVerified = true;
        }
        emailEditText.setText(email);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onClick disables Continue before it leaves for OTP verification without finishing, so
        // returning here must turn it back on or the form could not be sent again.
        continueButton.setEnabled(true);

        // With no connection the internet screen opens on top; this activity stays in the back
        // stack and runs onResume again when the user returns.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick({R.id.back_imageview, R.id.continue_button})
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {

            // Every value is trimmed before it is packed. The password checks below read the
            // untrimmed text, and since they reject any space, a password that passes has nothing
            // to trim.
            String emailString = emailEditText.getText().toString().trim();
            String passwordString = passwordEditText.getText().toString().trim();
            String nameString = nameEditText.getText().toString().trim();
            String lastnameString = lastnameEditText.getText().toString().trim();
            String cfmPassword = cfmPasswordEditText.getText().toString().trim();
            String mobileString = mobileEditText.getText().toString().trim();
            String referralString = referralEditText.getText().toString().trim();

            // Custom field values are collected before validation; if validation fails, this
            // object is simply dropped and rebuilt on the next click.
            JsonObject customFieldObject = new JsonObject();
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(i);
                    // Holders with no id or no value are left out of the JSON. That includes a
                    // holder for a field type the switch in setCustomFields does not handle, which
                    // keeps a null id.
                    if(customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // Bracketed checkbox values are sent as JSON arrays, everything else as plain
                        // strings. Checkbox values are built this way, e.g. ids 3 and 7 give ["3",
                        // "7"]. Such a value must be a valid JSON array, or the parser throws and
                        // the click ends here.
                        if ("checkbox".equals(customFieldDynamicView.getViewType())
                                && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            customFieldObject.add(customFieldDynamicView.getCustom_field_id(), array);
                        } else {
                            // Text, radio, select, date and time values go in as strings keyed by
                            // field id, e.g. a radio choice with value id 12 becomes "12": "12"
                            // under that field's id.
                            customFieldObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
            }

            // The && chain stops at the first failing check, so only that field shows an error and
            // takes focus. For example, a one-letter first name fails validateName, and the
            // mobile, email and password checks never run on that click.
            if (validateName() && validateLastName() &&validateMobile() &&  validateEmailAddress()
                    && validatePassword() && validateCfmPassword()) {

                // The keys written here are the contract with both next screens; CUSTOM_FIELD
                // carries the JSON object as a string.
                Bundle bundle = new Bundle();
                bundle.putInt("FROM_FLAG", fromFlag);
                bundle.putString("PASSWORD", passwordString);
                bundle.putString("NAME", nameString);
                bundle.putString("LAST_NAME", lastnameString);
                bundle.putString("EMAIL", emailString);
                bundle.putString("MOBILE", mobileString);
                bundle.putString("REFERRAL_CODE", referralString);
                bundle.putString("CUSTOM_FIELD", customFieldObject.toString());
                bundle.putString("PINCODE", pincode);

                // Disabled before starting the next activity so a quick second tap cannot start it
                // twice; onResume turns it back on.
                continueButton.setEnabled(false);

                // If truecaller is verified then redirect directly to address else redirect to mobile verification.
                if (isTruecallerVerified) {
                    Intent intent = new Intent(this,
                            SignUpAddressActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Only the direct address path finishes this screen. The OTP path keeps it in
                    // the back stack, so the user can come back and change details.
                    finish();
                } else {
                    // OTP verification receives the same bundle and needs the mobile number it
                    // carries.
                    Intent intent = new Intent(this,
                            OTPVerificationActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        } else if (view.getId() == R.id.back_textview || view.getId() == R.id.back_imageview) {
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing login screen and removes the
            // screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Only calls super and adds nothing of its own.
        super.onPostCreate(savedInstanceState);
    }


    /**
     * Checks the length of the trimmed text only, so exactly 10 characters pass whatever they are
     * and 9 or 11 fail.
     */
    private boolean validateMobile() {

        String mobileNo = mobileEditText.getText().toString().trim();
        // Any old error is cleared first, so a field fixed since the last click no longer shows
        // its message.
        mobileEditText.setError(null);

        if (mobileNo.length() != 10) {
            mobileEditText.setError(getString(R.string.error_mobile));
            requestFocus(mobileEditText);
            return false;
        } else {
            mobileEditText.setError(null);
        }
        return true;
    }


    /**
     * Email is optional: an empty field passes, and only non-empty text must match the platform's
     * EMAIL_ADDRESS pattern.
     */
    private boolean validateEmailAddress() {
        String email = emailEditText.getText().toString().trim();
        emailEditText.setError(null);

        if (email.length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailEditText.setError(getString(R.string.error_email));
                requestFocus(emailEditText);
                return false;
            } else {
                emailEditText.setError(null);
            }
        } else {
            emailEditText.setError(null);
        }

        return true;
    }

    private boolean validatePassword() {
        // Read without trimming so that leading or trailing spaces are caught by the space check
        // below, not quietly stripped.
        String passwordString = passwordEditText.getText().toString();
        passwordEditText.setError(null);

        // The space check runs before the length check, so "ab c" reports the space error, not the
        // length error.
        if (passwordString.contains(" ")) {
            passwordEditText.setError(getString(R.string.error_password_space));
            requestFocus(passwordEditText);
            return false;
        }

        // At least 6 characters; "abcde" fails and "abcdef" passes.
        if (passwordString.length() < 6) {
            passwordEditText.setError(getString(R.string.error_password));
            requestFocus(passwordEditText);
            return false;
        } else {
            passwordEditText.setError(null);
        }

        return true;
    }

    /**
     * Reads both fields raw, matching validatePassword, so the match is exact, character for
     * character.
     */
    private boolean validateCfmPassword() {
        String cfmPasswordString = cfmPasswordEditText.getText().toString(); // this password includes spaces.
        String passwordString = passwordEditText.getText().toString();

        cfmPasswordEditText.setError(null);

        // This space check on the confirmation field comes before the match check, so a
        // confirmation with a space reports the space error even when it would also fail to match.
        if (cfmPasswordString.contains(" ")) {
            cfmPasswordEditText.setError(getString(R.string.error_password_space));
            requestFocus(cfmPasswordEditText);
            return false;
        }

        // Because validatePassword runs first in onClick's chain, the password reaching this point
        // has no spaces and at least 6 characters.
        if (!passwordString.equals(cfmPasswordString)) {
            cfmPasswordEditText.setError(getString(R.string.error_password_match));
            requestFocus(cfmPasswordEditText);
            return false;
        } else {
            cfmPasswordEditText.setError(null);
        }

        return true;
    }

    private boolean validateName() {
        String nameString = nameEditText.getText().toString().trim();
        nameEditText.setError(null);

        // Trimmed length must be at least 2, so "  J " fails and "Jo" passes; the last-name check
        // below uses the same rule.
        if (nameString.length() < 2) {
            nameEditText.setError(getString(R.string.error_first_name));
            requestFocus(nameEditText);
            return false;
        } else {
            nameEditText.setError(null);
        }
        return true;
    }

    private boolean validateLastName() {
        String lastnameString = lastnameEditText.getText().toString().trim();
        lastnameEditText.setError(null);

        if (lastnameString.length() < 2) {
            lastnameEditText.setError(getString(R.string.error_last_name));
            requestFocus(lastnameEditText);
            return false;
        } else {
            lastnameEditText.setError(null);
        }
        return true;
    }

    /**
     * The keyboard is forced visible only when the view actually took focus; if requestFocus
     * returns false, the window mode is left as it is.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onSuccessCustomField() {
        // The flag is set before setCustomFields runs, because that method checks
        // preference.isCustomFiled() first and builds nothing when it is false.
        preference.setCustomField(true);
        // Main-thread queries are allowed because this runs in a UI callback with no background
        // thread. A destructive migration drops and recreates the tables when the schema version
        // changes, instead of failing.
        CustomFieldDatabase db = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        try {
            // Without response data the stored rows are kept as they are and no views are built.
            if(CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null){
                // Deleting first makes the stored rows exactly the new response, with no leftovers
                // from an earlier fetch.
                db.daoAccess().deleteAll();
                db.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
                // Runs while this database handle is still open; setCustomFields opens and closes
                // its own separate instance.
                setCustomFields();
            }
        } catch (Exception e) {
            // Any failure in storing or building is printed and ignored, so the screen stays
            // usable with only the fixed fields.
            e.printStackTrace();
        } finally {
            // Closed in finally so the handle is released whether the insert succeeded or threw.
            db.close();
        }
    }

    @Override
    public void onFailedCustomField() {
        // Clearing the flag means a later setCustomFields call builds nothing.
        preference.setCustomField(false);
    }

    @Override
    public void onTimeoutCustomField(String msg) {
        preference.setCustomField(false);
        // The message passed in by the caller is shown as is.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds one view per stored "account" field, each with a holder whose value listeners keep
     * current. Each view is placed just before the layout's last child, so added views line up in
     * order above it.
     */
    private void setCustomFields(){
        // Does nothing unless the last fetch was marked successful.
        if(preference.isCustomFiled()) {
            CustomFieldDatabase db = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
            try {
                // Checks the in-memory response again, though the views themselves are built from
                // the rows read back from the database.
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    customFieldArrayList = (ArrayList<CustomField>) db.daoAccess().fetchCustomFieldByLocation("account");
                    // A fresh list for each build, so the holder indexes start at 0 and line up
                    // with customFieldArrayList.
                    customFieldDynamicViewArrayList = new ArrayList<>();
                    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // One params object is shared by every added view: 250 dp wide, wrapping its
                    // height, with a 16 dp bottom margin.
                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                            Utils.getPixelsFromDPs(SignUpActivity.this, 250),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    viewParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(SignUpActivity.this, 16));
                    // Any exception in this loop, such as a non-numeric id in Integer.parseInt or
                    // an empty value list in getValue().get(0), jumps to the catch below. Fields
                    // after the failing one are then not built.
                    for (int i = 0; i < customFieldArrayList.size(); i++) {
                        // Each field gets its own holder, and its listeners capture it as final.
                        // The set(index, ...) calls inside the listeners store that same object
                        // back into its slot.
                        final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        String customField_type = customFieldArrayList.get(i).getType();
                        final CustomField customField = customFieldArrayList.get(i);

                        // A type with no case adds no view, but its empty holder is still appended
                        // below, so later indexes stay aligned.
                        switch (customField_type) {
                            case "text":
                                final TextView textView = (TextView) inflater.inflate(R.layout.field_profile_textview, null);
                                // The field id becomes the view id, so a field with id "42" gets
                                // view id 42.
                                textView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                if (customField.isRequired()) {
                                    // A trailing asterisk marks required fields; the same rule is
                                    // used for every type below.
                                    textView.setHint(customField.getName() + " *");
                                } else {
                                    textView.setHint(customField.getName());
                                }

                                textView.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(textView.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(textView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // Starts from the first stored value, so onClick can submit it
                                // even if the user never touches the field.
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                // The loop index is copied into a final local because the
                                // anonymous listener can only capture final variables.
                                final int index = i;
                                textView.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        // Each change overwrites the value with the trimmed
                                        // current text, so clearing the field leaves an empty
                                        // string, which onClick still sends.
                                        customFieldDynamicView.setValue(textView.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(index, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });

                                // Inserting at getChildCount() - 1 puts each view just before the
                                // last child. With 5 children the first field goes in at index 4,
                                // and the next at index 5 once there are 6.
                                parentLinearLayout.addView(textView, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Uses the same layout as "text" and differs only in being made
                            // multi-line below.
                            case "textarea":
                                final TextView textAreaView = (TextView) inflater.inflate(R.layout.field_profile_textview, null);
                                textAreaView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                if (customField.isRequired()) {
                                    textAreaView.setHint(customField.getName() + " *");
                                } else {
                                    textAreaView.setHint(customField.getName());
                                }

                                // Multi-line input needs both the input type flag and
                                // setSingleLine(false); the flag alone still leaves the view on
                                // one line.
                                textAreaView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                textAreaView.setSingleLine(false);

                                textAreaView.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(textAreaView.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(textAreaView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int indexTextArea = i;
                                textAreaView.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        customFieldDynamicView.setValue(textAreaView.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(indexTextArea, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });

                                parentLinearLayout.addView(textAreaView, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "radio":
                                LinearLayout radioGroupLayout = (LinearLayout) inflater.inflate(R.layout.field_profile_radiobutton, null);
                                // The RadioGroup is found inside the inflated layout, while the
                                // field id goes on the outer layout, which is the view the holder
                                // keeps.
                                final RadioGroup radioGroup = radioGroupLayout.findViewById(R.id.radioGroupLayout);
                                radioGroupLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                TextView radioGroupName = radioGroupLayout.findViewById(R.id.radioGroupNametextview);
                                if (customField.isRequired()) {
                                    radioGroupName.setText(customField.getName() + " *");
                                } else {
                                    radioGroupName.setText(customField.getName());
                                }

                                radioGroupLayout.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(radioGroupLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(radioGroupLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                // Each option's value id becomes its button id, so
                                // getCheckedRadioButtonId() below returns the option's value id
                                // directly.
                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    RadioButton radioButton = new RadioButton(this);
                                    radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    radioButton.setText(customField.getCustom_field_value().get(j).getName());
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());
                                }

                                final int indexRadio = i;
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        // Stores the checked button id as a string, e.g. choosing
                                        // the option whose value id is 12 stores "12".
                                        customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        customFieldDynamicViewArrayList.set(indexRadio, customFieldDynamicView);
                                    }
                                });

                                parentLinearLayout.addView(radioGroupLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "select":
                                // The field id goes on the spinner created below, not on this
                                // wrapping layout.
                                LinearLayout spinnerLayout = (LinearLayout) inflater.inflate(R.layout.field_profile_spinner, null);
                                TextView spinnerTextView = spinnerLayout.findViewById(R.id.spinnerNametextview);
                                if (customField.isRequired()) {
                                    spinnerTextView.setText(customField.getName() + " *");
                                } else {
                                    spinnerTextView.setText(customField.getName());
                                }

                                spinnerLayout.setLayoutParams(viewParams);
                                final Spinner spinner = new Spinner(this);
                                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                                // spinnerIdList and spinnerNameList are filled in the same order,
                                // so the adapter position of a shown name is also the index of its
                                // value id.
                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                ArrayList<String> spinnerNameList = new ArrayList<>();

                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {

                                    spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                    spinnerNameList.add(customField.getCustom_field_value().get(j).getName());
                                }

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerNameList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(dataAdapter);

                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int indexSpinner = i;
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Maps the selected position back to a value id, e.g.
                                        // position 1 gives the second option's id. Android also
                                        // reports the initial selection, so the first option's id
                                        // usually replaces the stored default without any user
                                        // action.
                                        customFieldDynamicView.setValue(spinnerIdList.get(position));
                                        customFieldDynamicViewArrayList.set(indexSpinner, customFieldDynamicView);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // The spinner is added last inside the layout, below the name
                                // label, before the layout is added to the form.
                                spinnerLayout.addView(spinner, spinnerLayout.getChildCount());
                                parentLinearLayout.addView(spinnerLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "checkbox":
                                LinearLayout checkBoxLayout = (LinearLayout) inflater.inflate(R.layout.field_profile_checkbox, null);
                                checkBoxLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                TextView checkBoxTextView = checkBoxLayout.findViewById(R.id.checkBoxNametextview);
                                if (customField.isRequired()) {
                                    checkBoxTextView.setText(customField.getName() + " *");
                                } else {
                                    checkBoxTextView.setText(customField.getName());
                                }

                                checkBoxLayout.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(checkBoxLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(checkBoxLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                // Holds the currently checked options for this one field in the
                                // order they were checked; every checkbox of the field shares it.
                                final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();

                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(this);
                                    checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(customField.getCustom_field_value().get(j).getName());
                                    checkBox.setTypeface(typeface);
                                    // Each checkbox owns a single Custom_field_value object,
                                    // filled and added when checked and removed again when
                                    // unchecked, so repeated toggling does not pile up copies.
                                    final Custom_field_value custom_field_value = new Custom_field_value();

                                    final int indexCheckBox = i;
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            if (checkBox.isChecked()) {
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                customFieldValueArrayList.add(custom_field_value);
                                            } else if (!checkBox.isChecked()) {
                                                customFieldValueArrayList.remove(custom_field_value);
                                            }

                                            // Rebuilds the whole value on every change from the
                                            // ids in check order. For example, checking 7, then 3,
                                            // then unchecking 7 leaves ["3"], and unchecking
                                            // everything leaves [], which onClick sends as an
                                            // empty JSON array.
                                            String[] string_list = new String[customFieldValueArrayList.size()];
                                            for (int i = 0; i < customFieldValueArrayList.size(); i++) {
                                                string_list[i] = "\"" + customFieldValueArrayList.get(i).getCustom_field_value_id() + "\"";
                                            }
                                            customFieldDynamicView.setValue(Arrays.toString(string_list));
                                            customFieldDynamicViewArrayList.set(indexCheckBox, customFieldDynamicView);
                                        }
                                    });
                                    checkBoxLayout.addView(checkBox, checkBoxLayout.getChildCount());
                                }
                                parentLinearLayout.addView(checkBoxLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "date":
                                final TextView dateTextView = (TextView) inflater.inflate(R.layout.field_profile_date, null);
                                dateTextView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                if (customField.isRequired()) {
                                    dateTextView.setHint(customField.getName() + " *");
                                } else {
                                    dateTextView.setHint(customField.getName());
                                }

                                // With focus turned off, a tap does not raise the keyboard and
                                // reaches the click listener below, which opens the picker
                                // instead.
                                dateTextView.setFocusable(false);

                                dateTextView.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(dateTextView.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateTextView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int indexDate = i;
                                dateTextView.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        // Whatever text ends up in the view, including text set by
                                        // the picker, is copied into the holder.
                                        customFieldDynamicView.setValue(dateTextView.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(indexDate, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });

                                dateTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The view is handed to the date picker helper, and the
                                        // text watcher above picks up any text it sets.
                                        Utils.selectDate(SignUpActivity.this, dateTextView);
                                    }
                                });

                                parentLinearLayout.addView(dateTextView, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "time":
                                // Time fields use their own layout and open Utils.selectTime;
                                // otherwise they are built like date fields.
                                final TextView timeTextView = (TextView) inflater.inflate(R.layout.field_profile_time, null);
                                timeTextView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                if (customField.isRequired()) {
                                    timeTextView.setHint(customField.getName() + " *");
                                } else {
                                    timeTextView.setHint(customField.getName());
                                }

                                timeTextView.setFocusable(false);

                                timeTextView.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(timeTextView.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(timeTextView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int indexTime = i;
                                timeTextView.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        customFieldDynamicView.setValue(timeTextView.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(indexTime, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });

                                timeTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectTime(SignUpActivity.this, timeTextView);
                                    }
                                });

                                parentLinearLayout.addView(timeTextView, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "datetime":
                                // Reuses the date layout, but tapping opens
                                // Utils.selectDateAndTime instead of the date-only picker.
                                final TextView dateTimeTextView = (TextView) inflater.inflate(R.layout.field_profile_date, null);
                                dateTimeTextView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                if (customField.isRequired()) {
                                    dateTimeTextView.setHint(customField.getName() + " *");
                                } else {
                                    dateTimeTextView.setHint(customField.getName());
                                }

                                dateTimeTextView.setFocusable(false);

                                dateTimeTextView.setLayoutParams(viewParams);
                                customFieldDynamicView.setViewId(dateTimeTextView.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateTimeTextView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int indexDateTime = i;
                                dateTimeTextView.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        customFieldDynamicView.setValue(dateTimeTextView.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(indexDateTime, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });

                                dateTimeTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDateAndTime(SignUpActivity.this, dateTimeTextView);
                                    }
                                });

                                parentLinearLayout.addView(dateTimeTextView, parentLinearLayout.getChildCount() - 1);
                                break;
                        }
                        // Appended after the switch for every field, handled or not, so the holder
                        // at index i always belongs to customFieldArrayList item i, as the
                        // listeners' set calls need.
                        customFieldDynamicViewArrayList.add(customFieldDynamicView);
                    }
                }
            } catch (Exception e) {
                // Logging and moving on leaves any views built before the failure in place, with
                // their holders already in the list.
                Log.e("Customfield exception", e.toString());
                e.printStackTrace();
            } finally {
                // Closed in finally so this separate database instance is released even when
                // building a view throws.
                db.close();
            }
        }
    }
}
