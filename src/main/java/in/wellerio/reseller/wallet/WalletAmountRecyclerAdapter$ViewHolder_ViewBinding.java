/*
 * Wires the three text views of a wallet amount row into its holder and clears them again on
 * unbind. The constructor looks up each view by id in the row and casts it, failing if one is
 * absent. unbind may run only once, because it nulls the target before clearing the fields.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class WalletAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAmountRecyclerAdapter.ViewHolder target;

  @UiThread
  public WalletAmountRecyclerAdapter$ViewHolder_ViewBinding(WalletAmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAmountRecyclerAdapter.ViewHolder target = this.target;
    // A second call lands here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
    target.descTextView = null;
  }
}
