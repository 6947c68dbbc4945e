/*
 * Connects AddEditAddressActivity's view fields to the views in its layout, and routes every
 * clickable view to the activity's single click handler. The constructor looks up each id under
 * the given root view, casts it to the field's type and stores it on the target. Five views (the
 * state input layout, the state text field, and the proceed, back and map buttons) also get a
 * debouncing click listener that calls target.proceedClick with the clicked view. Those five views
 * are kept in fields of this object so that unbind can detach their listeners. unbind then clears
 * every target field, and it may run only once per binding.
 */
package in.wellerio.reseller.delivery_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddEditAddressActivity_ViewBinding implements Unbinder {
  private AddEditAddressActivity target;

  /**
   * The five clickable views, held so unbind can remove their listeners; the proceed, back and map
   * buttons have no field on the target, so this is the only reference to them.
   */
  private View stateInputLayoutView;
  private View stateEditTextView;
  private View proceedButtonView;
  private View backImageView;
  private View mapButtonView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
   * activity's current content.
   */
  @UiThread
  public AddEditAddressActivity_ViewBinding(AddEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditAddressActivity_ViewBinding(final AddEditAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source or the view is not of the named
    // class, and the quoted description names the field in the error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.defaultCheckBox = Utils.findRequiredViewAsType(source, R.id.defaultCheckbox, "field 'defaultCheckBox'", CheckBox.class);
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    // The lookup and the cast are split because this view is both stored in a field and wired to
    // proceedClick, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.state_input_layout, "field 'stateTextInputLayout' and method 'proceedClick'");
    target.stateTextInputLayout = Utils.castView(view, R.id.state_input_layout, "field 'stateTextInputLayout'", TextInputLayout.class);
    stateInputLayoutView = view;
    // ButterKnife's debouncing listener ignores extra clicks that arrive right after one that was
    // just handled, so rapid taps reach proceedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view itself, which is what lets the one proceedClick
        // method serve every button.
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state_edittext, "field 'stateEdittext' and method 'proceedClick'");
    target.stateEdittext = Utils.castView(view, R.id.state_edittext, "field 'stateEdittext'", EditText.class);
    stateEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // The proceed button gets only a click binding and no field, so the activity cannot reach it
    // except through proceedClick's argument.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'proceedClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'proceedClick'");
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditAddressActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so that the check above works on later
    // calls.
    this.target = null;

    target.titleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.loaderLayout = null;
    target.defaultCheckBox = null;
    target.firstnameTextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.address1TextInputLayout = null;
    target.address2TextInputLayout = null;
    target.stateTextInputLayout = null;
    target.stateEdittext = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.parentLinearLayout = null;

    // Removing the listeners matters because each anonymous listener holds the final target, so
    // without this step the views would keep the activity reachable after unbind.
    stateInputLayoutView.setOnClickListener(null);
    stateInputLayoutView = null;
    stateEditTextView.setOnClickListener(null);
    stateEditTextView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
  }
}
