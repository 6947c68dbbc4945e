/*
 * Connects an AddWalletBalanceActivity to its layout. The constructor stores eight views in the
 * activity's fields. It also sends clicks on the continue button, the back arrow and the payment
 * text to the activity's single onClick. unbind nulls those fields and detaches the three
 * listeners, and it may run only once.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddWalletBalanceActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as cleared, and unbind checks it on entry.
   */
  private AddWalletBalanceActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View continueButtonView;

  private View backImageView;

  private View paymentTextView;

  @UiThread
  public AddWalletBalanceActivity_ViewBinding(AddWalletBalanceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWalletBalanceActivity_ViewBinding(final AddWalletBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amountEditText'", EditText.class);
    target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The loader is bound without a cast because only its visibility is used.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerView, "field 'amountRecyclerView'", RecyclerView.class);
    target.infoTitleTextView = Utils.findRequiredViewAsType(source, R.id.info_title_textview, "field 'infoTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    continueButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_textview, "method 'onClick'");
    paymentTextView = view;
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
    AddWalletBalanceActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountEditText = null;
    target.paymentCommentEditText = null;
    target.paymentRadioGroup = null;
    target.checkBox = null;
    target.loaderLayout = null;
    target.amountRecyclerView = null;
    target.infoTitleTextView = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    paymentTextView.setOnClickListener(null);
    paymentTextView = null;
  }
}
