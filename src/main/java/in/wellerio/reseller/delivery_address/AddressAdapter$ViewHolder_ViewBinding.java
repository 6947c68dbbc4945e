/*
 * Attaches the five views of one address row to the fields of an AddressAdapter.ViewHolder, using
 * the row's root view as the lookup root. It sets no click listeners, so unbind only clears the
 * fields, and a second unbind throws.
 */
package in.wellerio.reseller.delivery_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
    target.optionTextView = Utils.findRequiredViewAsType(source, R.id.textViewOptions, "field 'optionTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentCardView'", CardView.class);
    // The marker is bound as a plain View with no cast, because the adapter only changes its
    // visibility.
    target.defaultAddressMarkerView = Utils.findRequiredView(source, R.id.default_marker_view, "field 'defaultAddressMarkerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // The target was nulled on the first call, so unbinding the same row twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTextView = null;
    target.optionTextView = null;
    target.nameTextView = null;
    target.parentCardView = null;
    target.defaultAddressMarkerView = null;
  }
}
