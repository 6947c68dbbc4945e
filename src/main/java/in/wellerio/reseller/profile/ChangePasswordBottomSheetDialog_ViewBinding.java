/*
 * Connects the sheet's annotated fields and click handler to views in its inflated layout;
 * ButterKnife.bind creates this object for the sheet. The constructor looks up each view by id,
 * assigns it to the sheet's fields and sends taps on the update button and the close image to the
 * sheet's onClick. unbind undoes all of this exactly once.
 */
package in.wellerio.reseller.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ChangePasswordBottomSheetDialog_ViewBinding implements Unbinder {
  private ChangePasswordBottomSheetDialog target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View updateButtonView;

  private View closeImageViewView;

  @UiThread
  public ChangePasswordBottomSheetDialog_ViewBinding(ChangePasswordBottomSheetDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.oldInputLayout = Utils.findRequiredViewAsType(source, R.id.old_input_layout, "field 'oldInputLayout'", TextInputLayout.class);
    target.newInputLayout = Utils.findRequiredViewAsType(source, R.id.new_input_layout, "field 'newInputLayout'", TextInputLayout.class);
    target.confirmInputLayout = Utils.findRequiredViewAsType(source, R.id.confirm_input_layout, "field 'confirmInputLayout'", TextInputLayout.class);
    target.oldEditText = Utils.findRequiredViewAsType(source, R.id.old_edittext, "field 'oldEditText'", EditText.class);
    target.newEditText = Utils.findRequiredViewAsType(source, R.id.new_edittext, "field 'newEditText'", EditText.class);
    target.confirmEditText = Utils.findRequiredViewAsType(source, R.id.confirm_edittext, "field 'confirmEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onClick'");
    updateButtonView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // which keeps a double tap on update from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
    closeImageViewView = view;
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
    ChangePasswordBottomSheetDialog target = this.target;
    // A second unbind throws; target is cleared first so the bindings count as released from here
    // on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldInputLayout = null;
    target.newInputLayout = null;
    target.confirmInputLayout = null;
    target.oldEditText = null;
    target.newEditText = null;
    target.confirmEditText = null;

    // Removing the listeners stops these views from keeping the sheet reachable.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    closeImageViewView.setOnClickListener(null);
    closeImageViewView = null;
  }
}
