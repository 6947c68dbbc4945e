/*
 * Binds the two text views of a WeightAdapter.ViewHolder by id from the given root view and clears
 * them again on unbind. The constructor fails if either view is missing or is not a TextView.
 * unbind can run only once: a second call finds the target already null and throws.
 */
package in.wellerio.reseller.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import in.wellerio.reseller.R;

public class WeightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeightAdapter.ViewHolder target;

  @UiThread
  public WeightAdapter$ViewHolder_ViewBinding(WeightAdapter.ViewHolder target, View source) {
    this.target = target;

    target.weightTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_textview, "field 'weightTextView'", TextView.class);
    target.priceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightTextView = null;
    target.priceTextView = null;
  }
}
