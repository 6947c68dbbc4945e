/*
 * Binds the sign-up address screen's views into a SignUpAddressActivity's fields and sends clicks
 * from four views to its onClick. unbind undoes all of this. Either constructor looks up each view
 * by resource id under the given root and assigns it to the activity. For each clickable view it
 * also keeps a private reference so unbind can detach the listener later. After unbind the
 * activity's view fields are null, and a second unbind throws.
 */
package in.wellerio.reseller.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SignUpAddressActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. A null value marks the binding as already cleared.
     */
    private SignUpAddressActivity target;

    /**
     * These views are kept only so unbind can detach their listeners. The sign-up and location
     * buttons have no activity field at all.
     */
    private View stateInputLayoutView;
    private View stateEditTextView;
    private View signUpButtonView;
    private View locationButtonView;

    @UiThread
    public SignUpAddressActivity_ViewBinding(SignUpAddressActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpAddressActivity_ViewBinding(final SignUpAddressActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing
        // or the view has another type. So a layout that drops or retypes one of these views
        // breaks binding at construction.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.address1InputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1InputLayout'", TextInputLayout.class);
        target.address2InputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2InputLayout'", TextInputLayout.class);
        target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
        View view;
        // A plain lookup followed by castView lets one view be both a typed field and a click
        // source. The untyped reference is what unbind uses.
        view = Utils.findRequiredView(source, R.id.state_input_layout, "field 'stateInputLayout' and method 'onClick'");
        target.stateInputLayout = Utils.castView(view, R.id.state_input_layout, "field 'stateInputLayout'", TextInputLayout.class);
        stateInputLayoutView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before its reset runs on
        // the main thread, so a fast double tap reaches onClick once. All four listeners call the
        // same target.onClick, which must tell sources apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
        target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
        target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
        target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.state_edittext, "field 'stateEditText' and method 'onClick'");
        target.stateEditText = Utils.castView(view, R.id.state_edittext, "field 'stateEditText'", EditText.class);
        stateEditTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
        target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacyCheckBox'", CheckBox.class);
        target.subscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'subscribeCheckbox'", CheckBox.class);
        target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
        // The sign-up and location buttons are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClick'");
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_button, "method 'onClick'");
        locationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared first, so a second call hits the exception
        // instead of touching the views again.
        SignUpAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImageView = null;
        target.titleTextView = null;
        target.loaderLayout = null;
        target.address1InputLayout = null;
        target.address2InputLayout = null;
        target.cityInputLayout = null;
        target.stateInputLayout = null;
        target.pincodeInputLayout = null;
        target.address1EditText = null;
        target.address2EditText = null;
        target.cityEditText = null;
        target.stateEditText = null;
        target.pincodeEditText = null;
        target.privacyCheckBox = null;
        target.subscribeCheckbox = null;
        target.parentLinearLayout = null;

        // Clearing the listeners drops the anonymous listeners, which capture the activity. The
        // stored view references are then released.
        stateInputLayoutView.setOnClickListener(null);
        stateInputLayoutView = null;
        stateEditTextView.setOnClickListener(null);
        stateEditTextView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        locationButtonView.setOnClickListener(null);
        locationButtonView = null;
    }
}
