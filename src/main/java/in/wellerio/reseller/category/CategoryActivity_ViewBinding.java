/*
 * Connects a CategoryActivity's annotated fields to views found by id, and sends clicks on the
 * view-all and back views to its onClick. The constructor looks up every view in the given root.
 * unbind later clears those fields and listeners so that this object no longer references the
 * activity or its views.
 */
package in.wellerio.reseller.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CategoryActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296940;

  private View view2131296319;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // With no explicit root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws an error naming the field, instead of leaving
    // the field null.
    target.subCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_category_recycler, "field 'subCategoryRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.productCardView = Utils.findRequiredViewAsType(source, R.id.product_cardview, "field 'productCardView'", CardView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view2131296940 = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryRecyclerView = null;
    target.loaderLayout = null;
    target.productCardView = null;
    target.productRecyclerView = null;
    target.dTextView = null;
    target.farmFreshTextView = null;

    // Removes the click listeners, so the views no longer call into the cleared activity.
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
