/*
 * Looks up the address form's views in an AddressActivity's layout and stores them in the
 * activity's fields. Clicks on the proceed, back and map views go to proceedClick. Each lookup
 * throws if its id is missing or its view has the wrong type, so the layout must hold every id
 * used. The three click views are stored only here, so unbind can detach their listeners. unbind
 * clears every field this class set, and a second call throws.
 */
package in.wellerio.reseller.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, so a second call is rejected.
   */
  private AddressActivity target;

  private View view2131296699;

  private View view2131296319;

  private View view2131296596;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches from the window's decor view, which contains the content view once that has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    // The city field is cast to AutoCompleteTextView, so the view under this id must be one, or
    // the lookup fails.
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    // loaderLayout is looked up without a cast, so a view of any type is accepted for it.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // All three click views call the same proceedClick. The activity must tell proceed, back and
    // map apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    view2131296699 = view;
    // DebouncingOnClickListener filters out clicks that come too close together before doClick
    // forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'proceedClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'proceedClick'");
    view2131296596 = view;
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
    AddressActivity target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.mobileEditText = null;
    target.emailEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.loaderLayout = null;
    target.firstnameTextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.address1TextInputLayout = null;
    target.address2TextInputLayout = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.emailInputLayout = null;
    target.mobileInputLayout = null;
    target.parentLinearLayout = null;

    // Listeners are removed from the views stored here, since the activity never holds these
    // three. Each field is then nulled so the binding keeps no view.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
