/*
 * Connects ReturnProductDetailsActivity to its layout. The constructor finds each required view by
 * id, assigns it to the matching activity field and attaches a click listener to the back view
 * that forwards to the activity's onClick. unbind reverses this by clearing the fields and the
 * listener, and it may be called only once.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ReturnProductDetailsActivity_ViewBinding implements Unbinder {
  private ReturnProductDetailsActivity target;

  private View view7f070050;

  @UiThread
  public ReturnProductDetailsActivity_ViewBinding(ReturnProductDetailsActivity target) {
    // With no source view given, lookups start from the window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnProductDetailsActivity_ViewBinding(final ReturnProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not a
    // TextView, so a mismatched layout fails at bind time rather than later.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.returnIdTextView = Utils.findRequiredViewAsType(source, R.id.return_id_textview, "field 'returnIdTextView'", TextView.class);
    target.returnDateTextView = Utils.findRequiredViewAsType(source, R.id.return_date_textview, "field 'returnDateTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.orderDateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'orderDateTextView'", TextView.class);
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reason_textview, "field 'reasonTextView'", TextView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_textview, "field 'actionTextView'", TextView.class);
    target.openTextView = Utils.findRequiredViewAsType(source, R.id.open_textview, "field 'openTextView'", TextView.class);
    target.productTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'productTextView'", TextView.class);
    target.modelTextView = Utils.findRequiredViewAsType(source, R.id.model_textview, "field 'modelTextView'", TextView.class);
    target.qtyTextView = Utils.findRequiredViewAsType(source, R.id.qty_textview, "field 'qtyTextView'", TextView.class);
    target.returnDetailsTextView = Utils.findRequiredViewAsType(source, R.id.return_details_textview, "field 'returnDetailsTextView'", TextView.class);
    target.productDetailsTextView = Utils.findRequiredViewAsType(source, R.id.product_details_textview, "field 'productDetailsTextView'", TextView.class);
    // Only a View is needed here, since the activity only toggles its visibility.
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    // Kept in a field so unbind can detach the click listener later.
    view7f070050 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back calls onClick
    // once.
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
    ReturnProductDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.returnIdTextView = null;
    target.returnDateTextView = null;
    target.orderIdTextView = null;
    target.orderDateTextView = null;
    target.reasonTextView = null;
    target.actionTextView = null;
    target.openTextView = null;
    target.productTextView = null;
    target.modelTextView = null;
    target.qtyTextView = null;
    target.returnDetailsTextView = null;
    target.productDetailsTextView = null;
    target.loaderView = null;

    // Removing the listener stops it from holding a reference to the activity after unbind.
    view7f070050.setOnClickListener(null);
    view7f070050 = null;
  }
}
