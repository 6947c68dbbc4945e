/*
 * Binds the ViewHolder's amount and description TextView fields to views found by id in a row, and
 * nulls them again on unbind.
 */
package in.wellerio.reseller.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountRecyclerAdapter.ViewHolder target;

  @UiThread
  public AmountRecyclerAdapter$ViewHolder_ViewBinding(AmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // mismatch fails here and not later in onBindViewHolder.
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountRecyclerAdapter.ViewHolder target = this.target;
    // Unbind works only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
    target.descTextView = null;
  }
}
