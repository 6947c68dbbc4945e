/*
 * Fills the view fields of a RelatedProductRecyclerAdapter.ViewHolder from one inflated row, and
 * later clears them. The constructor looks up each id under source with ButterKnife's
 * Utils.findRequiredViewAsType and stores the typed view in the matching holder field. unbind
 * drops the holder reference first and then sets to null every field the constructor filled. The
 * binding is used once: a second unbind throws IllegalStateException.
 */
package in.wellerio.reseller.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class RelatedProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is null once unbind has run, and that null is how a
   * repeated unbind is detected.
   */
  private RelatedProductRecyclerAdapter.ViewHolder target;

  /**
   * source must be the root of the row layout, since every id is searched under it. The quoted
   * string names the field in the error raised when a required view is absent or has a different
   * type.
   */
  @UiThread
  public RelatedProductRecyclerAdapter$ViewHolder_ViewBinding(
      RelatedProductRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'nameTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
    target.specialPriceTextView = Utils.findRequiredViewAsType(source, R.id.special_price_textview, "field 'specialPriceTextView'", TextView.class);
    // Looked up as a Button, so the view with this id in the layout must be a Button or a subclass
    // of one.
    target.addCartTextView = Utils.findRequiredViewAsType(source, R.id.add_cart_textview, "field 'addCartTextView'", Button.class);
    target.quantityLayout = Utils.findRequiredViewAsType(source, R.id.quantity_layout, "field 'quantityLayout'", LinearLayout.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.plus_textview, "field 'addImageView'", ImageView.class);
    target.minusImageView = Utils.findRequiredViewAsType(source, R.id.minus_textview, "field 'minusImageView'", ImageView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantity_textview, "field 'quantityTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_textview, "field 'weightTextView'", TextView.class);
    target.cleanLayout = Utils.findRequiredViewAsType(source, R.id.clean_layout, "field 'cleanLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.dffImageView = Utils.findRequiredViewAsType(source, R.id.dff_imageview, "field 'dffImageView'", ImageView.class);
    target.dffTextView = Utils.findRequiredViewAsType(source, R.id.dff_textview, "field 'dffTextView'", TextView.class);
    // Typed as a plain TextView. The adapter makes it behave like a chooser by opening a dialog
    // when it is clicked.
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", TextView.class);
    target.weightSpinnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.weight_spinner_layout, "field 'weightSpinnerLinearLayout'", LinearLayout.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_textview, "field 'saveTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_textview, "field 'discountTextView'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.taxTextView = Utils.findRequiredViewAsType(source, R.id.tax_textview, "field 'taxTextView'", TextView.class);
    target.stockTextView = Utils.findRequiredViewAsType(source, R.id.stock_textview, "field 'stockTextView'", TextView.class);
    target.stockLinearLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLinearLayout'", LinearLayout.class);
    // The constructor fills all 25 holder fields here, and unbind clears exactly the same 25.
    target.wishlist_imagebutton = Utils.findRequiredViewAsType(source, R.id.wishlist_imagebutton, "field 'wishlist_imagebutton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // fails the check instead of clearing twice.
    RelatedProductRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the holder is null. Any later read of these views
    // through the holder would throw NullPointerException.
    target.imageView = null;
    target.nameTextView = null;
    target.ratingBar = null;
    target.priceTextView = null;
    target.specialPriceTextView = null;
    target.addCartTextView = null;
    target.quantityLayout = null;
    target.addImageView = null;
    target.minusImageView = null;
    target.quantityTextView = null;
    target.weightTextView = null;
    target.cleanLayout = null;
    target.parentLayout = null;
    target.progressBar = null;
    target.dffImageView = null;
    target.dffTextView = null;
    target.weightSpinner = null;
    target.weightSpinnerLinearLayout = null;
    target.saveTextView = null;
    target.discountTextView = null;
    target.frameLayout = null;
    target.taxTextView = null;
    target.stockTextView = null;
    target.stockLinearLayout = null;
    target.wishlist_imagebutton = null;
  }
}
