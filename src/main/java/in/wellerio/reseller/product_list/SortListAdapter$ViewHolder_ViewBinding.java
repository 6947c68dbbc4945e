/*
 * Assigns the ViewHolder's text view from a row view when the holder calls ButterKnife.bind, and
 * nulls it again on unbind.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SortListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortListAdapter.ViewHolder target;

  @UiThread
  public SortListAdapter$ViewHolder_ViewBinding(SortListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks sort_textview or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.sort_textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
