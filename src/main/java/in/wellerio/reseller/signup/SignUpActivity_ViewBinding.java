/*
 * Binds SignUpActivity's layout views to its fields. These are the parent layout, the continue
 * button, the name, last name, email, password, confirm-password, mobile and referral inputs, and
 * an image. Clicks on the continue button and the back image both go to SignUpActivity.onClick
 * with the clicked view. Construction has to follow setContentView, because every lookup is
 * required. unbind clears each field and listener, and it may be called only once.
 */
package in.wellerio.reseller.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View continueButtonView;

  private View backImageView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // The continue button is both a field and a click target, so one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // A repeat tap is ignored until the main thread resets the debouncer, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.lastnameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastnameEditText'", EditText.class);
    target.cfmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.cfm_password_edittext, "field 'cfmPasswordEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.referralEditText = Utils.findRequiredViewAsType(source, R.id.refer_code_edittext, "field 'referralEditText'", EditText.class);
    target.girlImageView = Utils.findRequiredViewAsType(source, R.id.girl_imageview, "field 'girlImageView'", ImageView.class);
    // This backImageView field belongs to the binding and only keeps the View for unbind;
    // SignUpActivity gets no field for it.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageView = view;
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
    SignUpActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a second call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLinearLayout = null;
    target.continueButton = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.nameEditText = null;
    target.lastnameEditText = null;
    target.cfmPasswordEditText = null;
    target.mobileEditText = null;
    target.referralEditText = null;
    target.girlImageView = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
