/*
 * Binds the order review screen's views to OrderReviewActivity's fields and sends clicks on the
 * payment area and the back image to its onClick. The constructor looks up every view under a
 * root. It keeps the two clickable views itself, since the activity has no fields for them. unbind
 * nulls the activity's fields and detaches both listeners, and it may run only once.
 */
package in.wellerio.reseller.delivery_method;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  private View paymentLayoutView;

  private View backImageView;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // The decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    // Looked up as a plain View, because the activity only changes its visibility.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.payment_layout, "method 'onClick'");
    paymentLayoutView = view;
    // Debounced so that a rapid double tap on the payment area starts the payment screen once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageView = view;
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
    OrderReviewActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.totalTextView = null;
    target.amountTextView = null;
    target.recyclerView = null;
    target.amountRecyclerView = null;
    target.loaderLayout = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured.
    paymentLayoutView.setOnClickListener(null);
    paymentLayoutView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
