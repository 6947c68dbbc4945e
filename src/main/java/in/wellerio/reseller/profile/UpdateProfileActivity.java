/*
 * Shows an editable profile form whose values arrive as Intent extras, builds one extra input per
 * custom field in the received list, and submits the whole form through ProfileManager. onCreate
 * fills the fixed name, email, mobile and newsletter inputs and inflates each custom field. Every
 * custom field also gets a CustomFieldDynamicView entry whose value its own listener keeps
 * current, at the same index as the field in the received list. onClick turns those entries into a
 * JSON object keyed by field id, validates the fixed inputs, registers this activity as the
 * listener and sends the request. ProfileManager then calls one of the three callbacks, which
 * close the dialog and show a message.
 */
package in.wellerio.reseller.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import in.wellerio.reseller.custom_fields.Custom_field_value;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity for the profile edit screen and also the UpdateProfileListener for its own request, so
 * ProfileManager reports results straight back to it.
 */
public class UpdateProfileActivity extends AppCompatActivity implements UpdateProfileListener {
    /**
     * Non-cancelable "Updating..." dialog; it is shown before each request and dismissed by every
     * callback and in onDestroy.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.parentLinearLayout) LinearLayout parentLinearLayout;
    @BindView(R.id.title_textview) TextView titleTextView;
    @BindView(R.id.firstname_edittext) EditText firstEditText;
    @BindView(R.id.lastname_edittext) EditText lastEditText;
    @BindView(R.id.email_edittext) EditText emailEditText;
    @BindView(R.id.mobile_edittext) EditText mobileEditText;
    @BindView(R.id.subscribe_checkbox) CheckBox subscribeCheckbox;
    @BindView(R.id.firstname_input_layout) TextInputLayout firstInputLayout;
    @BindView(R.id.lastname_input_layout) TextInputLayout lastInputLayout;
    @BindView(R.id.email_input_layout) TextInputLayout emailInputLayout;
    @BindView(R.id.mobile_input_layout) TextInputLayout mobileInputLayout;
    /**
     * Custom field definitions read from the "CUSTOM_FIELD" extra; this may be null when the extra
     * is absent.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * One entry per custom field, at the same index as in customFieldArrayList. Listeners write to
     * it with set(index, ...). It stays null when there are no custom fields, which is why onClick
     * checks it for null.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's views are built with its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        // Binds the @BindView fields; it must run after setContentView and before any bound view
        // is used below.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.update_profile);
        // Built once here and reused for every submit, so repeated taps show the same dialog
        // instance.
        progressDialog = new ProgressDialog(UpdateProfileActivity.this);
        progressDialog.setMessage("Updating...");
        progressDialog.setCancelable(false);
        // Each prefilled value comes from a string extra. The TextWatchers are attached only in
        // onPostCreate, so these setText calls do not trigger validation errors when the screen
        // opens.
        String firstName = getIntent().getStringExtra("FIRST_NAME");
        String lastName = getIntent().getStringExtra("LAST_NAME");
        String email = getIntent().getStringExtra("EMAIL");
        String mobile = getIntent().getStringExtra("MOBILE");
        String subscribe = getIntent().getStringExtra("NEWSLETTER");
        customFieldArrayList = getIntent().getParcelableArrayListExtra("CUSTOM_FIELD");
        Typeface typeface = ApplicationManager.getInstance().getTypeface();
        firstEditText.setText(firstName);
        lastEditText.setText(lastName);
        emailEditText.setText(email);
        mobileEditText.setText(mobile);
        firstEditText.setTypeface(typeface);
        lastEditText.setTypeface(typeface);
        emailEditText.setTypeface(typeface);
        mobileEditText.setTypeface(typeface);
        // Only the exact string "1" checks the newsletter box; any other string leaves it
        // unchecked. onClick sends "1" or "0" back the same way.
        if (subscribe.equals("1")) {
            subscribeCheckbox.setChecked(true);
        } else {
            subscribeCheckbox.setChecked(false);
        }
        // Custom inputs are built only when the list has at least one entry. Otherwise
        // customFieldDynamicViewArrayList keeps its null value.
        if (customFieldArrayList != null && customFieldArrayList.size() > 0) {
            // One try covers the whole loop. A failure such as a non-numeric id in parseInt or an
            // empty value list in get(0) stops the loop at that field. Fields already added stay
            // on screen and in the list.
            try {
                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every custom field shares this params object: full width, wrap height, and a
                // 16dp bottom margin converted to pixels.
                params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
                for (int i = 0; i < customFieldArrayList.size(); i++) {
                    final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                    String customFieldType = customFieldArrayList.get(i).getType();
                    final CustomField customFieldModel = customFieldArrayList.get(i);
                    // Captured copy of the loop index for the listeners below. It is valid as an
                    // index only because every pass adds exactly one entry to
                    // customFieldDynamicViewArrayList, after the switch.
                    final int finalI = i;
                    // Each case inflates its own layout, sets the view id from the field's numeric
                    // id, seeds the dynamic view with the current value, and attaches a listener
                    // that writes changes back. Types outside these cases get no view but still
                    // get an empty entry.
                    switch (customFieldType) {
                        case "text":
                            TextInputLayout textLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textLayout.setLayoutParams(params);
                            // A required field only gets " *" appended to its label; the required
                            // flag itself is also copied into the dynamic view.
                            if (customFieldModel.isRequired()) {
                                textLayout.setHint(customFieldModel.getName() + " *");
                            } else {
                                textLayout.setHint(customFieldModel.getName());
                            }
                            final EditText textEditText = (EditText) textLayout.findViewById(R.id.edit_textview);
                            // The custom field id becomes the EditText's view id. For example, id
                            // "12" gives view id 12, which setViewId records next.
                            textEditText.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            // Prefills from the first entry of the field's value list, so a text
                            // field must arrive with at least one value, even an empty string.
                            textEditText.setText(customFieldModel.getValue().get(0));
                            textEditText.setTypeface(typeface);
                            customFieldDynamicView.setViewId(textEditText.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(textLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            // Seeds the value from the prefilled text, so an untouched field still
                            // submits its original trimmed content.
                            customFieldDynamicView.setValue(textEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            // The watcher is attached after setText, so the prefill does not call
                            // set(finalI). At this point the entry for finalI has not been added
                            // yet, and calling set would throw.
                            textEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Stores the trimmed text on each keystroke. The set call puts
                                    // back the same object that was already stored at finalI.
                                    customFieldDynamicView.setValue(textEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            // Inserts before the parent's current last child, so custom fields
                            // appear in list order and the existing last child stays at the
                            // bottom. With 5 children, the view goes in at index 4.
                            parentLinearLayout.addView(textLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "textarea":
                            // A textarea reuses the single-line text layout and becomes multi-line
                            // only through the input type and setSingleLine(false) set below.
                            TextInputLayout textAreaLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textAreaLayout.setLayoutParams(params);
                            if (customFieldModel.isRequired()) {
                                textAreaLayout.setHint(customFieldModel.getName() + " *");
                            } else {
                                textAreaLayout.setHint(customFieldModel.getName());
                            }
                            final EditText textAreaEditText = (EditText) textAreaLayout.findViewById(R.id.edit_textview);
                            textAreaEditText.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            textAreaEditText.setText(customFieldModel.getValue().get(0));
                            textAreaEditText.setTypeface(typeface);
                            textAreaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            textAreaEditText.setSingleLine(false);
                            customFieldDynamicView.setViewId(textAreaEditText.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(textAreaLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            customFieldDynamicView.setValue(textAreaEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            textAreaEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(textAreaEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            parentLinearLayout.addView(textAreaLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "radio":
                            LinearLayout radioGroupLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                            final RadioGroup radioGroup = (RadioGroup) radioGroupLayout.findViewById(R.id.radioGroupLayout);
                            // For radio fields the field id goes on the wrapping layout, because
                            // the buttons inside take their own ids from the option ids.
                            radioGroupLayout.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            TextView titleTextView = (TextView) radioGroupLayout.findViewById(R.id.radioGroupNametextview);
                            if (customFieldModel.isRequired()) {
                                titleTextView.setText(customFieldModel.getName() + " *");
                            } else {
                                titleTextView.setText(customFieldModel.getName());
                            }
                            titleTextView.setTypeface(typeface);
                            radioGroupLayout.setLayoutParams(params);
                            customFieldDynamicView.setViewId(radioGroupLayout.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(radioGroupLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            // The stored value starts as the first raw value, which is the option
                            // id of the preselected button or an empty string.
                            customFieldDynamicView.setValue(customFieldModel.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            // Adds one RadioButton per option. The button's view id is the option
                            // id parsed as an int, so the group's checked id maps straight back to
                            // the option id.
                            for (int j = 0; j < customFieldModel.getCustom_field_value().size(); j++) {
                                RadioButton radioButton = new RadioButton(this);
                                radioButton.setId(Integer.parseInt((customFieldModel.getCustom_field_value().get(j).getCustom_field_value_id())));
                                radioButton.setText(customFieldModel.getCustom_field_value().get(j).getName());
                                // An empty first value means no option is preselected. Otherwise,
                                // the button whose id equals that value as an int starts checked.
                                // Option "7" is checked when the value is "7".
                                if (!customFieldModel.getValue().get(0).equalsIgnoreCase("")) {
                                    if (radioButton.getId() == Integer.parseInt(customFieldModel.getValue().get(0))) {
                                        // The check is made before the group listener exists, so
                                        // preselecting does not write to the dynamic view list.
                                        radioButton.setChecked(true);
                                    }
                                }
                                radioButton.setTypeface(typeface);
                                radioGroup.addView(radioButton, radioGroup.getChildCount());
                            }
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Stores the checked button's id, which is the option id, as a
                                    // string. For example, checking the button for option 7 stores
                                    // "7".
                                    customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }
                            });
                            parentLinearLayout.addView(radioGroupLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "select":
                            LinearLayout spinnerLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                            TextView spinnerNameTextView = (TextView) spinnerLayout.findViewById(R.id.spinnerNametextview);
                            if (customFieldModel.isRequired()) {
                                spinnerNameTextView.setText(customFieldModel.getName() + " *");
                            } else {
                                spinnerNameTextView.setText(customFieldModel.getName());
                            }
                            spinnerNameTextView.setTypeface(typeface);
                            spinnerLayout.setLayoutParams(params);
                            final Spinner spinner = new Spinner(this);
                            spinner.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            customFieldDynamicView.setViewId(spinner.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(spinner);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            customFieldDynamicView.setValue(customFieldModel.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            // idList and valueList are parallel: index k holds option k's id and
                            // display name, so a spinner position maps back to an id through
                            // idList.
                            final ArrayList<String> idList = new ArrayList<String>();
                            ArrayList<String> valueList = new ArrayList<String>();
                            String value = null;
                            for (int k = 0; k < customFieldModel.getCustom_field_value().size(); k++) {
                                idList.add(customFieldModel.getCustom_field_value().get(k).getCustom_field_value_id());
                                valueList.add(customFieldModel.getCustom_field_value().get(k).getName());
                                // Finds the display name of the option whose id equals the first
                                // stored value. If no option id matches, value stays null and the
                                // spinner keeps its default position.
                                if (customFieldModel.getValue() != null && !customFieldModel.getValue().get(0).equalsIgnoreCase("")) {
                                    if (customFieldModel.getValue().get(0).equalsIgnoreCase(idList.get(k))) {
                                        value = valueList.get(k);
                                    }
                                }
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, valueList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            if (value != null) {
                                // Selects by name, so getPosition returns the first option with
                                // that display name.
                                spinner.setSelection(adapter.getPosition(value));
                            }
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Stores the option id, not the display name. Picking position
                                    // 2 stores idList.get(2).
                                    customFieldDynamicView.setValue(idList.get(position));
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            // The spinner is built in code and appended after the label that the
                            // spinner layout already holds.
                            spinnerLayout.addView(spinner, spinnerLayout.getChildCount());
                            parentLinearLayout.addView(spinnerLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "checkbox":
                            LinearLayout checkBoxGroupLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                            checkBoxGroupLayout.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            TextView checkBoxTitleTextView = (TextView) checkBoxGroupLayout.findViewById(R.id.checkBoxNametextview);
                            if (customFieldModel.isRequired()) {
                                checkBoxTitleTextView.setText(customFieldModel.getName() + " *");
                            } else {
                                checkBoxTitleTextView.setText(customFieldModel.getName());
                            }
                            checkBoxTitleTextView.setTypeface(typeface);
                            checkBoxGroupLayout.setLayoutParams(params);
                            customFieldDynamicView.setViewId(checkBoxGroupLayout.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(checkBoxGroupLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            // Starts from the raw value list in Arrays.toString form. Values "3"
                            // and "5" give "[3, 5]", and a list holding only "" gives "[]". Both
                            // are parsed as JSON arrays in onClick.
                            customFieldDynamicView.setValue(Arrays.toString(customFieldModel.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            // Shared by every checkbox of this field; it holds the currently
                            // checked options in the order they were checked.
                            final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<Custom_field_value>();
                            for (int k = 0; k < customFieldModel.getCustom_field_value().size(); k++) {
                                final CheckBox checkBox = new CheckBox(this);
                                // Each checkbox owns one value object; it is added to the shared
                                // list when checked and removed when unchecked.
                                final Custom_field_value custom_field_value = new Custom_field_value();
                                checkBox.setId(Integer.parseInt((customFieldModel.getCustom_field_value().get(k).getCustom_field_value_id())));
                                checkBox.setText(customFieldModel.getCustom_field_value().get(k).getName());
                                // A box starts checked when any stored value, parsed as an int,
                                // equals its option id. Empty strings are skipped so parseInt does
                                // not see them.
                                for (int l = 0; l < customFieldModel.getValue().size(); l++) {
                                    if (!customFieldModel.getValue().get(l).equalsIgnoreCase("")) {
                                        if (Integer.parseInt(customFieldModel.getValue().get(l)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            // Seeds the shared list with preselected options.
                                            // Checking happens before the listener is attached, so
                                            // nothing is written back yet.
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                }
                                // Indents each box 8dp, converted to pixels, from its left edge.
                                checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Adds this box's value object on check and removes it on
                                        // uncheck, then rebuilds the stored string from the whole
                                        // shared list.
                                        if (checkBox.isChecked()) {
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        } else if (!checkBox.isChecked()) {
                                            customFieldValueArrayList.remove(custom_field_value);
                                        }
                                        // Stored as a JSON-like array of quoted ids, parsed again on submit
                                        String[] stringArray = new String[customFieldValueArrayList.size()];
                                        // Quotes each id and joins the ids in the order they were
                                        // checked. Checking 7 and then 3 gives ["7", "3"] after
                                        // Arrays.toString.
                                        for (int k = 0; k < customFieldValueArrayList.size(); k++) {
                                            stringArray[k] = "\"" + customFieldValueArrayList.get(k).getCustom_field_value_id() + "\"";
                                        }
                                        customFieldDynamicView.setValue(Arrays.toString(stringArray));
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }
                                });
                                // Appends each box after the title and any boxes added before it,
                                // so boxes keep option order.
                                checkBoxGroupLayout.addView(checkBox, checkBoxGroupLayout.getChildCount());
                            }
                            parentLinearLayout.addView(checkBoxGroupLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "date":
                            TextInputLayout dateLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateLayout.setLayoutParams(params);
                            if (customFieldModel.isRequired()) {
                                dateLayout.setHint(customFieldModel.getName() + " *");
                            } else {
                                dateLayout.setHint(customFieldModel.getName());
                            }
                            final EditText dateEditText = (EditText) dateLayout.findViewById(R.id.date_edittext);
                            dateEditText.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            dateEditText.setText(customFieldModel.getValue().get(0));
                            // Not focusable, so a tap does not give the field keyboard focus and
                            // the click listener below opens the picker instead.
                            dateEditText.setFocusable(false);
                            dateEditText.setTypeface(typeface);
                            customFieldDynamicView.setViewId(dateEditText.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(dateLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The picker result reaches the stored value only through this
                                    // watcher on the field's text.
                                    customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            dateEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes this field to the date picker helper; whatever text
                                    // ends up in the field is copied by the watcher above.
                                    Utils.selectDate(UpdateProfileActivity.this, dateEditText);
                                }
                            });
                            parentLinearLayout.addView(dateLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "time":
                            TextInputLayout timeLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            timeLayout.setLayoutParams(params);
                            if (customFieldModel.isRequired()) {
                                timeLayout.setHint(customFieldModel.getName() + " *");
                            } else {
                                timeLayout.setHint(customFieldModel.getName());
                            }
                            final EditText timeEditText = (EditText) timeLayout.findViewById(R.id.time_edittext);
                            timeEditText.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            timeEditText.setText(customFieldModel.getValue().get(0));
                            // Same pattern as the date field: not focusable, so a tap runs the
                            // time picker helper.
                            timeEditText.setFocusable(false);
                            timeEditText.setTypeface(typeface);
                            customFieldDynamicView.setViewId(timeEditText.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(timeLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            timeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectTime(UpdateProfileActivity.this, timeEditText);
                                }
                            });
                            parentLinearLayout.addView(timeLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                        case "datetime":
                            // A datetime field reuses the date layout and its date_edittext. Only
                            // the click handler differs, calling the combined date-and-time
                            // helper.
                            TextInputLayout dateTimeLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            dateTimeLayout.setLayoutParams(params);
                            if (customFieldModel.isRequired()) {
                                dateTimeLayout.setHint(customFieldModel.getName() + " *");
                            } else {
                                dateTimeLayout.setHint(customFieldModel.getName());
                            }
                            final EditText dateTimeEditText = (EditText) dateTimeLayout.findViewById(R.id.date_edittext);
                            dateTimeEditText.setId(Integer.parseInt(customFieldModel.getCustom_field_id()));
                            dateTimeEditText.setText(customFieldModel.getValue().get(0));
                            dateTimeEditText.setFocusable(false);
                            dateTimeEditText.setTypeface(typeface);
                            customFieldDynamicView.setViewId(dateTimeEditText.getId());
                            customFieldDynamicView.setRequired(customFieldModel.isRequired());
                            customFieldDynamicView.setViewType(customFieldModel.getType());
                            customFieldDynamicView.setCustomFieldView(dateTimeLayout);
                            customFieldDynamicView.setCustom_field_id(customFieldModel.getCustom_field_id());
                            customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customFieldModel.getCustom_field_value());
                            dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectDateAndTime(UpdateProfileActivity.this, dateTimeEditText);
                                }
                            });
                            parentLinearLayout.addView(dateTimeLayout, parentLinearLayout.getChildCount() - 1);
                            break;
                    }
                    // Added after the switch for every field, including unknown types, so entry i
                    // always belongs to customFieldArrayList.get(i) and the listeners' set(finalI)
                    // targets the right slot.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }
            } catch (Exception e) {
                // Errors are only printed. The screen stays open with whatever fields were built
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen while offline opens
        // InternetActivity again on top of it.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(UpdateProfileActivity.this, InternetActivity.class));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached here, after onCreate has filled the fields, so only the user's edits validate
        // live. Each watcher runs the validator that matches its view id.
        firstEditText.addTextChangedListener(new TextWatcher(firstEditText));
        lastEditText.addTextChangedListener(new TextWatcher(lastEditText));
        emailEditText.addTextChangedListener(new TextWatcher(emailEditText));
        mobileEditText.addTextChangedListener(new TextWatcher(mobileEditText));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
        // Clears the listener registered in onClick, so a late callback does not reach this
        // finished instance.
        ProfileManager.getInstance().deregisterUpdateProfileListener();
    }

    /**
     * Handles both the update button and the back arrow, telling them apart by view id.
     */
    @OnClick({R.id.update_button, R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.update_button) {
            // Reads the fixed inputs trimmed. Validation below reads the same trimmed text again.
            String firstName = firstEditText.getText().toString().trim();
            String lastName = lastEditText.getText().toString().trim();
            String email = emailEditText.getText().toString().trim();
            String mobile = mobileEditText.getText().toString().trim();
            String subscribe;
            if (subscribeCheckbox.isChecked()) {
                subscribe = "1";
            } else {
                subscribe = "0";
            }
            // Built before validation on every tap, from the latest values the listeners stored.
            // For example, text field 12 and checkbox field 15 give {"12":"hello","15":["3","7"]}.
            JsonObject customFieldJsonObject = new JsonObject();
            if (customFieldDynamicViewArrayList != null) {
                for (CustomFieldDynamicView customFieldDynamicView : customFieldDynamicViewArrayList) {
                    // Entries with no id or no value are left out of the JSON. That includes
                    // entries for unknown field types, which were never filled in.
                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // A checkbox value that starts with [ and ends with ] is sent as a JSON
                        // array. All other values are sent as strings keyed by
                        // field id.
                        if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                            JsonParser parser = new JsonParser();
                            // Gson's parser reads both the quoted form ["3", "7"] and the initial
                            // unquoted form [3, 5]. "[]" becomes an empty array.
                            JsonArray jsonArray = parser.parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            customFieldJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            // Every other type is sent as a plain string: typed text, a picker's
                            // text, or a radio or select option id.
                            customFieldJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
            }
            // The && chain stops at the first failing check, so only one field at a time shows an
            // error and takes focus, in the order first name, last name, mobile.
            if (validateName() && validateLastName() && validateMobile()) {
                // Email is optional. A non-empty value must pass the pattern check, and an empty
                // one is sent as null.
                if (!email.isEmpty()) {
                    if (validateEmailAddress()) {
                        progressDialog.show();
                        // The listener is registered just before the request so the result
                        // callback reaches this activity; onDestroy clears it again.
                        ProfileManager.getInstance().registerUpdateProfileListener(this);
                        ProfileManager.getInstance().sendUpdateProfileRequest(firstName, lastName, email, mobile, subscribe, customFieldJsonObject);
                    }
                } else {
                    progressDialog.show();
                    ProfileManager.getInstance().registerUpdateProfileListener(this);
                    ProfileManager.getInstance().sendUpdateProfileRequest(firstName, lastName, null, mobile, subscribe, customFieldJsonObject);
                }
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessUpdateProfile() {
        progressDialog.dismiss();
        // The message comes from the response object that ProfileManager keeps, not from the
        // callback arguments. On success the screen closes.
        Toast.makeText(this, ProfileManager.getInstance().getUpdateProfileResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailedUpdateProfile() {
        progressDialog.dismiss();
        // On failure the dialog closes but the screen stays open with the user's input, so the
        // user can submit again.
        Toast.makeText(this, ProfileManager.getInstance().getUpdateProfileResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutUpdateProfile(String message) {
        // A timeout passes its message directly, unlike the other two callbacks, which read the
        // stored response.
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fails when the trimmed first name has fewer than 2 characters: "A" fails and "Al" passes.
     * Success clears the error and disables the error area again.
     */
    private boolean validateName() {
        String name = firstEditText.getText().toString().trim();
        // Error display is enabled before setError so the message has room to show. It is disabled
        // again on success so the reserved space goes away.
        firstInputLayout.setErrorEnabled(true);
        if (name.length() < 2) {
            firstInputLayout.setError(getString(R.string.error_first_name));
            requestFocus(firstEditText);
            return false;
        } else {
            firstInputLayout.setError(null);
            firstInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateLastName() {
        String name = lastEditText.getText().toString().trim();
        lastInputLayout.setErrorEnabled(true);
        // Same rule as the first name: at least 2 characters after trimming.
        if (name.length() < 2) {
            lastInputLayout.setError(getString(R.string.error_last_name));
            requestFocus(lastEditText);
            return false;
        } else {
            lastInputLayout.setError(null);
            lastInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobile() {
        String mobile = mobileEditText.getText().toString().trim();
        mobileInputLayout.setErrorEnabled(true);
        // Only the trimmed length is checked, and it must be exactly 10 characters of any kind.
        // "9876543210" passes, while "98765 43210" has 11 characters and fails.
        if (mobile.length() != 10) {
            mobileInputLayout.setError(getString(R.string.error_mobile));
            requestFocus(mobileEditText);
            return false;
        } else {
            mobileInputLayout.setError(null);
            mobileInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmailAddress() {
        String email = emailEditText.getText().toString().trim();
        emailInputLayout.setErrorEnabled(true);
        // An empty email passes and its error is cleared. A non-empty one must match Android's
        // EMAIL_ADDRESS pattern.
        if (!email.isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInputLayout.setError(getString(R.string.error_email));
                requestFocus(emailEditText);
                return false;
            } else {
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
            }
        } else {
            emailInputLayout.setError(null);
            emailInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // Forces the soft keyboard to stay visible only when the view actually took focus.
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shares its name with android.text.TextWatcher, so this class name means the inner class
     * throughout the activity. That is why the anonymous watchers in onCreate spell out the full
     * framework name.
     */
    class TextWatcher implements android.text.TextWatcher {
        /**
         * The field being watched; its view id decides which validator runs.
         */
        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        /**
         * Runs the matching validator on every text change, so errors appear and clear while the
         * user types. Views with other ids are ignored.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.email_edittext) {
                validateEmailAddress();
            } else if (view.getId() == R.id.firstname_edittext) {
                validateName();
            } else if (view.getId() == R.id.lastname_edittext) {
                validateLastName();
            } else if (view.getId() == R.id.mobile_edittext) {
                validateMobile();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
