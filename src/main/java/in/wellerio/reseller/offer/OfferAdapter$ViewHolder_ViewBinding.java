/*
 * Fills one OfferAdapter row holder with the row's image, its expandable sub layout and its card,
 * each found by id in the row view; unbind nulls them again.
 */
package in.wellerio.reseller.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.ViewHolder target;

  @UiThread
  public OfferAdapter$ViewHolder_ViewBinding(OfferAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds
    // another view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.offer_imageview, "field 'imageView'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sub_layout, "field 'linearLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.linearLayout = null;
    target.parentLayout = null;
  }
}
