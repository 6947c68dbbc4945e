/*
 * Binds the payment status screen's views to fields of a PaymentStatusActivity, and sends clicks
 * on three of them to its onClick method. Either constructor does every lookup at once; the
 * one-argument form searches from the activity's window decor view. A lookup throws if its view is
 * missing or of the wrong type, so the layout must hold every id used here. The three click views
 * are kept in fields so unbind can later detach their listeners. unbind can succeed only once per
 * binding.
 */
package in.wellerio.reseller.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.RatingView;

public class PaymentStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private PaymentStatusActivity target;

  private View view2131296319;

  private View view2131296417;

  private View view2131296732;

  @UiThread
  public PaymentStatusActivity_ViewBinding(PaymentStatusActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentStatusActivity_ViewBinding(final PaymentStatusActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source. It is looked up once as a plain View, cast
    // for the field, and kept in view2131296319 for unbind.
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    view2131296319 = view;
    // Each click reaches doClick, which forwards the clicked view to the activity's single
    // onClick. The activity must tell the back, continue and rate views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_shopping, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continue_shopping, "field 'continueButton'", Button.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.ratingLinearLayout = Utils.findRequiredViewAsType(source, R.id.rating_LinearLayout, "field 'ratingLinearLayout'", LinearLayout.class);
    target.ratingFeedback = Utils.findRequiredViewAsType(source, R.id.rating_feedback, "field 'ratingFeedback'", TextView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingView'", RatingView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    // The rate button is click-only: no field of the activity receives it, so view2131296732 is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.rate_button, "method 'onClick'");
    view2131296732 = view;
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
    PaymentStatusActivity target = this.target;
    // A second unbind fails here rather than clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.continueButton = null;
    target.successLayout = null;
    target.failureLayout = null;
    target.amountTextView = null;
    target.dateTextView = null;
    target.orderIdTextView = null;
    target.mobileTextView = null;
    target.commentEditText = null;
    target.ratingLinearLayout = null;
    target.ratingFeedback = null;
    target.ratingView = null;
    target.totalTextView = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer reach it.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
