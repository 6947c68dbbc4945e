/*
 * Connects an AddBankDetailsActivity to its layout and later disconnects it. The constructor looks
 * up fourteen views by id and stores them in the activity's fields. It also routes the update and
 * back buttons to the activity's single onClick. unbind reverses all of this by nulling those
 * fields and detaching both listeners, and it may run only once. The activity may use its bound
 * fields only between construction and unbind.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private AddBankDetailsActivity target;

  /**
   * The update button is kept, with the back button below, so unbind can remove their click
   * listeners.
   */
  private View updateButtonView;

  private View backImageView;

  @UiThread
  public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
    // Searches the whole window from its decor view, so setContentView must have run before this
    // constructor or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error. The layout must therefore contain every id bound
    // here.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.bankNameEditText, "field 'bankNameEditText'", EditText.class);
    target.branchNameEditText = Utils.findRequiredViewAsType(source, R.id.branchNameEditText, "field 'branchNameEditText'", EditText.class);
    target.ifscCodeEditText = Utils.findRequiredViewAsType(source, R.id.ifscCodeEditText, "field 'ifscCodeEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.numberEditText, "field 'numberEditText'", EditText.class);
    target.confirmNumberEditText = Utils.findRequiredViewAsType(source, R.id.confirmNumberEditText, "field 'confirmNumberEditText'", EditText.class);
    target.bankNameInputLayout = Utils.findRequiredViewAsType(source, R.id.bankNameInputLayout, "field 'bankNameInputLayout'", TextInputLayout.class);
    target.branchNameInputLayout = Utils.findRequiredViewAsType(source, R.id.branchNameInputLayout, "field 'branchNameInputLayout'", TextInputLayout.class);
    target.ifscCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.ifscCodeInputLayout, "field 'ifscCodeInputLayout'", TextInputLayout.class);
    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
    target.numberInputLayout = Utils.findRequiredViewAsType(source, R.id.numberInputLayout, "field 'numberInputLayout'", TextInputLayout.class);
    target.confirmNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmNumberInputLayout, "field 'confirmNumberInputLayout'", TextInputLayout.class);
    // The loader is bound as a plain View with no cast, so the activity can only show or hide it.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'onClick'");
    updateButtonView = view;
    // Both buttons call the same onClick, which must tell them apart by view id. ButterKnife's
    // debouncing listener drops a second click that arrives before the first has finished
    // dispatching.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so any later unbind call sees null and stops.
    this.target = null;

    target.titleTextView = null;
    target.bankNameEditText = null;
    target.branchNameEditText = null;
    target.ifscCodeEditText = null;
    target.nameEditText = null;
    target.numberEditText = null;
    target.confirmNumberEditText = null;
    target.bankNameInputLayout = null;
    target.branchNameInputLayout = null;
    target.ifscCodeInputLayout = null;
    target.nameInputLayout = null;
    target.numberInputLayout = null;
    target.confirmNumberInputLayout = null;
    target.loaderLayout = null;

    // The anonymous listeners capture the activity, so detaching them stops the buttons from
    // keeping it reachable.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
