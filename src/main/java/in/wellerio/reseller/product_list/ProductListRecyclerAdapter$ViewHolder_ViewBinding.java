/*
 * Connects each view field of the adapter's product ViewHolder to its view in an inflated item
 * layout, and later releases those references. The constructor looks up every view by id in the
 * given root view and assigns it to the matching field of the target holder. It fails at once if
 * any id is absent or the view has another type. unbind hands the views back by nulling each field
 * and forgets the target, so it can run only once per binding object.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

/**
 * Implements ButterKnife's Unbinder, so the unbind method is the single way to release the views
 * this object attached to one holder.
 */
public class ProductListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null from construction until unbind, and unbind relies on
   * that null check to detect a second call.
   */
  private ProductListRecyclerAdapter.ViewHolder target;

  /**
   * Fills 24 holder fields from source in one pass; because the same ViewHolder is used for both
   * the list and grid product layouts, each of those layouts must contain every id looked up here
   * or construction throws.
   */
  @UiThread
  public ProductListRecyclerAdapter$ViewHolder_ViewBinding(ProductListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under source or the view cannot be
    // cast to the given class; the quoted text names the field in that exception message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'nameTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
    target.specialPriceTextView = Utils.findRequiredViewAsType(source, R.id.special_price_textview, "field 'specialPriceTextView'", TextView.class);
    target.addCartTextView = Utils.findRequiredViewAsType(source, R.id.add_cart_textview, "field 'addCartTextView'", TextView.class);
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
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", TextView.class);
    target.weightSpinnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.weight_spinner_layout, "field 'weightSpinnerLinearLayout'", LinearLayout.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_textview, "field 'saveTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_textview, "field 'discountTextView'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.stockTextView = Utils.findRequiredViewAsType(source, R.id.stock_textview, "field 'stockTextView'", TextView.class);
    target.stockLinearLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLinearLayout'", LinearLayout.class);
    target.wishlist_imagebutton = Utils.findRequiredViewAsType(source, R.id.wishlist_imagebutton, "field 'wishlist_imagebutton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListRecyclerAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is forgotten before its fields are cleared, so a failure part way through still
    // leaves this object marked as unbound.
    this.target = null;

    // Nulling every field drops the holder's references to the views, so the holder no longer
    // keeps them alive.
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
    target.stockTextView = null;
    target.stockLinearLayout = null;
    target.wishlist_imagebutton = null;
  }
}
