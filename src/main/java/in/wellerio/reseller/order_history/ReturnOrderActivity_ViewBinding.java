/*
 * Connects ReturnOrderActivity's annotated fields and handlers to views found under a root view.
 * Each field is filled by a required lookup that fails with a message naming the field when the
 * view is missing. The reason spinner forwards selections to spinnerItemSelected. The order date
 * field, the back button and the submit button all route through DebouncingOnClickListener to one
 * onClick, which tells them apart by id. Views that carry listeners are kept in fields so unbind
 * can detach them. unbind then nulls every bound field and may run only once.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ReturnOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses this null state to reject a second call.
   */
  private ReturnOrderActivity target;

  /**
   * Holds the reason spinner so unbind can remove its item-selected listener.
   */
  private View view2131296740;

  private View view2131296651;

  private View view2131296319;

  private View view2131296865;

  @UiThread
  public ReturnOrderActivity_ViewBinding(ReturnOrderActivity target) {
    // The decor view is used as the root so every view in the activity's content can be found. The
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnOrderActivity_ViewBinding(final ReturnOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // One lookup serves both the field and the listener, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.reason_spinner, "field 'reasonSpinner' and method 'spinnerItemSelected'");
    target.reasonSpinner = Utils.castView(view, R.id.reason_spinner, "field 'reasonSpinner'", Spinner.class);
    view2131296740 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes on the adapter view cast to Spinner and the selected position. The row view and
        // id are dropped.
        target.spinnerItemSelected(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // When nothing is selected, returnId keeps whatever value it had.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.orderIdEditText = Utils.findRequiredViewAsType(source, R.id.order_id_edittext, "field 'orderIdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_date_edittext, "field 'orderDateEdittext' and method 'onClick'");
    target.orderDateEdittext = Utils.castView(view, R.id.order_date_edittext, "field 'orderDateEdittext'", EditText.class);
    view2131296651 = view;
    // Clicks are debounced, then handed to the shared onClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.productNameEditText = Utils.findRequiredViewAsType(source, R.id.product_name_edittext, "field 'productNameEditText'", EditText.class);
    target.productCodeEditText = Utils.findRequiredViewAsType(source, R.id.product_code_edittxet, "field 'productCodeEditText'", EditText.class);
    target.quantityEdittext = Utils.findRequiredViewAsType(source, R.id.quantity_edittext, "field 'quantityEdittext'", EditText.class);
    target.faultEditText = Utils.findRequiredViewAsType(source, R.id.faultEditText, "field 'faultEditText'", EditText.class);
    target.isOpenSwitch = Utils.findRequiredViewAsType(source, R.id.open_switch, "field 'isOpenSwitch'", Switch.class);
    // loaderView is declared as a plain View, so no cast is needed.
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The back button has no field in the activity. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderActivity target = this.target;
    // A second unbind throws instead of failing later on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.reasonSpinner = null;
    target.nameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.mobileEditText = null;
    target.orderIdEditText = null;
    target.orderDateEdittext = null;
    target.productNameEditText = null;
    target.productCodeEditText = null;
    target.quantityEdittext = null;
    target.faultEditText = null;
    target.isOpenSwitch = null;
    target.loaderView = null;
    target.checkbox = null;

    ((AdapterView<?>) view2131296740).setOnItemSelectedListener(null);
    view2131296740 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
