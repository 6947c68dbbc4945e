/*
 * Connects ReturnProductListActivity to its layout. The constructor looks up the loader, list,
 * title and warning views by id, assigns them to the activity, and makes the back view forward
 * clicks to the activity's onClick. unbind clears these references and the listener, and a second
 * call throws.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ReturnProductListActivity_ViewBinding implements Unbinder {
  private ReturnProductListActivity target;

  private View view7f070050;

  @UiThread
  public ReturnProductListActivity_ViewBinding(ReturnProductListActivity target) {
    // Lookups start from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnProductListActivity_ViewBinding(final ReturnProductListActivity target,
      View source) {
    this.target = target;

    View view;
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    // Held so unbind can remove the click listener.
    view7f070050 = view;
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
    ReturnProductListActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loaderView = null;
    target.recyclerView = null;
    target.titleTextView = null;
    target.warningTextView = null;

    view7f070050.setOnClickListener(null);
    view7f070050 = null;
  }
}
