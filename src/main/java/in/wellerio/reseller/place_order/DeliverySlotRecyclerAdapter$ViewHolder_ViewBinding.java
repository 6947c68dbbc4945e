/*
 * Binds the two views of a delivery-slot row holder by resource id and clears them again: the
 * constructor fills the holder's fields from the row view, and unbind sets them back to null,
 * after which a second unbind throws.
 */
package in.wellerio.reseller.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class DeliverySlotRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliverySlotRecyclerAdapter.ViewHolder target;

  @UiThread
  public DeliverySlotRecyclerAdapter$ViewHolder_ViewBinding(DeliverySlotRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.deliverySlotRadioButton = Utils.findRequiredViewAsType(source, R.id.delivery_slot_radiobutton, "field 'deliverySlotRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverySlotRecyclerAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call fail here instead of touching
    // the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.deliverySlotRadioButton = null;
  }
}
