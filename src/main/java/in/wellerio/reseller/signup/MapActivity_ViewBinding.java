/*
 * Connects MapActivity's fields to the views in its layout and sends clicks on the back image, the
 * current-location button and the proceed button to MapActivity.onClick with the clicked view. The
 * constructor has to run after the activity's content view is set, because each lookup is required
 * and throws when its id is missing. unbind reverses all of this and may run only once.
 */
package in.wellerio.reseller.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View backImageViewView;

  private View currentFABView;

  private View proceedButtonView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The window's decor view is the root, so views are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error if the id is
    // missing. One lookup serves the cast to the field and the listener, and the View is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textview, "field 'addressTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.infoLinearLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLinearLayout'", LinearLayout.class);
    target.mAutocompleteTextView = Utils.findRequiredViewAsType(source, R.id.address_edittext, "field 'mAutocompleteTextView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.current_location_FAB, "field 'currentFAB' and method 'onClick'");
    target.currentFAB = Utils.castView(view, R.id.current_location_FAB, "field 'currentFAB'", FloatingActionButton.class);
    currentFABView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The proceed button only gets a listener, because MapActivity has no field for it. Only its
    // View is kept here.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'onClick'");
    proceedButtonView = view;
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
    MapActivity target = this.target;
    // The first call sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.addressTextView = null;
    target.titleTextView = null;
    target.infoLinearLayout = null;
    target.mAutocompleteTextView = null;
    target.currentFAB = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    currentFABView.setOnClickListener(null);
    currentFABView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
  }
}
