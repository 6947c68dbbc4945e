/*
 * Connects TransferWalletMoneyFragment to its layout: the constructor looks up eight views inside
 * the given source view and writes them into the fragment's fields, then attaches debounced click
 * listeners to the pay button and the close image. Both taps reach the fragment's single onClick,
 * which has to tell them apart by view id. unbind undoes this by clearing the fragment's fields
 * and detaching both listeners. The two clicked views are kept in this binding, not in the
 * fragment, so unbind can still reach them. unbind may run only once per binding.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class TransferWalletMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * spent.
   */
  private TransferWalletMoneyFragment target;

  /**
   * Keeps the pay button only so unbind can remove its listener; the next field does the same for
   * the close image.
   */
  private View view2131296667;

  private View view2131296395;

  /**
   * Required lookups throw when an id is missing from source or the view has another type, so the
   * inflated layout has to contain every id used here.
   */
  @UiThread
  public TransferWalletMoneyFragment_ViewBinding(final TransferWalletMoneyFragment target,
      View source) {
    this.target = target;

    View view;
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amountEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
    target.warning_textView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warning_textView'", TextView.class);
    target.warningCardView = Utils.findRequiredViewAsType(source, R.id.warningCardview, "field 'warningCardView'", CardView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_textview, "field 'nameTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    target.amountInputLayout = Utils.findRequiredViewAsType(source, R.id.amount_input_layout, "field 'amountInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onClick'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
    view2131296395 = view;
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
    TransferWalletMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountEditText = null;
    target.passwordEditText = null;
    target.warning_textView = null;
    target.warningCardView = null;
    target.nameTextView = null;
    target.mobileTextView = null;
    target.amountInputLayout = null;
    target.passwordInputLayout = null;

    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
