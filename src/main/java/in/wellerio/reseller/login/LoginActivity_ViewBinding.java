/*
 * Connects LoginActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under the given root, assigns the field, and for clickable
 * views installs a listener that calls submit or onViewClicked. The sign-in and forgot-password
 * views get a listener but no field. The clicked views are kept so unbind can detach their
 * listeners and null the activity's fields, and unbind may run only once.
 */
package in.wellerio.reseller.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings have already been released.
   */
  private LoginActivity target;

  /**
   * These view references are kept only so unbind can remove each click listener.
   */
  private View skipView;

  private View checkoutView;

  private View signUpView;

  private View truecallerView;

  private View signInView;

  private View forgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id breaks when binding happens rather than later.
    view = Utils.findRequiredView(source, R.id.skip_textview, "field 'skipTextView' and method 'submit'");
    target.skipTextView = Utils.castView(view, R.id.skip_textview, "field 'skipTextView'", TextView.class);
    skipView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself, so a
    // quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_textview, "field 'checkoutTextView' and method 'submit'");
    target.checkoutTextView = Utils.castView(view, R.id.checkout_textview, "field 'checkoutTextView'", TextView.class);
    checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_textview, "field 'signUpTextView' and method 'submit'");
    target.signUpTextView = Utils.castView(view, R.id.signup_textview, "field 'signUpTextView'", TextView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.parentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.truecaller_button, "field 'truecallerButton' and method 'onViewClicked'");
    target.truecallerButton = Utils.castView(view, R.id.truecaller_button, "field 'truecallerButton'", TextView.class);
    truecallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The sign-in button has no field; it is found only to route its clicks to submit, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.custom_signin_button, "method 'submit'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_textview, "method 'submit'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipTextView = null;
    target.checkoutTextView = null;
    target.signUpTextView = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loaderLayout = null;
    target.parentRelativeLayout = null;
    target.truecallerButton = null;

    // Removing each listener breaks the link from the view back to the activity.
    skipView.setOnClickListener(null);
    skipView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    truecallerView.setOnClickListener(null);
    truecallerView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
