/*
 * Binds NotificationProductListActivity's view fields to views looked up by id in a root view and
 * routes clicks on the back button to its onClick. unbind undoes both and may be called only once.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class NotificationProductListActivity_ViewBinding implements Unbinder {
  private NotificationProductListActivity target;

  private View view2131296319;

  @UiThread
  public NotificationProductListActivity_ViewBinding(NotificationProductListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationProductListActivity_ViewBinding(final NotificationProductListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one on to the activity.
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
    NotificationProductListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.progressBar = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
