/*
 * Fills a delivery date row's holder with the date text, the row's parent layout and the
 * selected-slot marker. All three are found under the row view passed in, and unbind nulls them
 * again. No clicks are bound here, because the adapter sets the row's click listener itself. A
 * missing or wrongly typed view makes the constructor throw.
 */
package in.wellerio.reseller.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class DeliveryDateRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryDateRecyclerAdapter.ViewHolder target;

  @UiThread
  public DeliveryDateRecyclerAdapter$ViewHolder_ViewBinding(DeliveryDateRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.selectedSlotLayout = Utils.findRequiredViewAsType(source, R.id.selected_slot_layout, "field 'selectedSlotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDateRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.parentLayout = null;
    target.selectedSlotLayout = null;
  }
}
