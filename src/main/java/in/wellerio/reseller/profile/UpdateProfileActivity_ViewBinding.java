/*
 * Binds UpdateProfileActivity's form views to its fields and wires the update button and the back
 * image to the activity's onClick, then reverses both in unbind. Views are located under a root
 * view, checked and cast to each field's type. The two clickable views are kept in this object so
 * their listeners can be removed later.
 */
package in.wellerio.reseller.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private UpdateProfileActivity target;

  /**
   * These two fields keep the clickable views, which have no field on the activity, so unbind can
   * detach their listeners.
   */
  private View view2131296931;

  private View view2131296319;

  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    // The decor view is the root, so every lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field, so the
    // layout and the field types must stay in step.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstInputLayout'", TextInputLayout.class);
    target.lastInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.firstEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstEditText'", EditText.class);
    target.lastEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.subscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'subscribeCheckbox'", CheckBox.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onClick'");
    view2131296931 = view;
    // The debouncing listener passes a quick double tap on update to onClick only once.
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
    UpdateProfileActivity target = this.target;
    // A second unbind throws rather than running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.firstInputLayout = null;
    target.lastInputLayout = null;
    target.emailInputLayout = null;
    target.mobileInputLayout = null;
    target.firstEditText = null;
    target.lastEditText = null;
    target.emailEditText = null;
    target.mobileEditText = null;
    target.subscribeCheckbox = null;
    target.parentLinearLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners and, through
    // them, the activity.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
