/*
 * Builds an options form inside a bottom sheet from the product options passed in the fragment
 * arguments, then submits the chosen values to add the product to the cart. onCreateView reads the
 * Options array, product id and quantity. For each option it inflates a card with a header label
 * and one input chosen by the option type: a radio group, check boxes, a single or multi-line text
 * field, a spinner, or a non-focusable field for time, date or date-time. Each option gets a
 * DynamicView record in a list kept in option order, and the input's listeners write the current
 * choice or text into that record. The add-to-cart button turns the records into a JsonObject
 * keyed by product option id, dismisses the sheet and hands the object, product id and quantity to
 * the host activity's addCartProduct.
 */
package in.wellerio.reseller.product_details;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom sheet fragment that expects its arguments Bundle to carry OPTIONS as a Parcelable array,
 * plus CART_ID, PRODUCT_ID and QUANTITY; without arguments it shows only the inflated layout.
 */
public class ProductDetailsOptionBottomSheet extends BottomSheetDialogFragment {

    /**
     * Host context saved in onAttach; every view created in code and every pixel size in
     * onCreateView depends on it, so it is null until the fragment is attached.
     */
    private Context context;
    /**
     * Options read from the arguments; the checkbox handling writes back into their
     * ProductOptionValue entries, so these objects change in place while the sheet is open.
     */
    private Options[] options;
    /**
     * Container bound by ButterKnife in onCreateView; it receives one card per shown option and
     * then the add-to-cart button, in that order.
     */
    @BindView(R.id.options_layout)
    LinearLayout optionsLayout;
    private String productId;
    /**
     * Quantity read from the arguments; it is sent unchanged with the cart request and shown in
     * the activity's quantity text. A missing key gives 0 from Bundle.getInt.
     */
    private int quantity;
    private String cartId;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all input
     * arrives through setArguments instead of constructor parameters.
     */
    public ProductDetailsOptionBottomSheet() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.fragment_product_option, container, false);
        // Binding has to happen before optionsLayout is used below.
        ButterKnife.bind(this, view);
        // The bold face is used for option headers, and the regular face is used for choice labels
        // and input text.
        Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();
        Typeface ptSansTypeface = ApplicationManager.getInstance().getTypeface();
        // Without arguments nothing is built, and the empty layout is returned as is.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The cast succeeds only when the stored array's runtime type is Options[]. OPTIONS
            // must be present, because options.length is read right after.
            options = (Options[]) bundle.getParcelableArray("OPTIONS");
            cartId = bundle.getString("CART_ID");
            productId = bundle.getString("PRODUCT_ID");
            quantity = bundle.getInt("QUANTITY");

            // Holds one DynamicView per option, appended at the end of each loop pass, so position
            // i belongs to options[i]; the listeners rely on this when they call set(index, ...).
            ArrayList<DynamicView> dynamicViewArrayList = new ArrayList<>();
            // With an empty options array, no cards and no add-to-cart button are added.
            if (options.length > 0) {
                for (int i = 0; i < options.length; i++) {
                    // Each pass builds one record: the type branch fills in its view id, type,
                    // view and required flag, and the listeners update its value later.
                    DynamicView dynamicView = new DynamicView();
                    // The product option id becomes the JSON key on submit; a record whose option
                    // id is null is left out of the request.
                    dynamicView.setOptionId(options[i].getProduct_option_id());
                    // Header layout params are shared by whichever branch runs: the width fills
                    // the card and the height is replaced by Utils.getPixelsFromDPs(context, 40).
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = Utils.getPixelsFromDPs(context, 40);
                    // Inflated with no parent, so layout attributes on the card's root are not
                    // applied until optionsLayout gives it params when it is added.
                    CardView cardView = (CardView) inflater.inflate(R.layout.field_options_cardview, null);
                    LinearLayout childLayout = (LinearLayout) cardView.findViewById(R.id.parent_layout);
                    // This stripe keeps its layout colour unless the option is required, in which
                    // case the branch below paints it red_price.
                    View requiredView = cardView.findViewById(R.id.requiredView);
                    // Type matching ignores case, so "Radio" and "radio" take the same branch; a
                    // type that matches no branch still gets a record holding only its option id.
                    if (options[i].getType().equalsIgnoreCase("radio")) {
                        RadioGroup radioGroup = new RadioGroup(context);
                        // The group's id is option_id parsed as an int, so a non-numeric id throws
                        // NumberFormatException here.
                        radioGroup.setId(Integer.parseInt(options[i].getOption_id()));
                        // Radio records use the loop index as view id; submit keys on the option
                        // id, and the view id only appears in the log.
                        dynamicView.setViewId(i);
                        dynamicView.setViewType("radio");
                        dynamicView.setOptionView(radioGroup);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setLayoutParams(params);
                        textView.setTypeface(typeface);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        // The header is added before the group, so it sits above the choices
                        // inside the card.
                        childLayout.addView(textView);

                        // One RadioButton per option value, with option_value_id parsed as its
                        // view id, so the group's checked id later equals the value id itself.
                        for (int j = 0; j < options[i].getProduct_option_value().length; j++) {

                            RadioButton radioButton = new RadioButton(context);
                            radioButton.setId(Integer.parseInt(options[i].getProduct_option_value()[j].getOption_value_id()));
                            radioButton.setText(options[i].getProduct_option_value()[j].getName());
                            radioButton.setTypeface(ptSansTypeface);
                            // Preselection looks only at the first stored value, and an empty
                            // string means nothing is preselected. Example: stored value "27"
                            // checks the button with id 27, and the record value becomes "27".
                            if (!options[i].getValue().get(0).equalsIgnoreCase("")) {
                                if (radioButton.getId() == Integer.parseInt(options[i].getValue().get(0))) {
                                    // The button is checked before the group listener is attached,
                                    // so the listener does not fire here and the value is set by
                                    // hand on the next line.
                                    radioButton.setChecked(true);
                                    dynamicView.setValue(String.valueOf(radioButton.getId()));
                                }
                            }
                            radioGroup.addView(radioButton, j);

                        }
                        // Copy of i for the anonymous listener, which can capture only effectively
                        // final locals.
                        final int index = i;
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The group's checked id is the option value id; a cleared group
                                // reports -1 (View.NO_ID), which would be stored as "-1".
                                dynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                // Writes back the same record that the loop pass already added at
                                // this index, because the listener can only fire after
                                // onCreateView has finished the pass.
                                dynamicViewArrayList.set(index, dynamicView);
                            }
                        });
                        childLayout.addView(radioGroup);
                        optionsLayout.addView(cardView);


                    } else if (options[i].getType().equalsIgnoreCase("checkbox")) {


                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        childLayout.addView(textView);

                        // Vertical column that holds this option's check boxes; it borrows
                        // optionsLayout's layout params.
                        LinearLayout checkboxLayout = new LinearLayout(context);
                        checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                        checkboxLayout.setLayoutParams(optionsLayout.getLayoutParams());

                        // Selected value objects for this option, shared by the preselection loop
                        // and every checkbox listener of the option.
                        ArrayList<ProductOptionValue> productOptionValueArrayList = new ArrayList<>();

                        for (int j = 0; j < options[i].getProduct_option_value().length; j++) {

                            CheckBox checkBox = new CheckBox(context);
                            checkBox.setText(options[i].getProduct_option_value()[j].getName());
                            checkBox.setTypeface(ptSansTypeface);
                            checkBox.setId(Integer.parseInt(options[i].getProduct_option_value()[j].getOption_value_id()));
                            // These setters run once per checkbox, so after the loop the record
                            // holds the last checkbox of the option; on submit only the view type
                            // and value are read.
                            dynamicView.setViewId(i);
                            dynamicView.setViewType("checkbox");
                            dynamicView.setOptionView(checkBox);
                            dynamicView.setRequired(getRequired(options[i].getRequired()));

                            // A checkbox starts checked when any stored value equals its id, and
                            // empty strings are skipped before parsing. Example: values "3" and
                            // "8" check the boxes with ids 3 and 8 and add both value objects to
                            // the selection list in stored-value order.
                            for (int k = 0; k < options[i].getValue().size(); k++) {
                                if (!options[i].getValue().get(k).equalsIgnoreCase("") && Integer.parseInt(options[i].getValue().get(k)) == checkBox.getId()) {
                                    checkBox.setChecked(true);
                                    // The id is written back in integer form and the name is taken
                                    // from the checkbox label before the value object joins the
                                    // selection list.
                                    options[i].getProduct_option_value()[j].setOption_value_id(String.valueOf(checkBox.getId()));
                                    options[i].getProduct_option_value()[j].setName(String.valueOf(checkBox.getText()));
                                    productOptionValueArrayList.add(options[i].getProduct_option_value()[j]);
                                }
                            }
                            final int index = i;
                            final int index2 = j;
                            // The listener captures this alias of the same list, so preselected
                            // values and later clicks build one shared selection.
                            final ArrayList<ProductOptionValue> productOptionValues = productOptionValueArrayList;
                            // The listener is attached after the preselection above, so
                            // setChecked(true) there does not trigger it.
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checking appends this value object; unchecking removes it
                                    // with List.remove, which matches by equals.
                                    if (checkBox.isChecked()) {
                                        options[index].getProduct_option_value()[index2].setOption_value_id(String.valueOf(checkBox.getId()));
                                        options[index].getProduct_option_value()[index2].setName(String.valueOf(checkBox.getText()));
                                        productOptionValues.add(options[index].getProduct_option_value()[index2]);
                                    } else if (!checkBox.isChecked()) {
                                        productOptionValues.remove(options[index].getProduct_option_value()[index2]);
                                    }
                                    // quoted ids, later parsed as a JSON array
                                    String optionValueIds[] = new String[productOptionValues.size()];
                                    // Example: selected ids 12 and 15 become the quoted strings
                                    // "12" and "15", and Arrays.toString joins them as ["12",
                                    // "15"], which parses as a JSON array on submit.
                                    for (int k = 0; k < productOptionValues.size(); k++) {
                                        optionValueIds[k] = "\"" + productOptionValues.get(k).getOption_value_id() + "\"";
                                    }
                                    // Unchecking every box leaves "[]", which is still sent as an
                                    // empty JSON array instead of being dropped.
                                    dynamicView.setValue(Arrays.toString(optionValueIds));
                                    // Writes back the record this option already holds at its
                                    // position in the list.
                                    dynamicViewArrayList.set(index, dynamicView);
                                }
                            });
                            checkboxLayout.addView(checkBox);

                        }
                        // Preselection never runs the listeners, so the initial value string is
                        // built here in the same quoted format; with nothing preselected, the
                        // value is not set here.
                        if (!productOptionValueArrayList.isEmpty()) {
                            String preselectedIds[] = new String[productOptionValueArrayList.size()];
                            for (int k = 0; k < productOptionValueArrayList.size(); k++) {
                                preselectedIds[k] = "\"" + productOptionValueArrayList.get(k).getOption_value_id() + "\"";
                            }
                            dynamicView.setValue(Arrays.toString(preselectedIds));
                        }
                        childLayout.addView(checkboxLayout);
                        optionsLayout.addView(cardView);


                    } else if (options[i].getType().equalsIgnoreCase("text")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        // Single-line entry field; its value is the trimmed text, refreshed on
                        // every change.
                        final EditText editText = new EditText(context);
                        editText.setMaxLines(1);
                        editText.setTypeface(ptSansTypeface);
                        dynamicView.setViewId(i);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));


                        final int index = i;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each change stores the trimmed text, so clearing the field
                                // stores an empty string, which still goes out as a property.
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        childLayout.addView(textView);
                        childLayout.addView(editText);
                        optionsLayout.addView(cardView);


                    } else if (options[i].getType().equalsIgnoreCase("textarea")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setTypeface(ptSansTypeface);
                        // Allows up to three visible lines for longer answers; the value is stored
                        // the same way as for the text type.
                        editText.setMaxLines(3);
                        dynamicView.setViewId(i);
                        dynamicView.setViewType("textarea");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        final int index = i;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        childLayout.addView(textView);
                        childLayout.addView(editText);
                        optionsLayout.addView(cardView);
                    } else if (options[i].getType().equalsIgnoreCase("select")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        childLayout.addView(textView);
                        // The spinner is built in code, and the header added above keeps it below
                        // the option name.
                        Spinner spinner = new Spinner(context);
                        // The spinner's id is option_id parsed as an int, and unlike the other
                        // types, the record's view id is this id rather than the loop index.
                        spinner.setId(Integer.parseInt(options[i].getOption_id()));
                        dynamicView.setViewId(spinner.getId());
                        dynamicView.setViewType("select");
                        dynamicView.setOptionView(spinner);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        // Parallel lists: adapter position p maps to spinnerIdList.get(p), so both
                        // lists must keep the same order.
                        final ArrayList<String> spinnerIdList = new ArrayList<>();
                        final ArrayList<String> spinnerValuesList = new ArrayList<>();
                        String selected = null;

                        for (int j = 0; j < options[i].getProduct_option_value().length; j++) {
                            // Spinner entries are keyed by product_option_value_id, while radio
                            // and checkbox options use option_value_id.
                            spinnerIdList.add(options[i].getProduct_option_value()[j].getProduct_option_value_id());

                            spinnerValuesList.add(options[i].getProduct_option_value()[j].getName());
                            // Example: stored value "41" matches the entry whose
                            // product_option_value_id is "41", and that entry's name is remembered
                            // for the initial selection.
                            if (options[i].getValue() != null && !options[i].getValue().get(0).equalsIgnoreCase("") && options[i].getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                selected = spinnerValuesList.get(j);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, spinnerValuesList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);
                        if (selected != null) {
                            // The position is looked up by label through getPosition, so if two
                            // entries share a name, the first one is selected.
                            spinner.setSelection(adapter.getPosition(selected));
                        }
                        final int index = i;
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the id at the chosen position. Android's Spinner also
                                // reports its initial selection once laid out, so an id is usually
                                // recorded even if the list is never opened.
                                dynamicView.setValue(spinnerIdList.get(position));
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        childLayout.addView(spinner);
                        optionsLayout.addView(cardView);

                    } else if (options[i].getType().equalsIgnoreCase("file")) {
                        // file options get no input view
                    } else if (options[i].getType().equalsIgnoreCase("time")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        // Places a clock icon at the right end of the field.
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_black, 0);
                        editText.setHint("Please select Time");
                        editText.setTypeface(ptSansTypeface);
                        // The field is not focusable, so no keyboard opens; taps reach the click
                        // listener, which passes the field to Utils.selectTime.
                        editText.setFocusable(false);
                        final int index = i;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // For time fields, this watcher is the only path that sets the
                                // value, so whatever text ends up in the field is what gets
                                // recorded.
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.selectTime(context, editText);
                            }
                        });
                        dynamicView.setViewId(i);
                        // Time, date and datetime records all use view type "text", so they are
                        // submitted as plain string properties.
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        childLayout.addView(textView);
                        childLayout.addView(editText);
                        optionsLayout.addView(cardView);


                    } else if (options[i].getType().equalsIgnoreCase("date")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender_black, 0);
                        editText.setHint("Please select Date");
                        editText.setTypeface(ptSansTypeface);
                        // As with time, the keyboard stays closed and a tap passes the field to
                        // Utils.selectDate.
                        editText.setFocusable(false);
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.selectDate(context, editText);
                            }
                        });
                        final int index = i;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        dynamicView.setViewId(i);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        childLayout.addView(textView);
                        childLayout.addView(editText);
                        optionsLayout.addView(cardView);

                    } else if (options[i].getType().equalsIgnoreCase("datetime")) {
                        TextView textView = new TextView(context);
                        textView.setText(options[i].getName());
                        textView.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textView.setTypeface(typeface);
                        textView.setLayoutParams(params);
                        textView.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (options[i].getRequired().equalsIgnoreCase("1")) {
                            requiredView.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender_black, 0);
                        editText.setHint("Please select Date And Time");
                        editText.setTypeface(ptSansTypeface);
                        // Taps pass the field to Utils.selectDateAndTime instead of opening a
                        // keyboard.
                        editText.setFocusable(false);
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.selectDateAndTime(context, editText);
                            }
                        });
                        final int index = i;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViewArrayList.set(index, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        dynamicView.setViewId(i);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(options[i].getRequired()));
                        childLayout.addView(textView);
                        childLayout.addView(editText);
                        optionsLayout.addView(cardView);

                    }

                    // Added after the type branch, even for file and unmatched types, which keeps
                    // list positions aligned with the options array.
                    dynamicViewArrayList.add(dynamicView);


                }


                // The themed wrapper applies the MyButton style to a button created in code.
                Button button = new Button(new ContextThemeWrapper(context, R.style.MyButton));
                button.setText(getString(R.string.add_to_cart));
                // The same list object, held in a final local so the click listener can capture
                // it.
                final ArrayList<DynamicView> finalDynamicViewArrayList = dynamicViewArrayList;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keys are product option ids; if two records share an option id, the
                        // later one replaces the earlier property.
                        JsonObject jsonObject = new JsonObject();
                        for (int k = 0; k < finalDynamicViewArrayList.size(); k++) {


                            // Records with a null option id or a null value are left out of the
                            // request.
                            if (finalDynamicViewArrayList.get(k).getOptionId() != null && finalDynamicViewArrayList.get(k).getValue() != null) {
                                // A checkbox value that starts with "[" and ends with "]" is parsed
                                // as a JSON array. All other values go in as a
                                // plain string property under the option id.
                                if (finalDynamicViewArrayList.get(k).getValue() != null && "checkbox".equals(finalDynamicViewArrayList.get(k).getViewType()) && finalDynamicViewArrayList.get(k).getValue().startsWith("[") && finalDynamicViewArrayList.get(k).getValue().endsWith("]")) {

                                    // Example: the string ["12", "15"] becomes a JsonArray of the
                                    // strings 12 and 15 under this option id.
                                    JsonArray jsonArray = new JsonParser().parse(finalDynamicViewArrayList.get(k).getValue()).getAsJsonArray();
                                    jsonObject.add(finalDynamicViewArrayList.get(k).getOptionId(), jsonArray);
                                    Log.e("value", finalDynamicViewArrayList.get(k).getOptionId() + " " + finalDynamicViewArrayList.get(k).getViewType() + " " + jsonArray);
                                } else {
                                    // Radio, select and text-like values go in as strings, for
                                    // example "27" under its option id.
                                    jsonObject.addProperty(finalDynamicViewArrayList.get(k).getOptionId(), finalDynamicViewArrayList.get(k).getValue());
                                    Log.e("value", finalDynamicViewArrayList.get(k).getOptionId() + " " + finalDynamicViewArrayList.get(k).getViewType() + " " + finalDynamicViewArrayList.get(k).getValue());
                                }
                            }
                            Log.d("optionsarray", finalDynamicViewArrayList.get(k).getOptionId() + " : " + finalDynamicViewArrayList.get(k).getViewType() + " : " + finalDynamicViewArrayList.get(k).getViewId() + " : " + finalDynamicViewArrayList.get(k).getValue());
                        }
                        Log.d("jsonobj", jsonObject.toString());
                        // The sheet is dismissed first, and the host activity is then reached
                        // through getActivity.
                        dismiss();
                        // On the product details screen, the quantity controls are shown, the add
                        // button is hidden and a progress bar starts before the request goes out;
                        // any other host must be a BaseActivity, or the cast throws
                        // ClassCastException.
                        if (getActivity() instanceof ProductDetailsActivity) {
                            ((ProductDetailsActivity) getActivity()).quantityLayout.setVisibility(View.VISIBLE);
                            ((ProductDetailsActivity) getActivity()).addCartLayout.setVisibility(View.GONE);
                            ((ProductDetailsActivity) getActivity()).quantityTextView.setText(String.valueOf(quantity));
                            ((ProductDetailsActivity) getActivity()).progressbar.setVisibility(View.VISIBLE);
                            ((ProductDetailsActivity) getActivity()).addCartProduct(productId, String.valueOf(quantity), jsonObject);

                        } else

                            ((BaseActivity) getActivity()).addCartProduct(productId, String.valueOf(quantity), jsonObject);
                    }
                });
                optionsLayout.addView(button);

            }
        }
        return view;
    }

    /**
     * Returns true only for exactly "1"; a null argument throws NullPointerException.
     */
    private boolean getRequired(String required) {
        return (required.equals("1"));
    }

    /**
     * The fragment lifecycle runs this before onCreateView, so the context is ready by the time
     * the views are built.
     */
    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        context = context1;
    }

    @Override
    public int getTheme() {

        return R.style.BottomSheetDialogTheme;
    }
}
