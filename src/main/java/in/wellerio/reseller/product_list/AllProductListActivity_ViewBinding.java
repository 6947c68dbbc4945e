/*
 * Connects AllProductListActivity's fields to views found under a root view and routes clicks on
 * the filter text, layout-change button and back image to the activity's onClick. Each clickable
 * view is also kept in a field so unbind can remove its listener. unbind nulls every bound field
 * and listener and may run only once per binding.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AllProductListActivity_ViewBinding implements Unbinder {
  private AllProductListActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131296510;

  private View view2131296375;

  private View view2131296319;

  @UiThread
  public AllProductListActivity_ViewBinding(AllProductListActivity target) {
    // The decor view is the window's root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllProductListActivity_ViewBinding(final AllProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the member in that error.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    // view is reused for each clickable lookup; castView types it for the field while the raw View
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.filter_textview, "field 'filter_textview' and method 'onClick'");
    target.filter_textview = Utils.castView(view, R.id.filter_textview, "field 'filter_textview'", TextView.class);
    view2131296510 = view;
    // The debouncing listener drops a click that follows too closely on another, then passes the
    // clicked view to onClick, which must tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changelayout_button, "field 'changelayout_button' and method 'onClick'");
    target.changelayout_button = Utils.castView(view, R.id.changelayout_button, "field 'changelayout_button'", TextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.filterLayout = null;
    target.filter_textview = null;
    target.changelayout_button = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
