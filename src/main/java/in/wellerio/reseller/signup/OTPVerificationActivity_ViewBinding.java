/*
 * Looks up OTPVerificationActivity's four views, assigns them to its fields and sends
 * verify-button clicks to its onClick. unbind nulls those fields and removes the listener. A
 * second unbind throws.
 */
package in.wellerio.reseller.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OTPVerificationActivity_ViewBinding implements Unbinder {
  private OTPVerificationActivity target;

  private View verifyButtonView;

  @UiThread
  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerificationActivity_ViewBinding(final OTPVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otp_edittext, "field 'otpEditText'", EditText.class);
    // loaderLayout is declared as a plain View, so no cast is needed.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.parentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentRelativeLayout'", RelativeLayout.class);
    // Only a listener is bound for the verify button. Its View is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.verify_button, "method 'onClick'");
    verifyButtonView = view;
    // The debouncing listener ignores repeat taps until the main thread resets it, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileTextView = null;
    target.otpEditText = null;
    target.loaderLayout = null;
    target.parentRelativeLayout = null;

    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
  }
}
