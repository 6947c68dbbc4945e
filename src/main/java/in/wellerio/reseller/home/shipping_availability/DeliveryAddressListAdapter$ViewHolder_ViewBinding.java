/*
 * Binds a row holder's name and address text views from the row view and clears them on unbind. A
 * second unbind throws, because the first one sets target to null.
 */
package in.wellerio.reseller.home.shipping_availability;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class DeliveryAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryAddressListAdapter.ViewHolder target;

  @UiThread
  public DeliveryAddressListAdapter$ViewHolder_ViewBinding(DeliveryAddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row layout lacks this id or the view is
    // not a TextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
  }
}
