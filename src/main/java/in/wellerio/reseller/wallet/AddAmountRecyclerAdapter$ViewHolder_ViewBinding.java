/*
 * Looks up the amount text view by id inside the item view, assigns it to the holder, and clears
 * it on unbind. A missing or wrongly typed view fails when binding, and a second unbind throws
 * because the target is already null.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddAmountRecyclerAdapter.ViewHolder target;

  @UiThread
  public AddAmountRecyclerAdapter$ViewHolder_ViewBinding(AddAmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAmountRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
  }
}
