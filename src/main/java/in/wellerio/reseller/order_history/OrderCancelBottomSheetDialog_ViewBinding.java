/*
 * Connects OrderCancelBottomSheetDialog to its layout. The constructor assigns the comment and
 * error views to the dialog's fields and routes clicks on the close and submit buttons to the
 * dialog's onClick, which tells them apart by view id. The button views are kept so that unbind
 * can remove their listeners. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OrderCancelBottomSheetDialog_ViewBinding implements Unbinder {
  private OrderCancelBottomSheetDialog target;

  private View closeButtonView;
  private View submitButtonView;

  @UiThread
  public OrderCancelBottomSheetDialog_ViewBinding(final OrderCancelBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitButtonView = view;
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
    OrderCancelBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEditText = null;
    target.errorTextView = null;

    // Removing the listeners stops a late click from calling into a dialog whose view fields are
    // already null.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
