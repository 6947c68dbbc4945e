/*
 * Binds the delivery-estimate screen's views to fields on CartEstimateDeliveryActivity and sends
 * clicks on four views to the activity's single onClick method. The two-argument constructor finds
 * each view under a root view, assigns the typed fields and attaches debouncing click listeners.
 * It keeps the clicked views in its own fields so that unbind can detach their listeners later.
 * unbind then clears everything and may run only once per binding.
 */
package in.wellerio.reseller.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class CartEstimateDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CartEstimateDeliveryActivity target;

  /**
   * Each clickable view is held here, in this field and the three below, only so unbind can remove
   * its listener afterwards.
   */
  private View view2131296357;

  private View view2131296406;

  private View view2131296379;

  private View view2131296319;

  @UiThread
  public CartEstimateDeliveryActivity_ViewBinding(CartEstimateDeliveryActivity target) {
    // Uses the window's decor view as the search root, so every lookup searches the whole window
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartEstimateDeliveryActivity_ViewBinding(final CartEstimateDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.check_pincode_edittext, "field 'pincodeEditText'", AutoCompleteTextView.class);
    // The cancel button is both a field and a click target, so it is looked up once as a plain
    // View, stored, then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view2131296357 = view;
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must branch on the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.pincode_textview, "field 'warningTextView'", TextView.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_btn, "field 'confirmButton'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slotLinearLayout = Utils.findRequiredViewAsType(source, R.id.slot_linear_layout, "field 'slotLinearLayout'", LinearLayout.class);
    // The check and back views get a listener but no activity field; the stored view is the only
    // reference kept to each.
    view = Utils.findRequiredView(source, R.id.check_button, "method 'onClick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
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
    // The binding is copied to a local and the field cleared first, so any later unbind call hits
    // the null check and throws.
    CartEstimateDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.titleTextView = null;
    target.pincodeEditText = null;
    target.cancelButton = null;
    target.slotRecyclerView = null;
    target.dateRecyclerView = null;
    target.warningTextView = null;
    target.deliveryRadioGroup = null;
    target.confirmButton = null;
    target.slotLinearLayout = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
