/*
 * Binds ProductListActivity's view fields to views found by id in a root view. Clicks on four
 * views (the filter text, layout toggle, view-all text and back button) go to its single onClick.
 * Two of those views are also stored in fields, so one lookup serves both the field and the
 * listener. unbind clears every field, detaches each listener and may run only once per binding.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to refuse a second call.
   */
  private ProductListActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them after the activity's fields
   * are cleared.
   */
  private View view2131296510;

  private View view2131296375;

  private View view2131296940;

  private View view2131296319;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // The window's decor view is the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when a view is missing or of another type, so a
    // layout lacking any of these ids fails here.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_listview, "field 'productRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_list_recycler_view, "field 'categoryRecyclerView'", RecyclerView.class);
    target.allProductCardView = Utils.findRequiredViewAsType(source, R.id.all_product_cardview, "field 'allProductCardView'", CardView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // Found once, then cast to TextView for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.filter_textview, "field 'filter_textview' and method 'onClick'");
    target.filter_textview = Utils.castView(view, R.id.filter_textview, "field 'filter_textview'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout toggle follows the same pattern: one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.changelayout_button, "field 'changelayout_button' and method 'onClick'");
    target.changelayout_button = Utils.castView(view, R.id.changelayout_button, "field 'changelayout_button'", TextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // View-all and back are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    // Every listener calls the same onClick, which must tell the four views apart by id.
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
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.productRecyclerView = null;
    target.categoryRecyclerView = null;
    target.allProductCardView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.filter_textview = null;
    target.changelayout_button = null;

    // Listeners are detached after the fields are nulled, after which these views no longer
    // reference the activity.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
