/*
 * Fills the six view fields of a ReturnProductRecyclerAdapter.ViewHolder from a row view, looking
 * each one up by resource id, and clears them again in unbind. The constructor casts each found
 * view to TextView or CardView. unbind nulls the same six fields and may succeed only once per
 * binding.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ReturnProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnProductRecyclerAdapter.ViewHolder target;

  @UiThread
  public ReturnProductRecyclerAdapter$ViewHolder_ViewBinding(ReturnProductRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when its id is missing from source, so
    // the row layout must contain all six ids with matching view types.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.returnIdTextView = Utils.findRequiredViewAsType(source, R.id.return_id_textview, "field 'returnIdTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnProductRecyclerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call hits this check and
    // throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.returnIdTextView = null;
    target.orderIdTextView = null;
    target.statusTextView = null;
    target.dateTextView = null;
    target.parentLayout = null;
  }
}
