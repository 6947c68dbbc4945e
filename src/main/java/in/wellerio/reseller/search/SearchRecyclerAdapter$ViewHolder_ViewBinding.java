/*
 * Connects each view field of a SearchRecyclerAdapter.ViewHolder to its view in an inflated
 * product row, and later releases those views. The constructor looks up every id under the given
 * root view and casts the result to the field's type. unbind nulls the same fields, and it can run
 * only once, because clearing target is what marks the bindings as used.
 */
package in.wellerio.reseller.search;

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

public class SearchRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private SearchRecyclerAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. For each field, findRequiredViewAsType looks up the id under source
   * and casts it to the given class. It fails if the view is absent or has another type, and the
   * quoted field name appears in that error.
   */
  @UiThread
  public SearchRecyclerAdapter$ViewHolder_ViewBinding(SearchRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each quoted string names the holder field, so a missing view in the layout is reported by
    // the field that needed it.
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
    // The dff image and text views live inside cleanLayout; the adapter fills or hides all three
    // together.
    target.dffImageView = Utils.findRequiredViewAsType(source, R.id.dff_imageview, "field 'dffImageView'", ImageView.class);
    target.dffTextView = Utils.findRequiredViewAsType(source, R.id.dff_textview, "field 'dffTextView'", TextView.class);
    // weightSpinner is bound as a TextView, which matches the type of the holder's field.
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", TextView.class);
    target.weightSpinnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.weight_spinner_layout, "field 'weightSpinnerLinearLayout'", LinearLayout.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_textview, "field 'saveTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_textview, "field 'discountTextView'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.taxTextView = Utils.findRequiredViewAsType(source, R.id.tax_textview, "field 'taxTextView'", TextView.class);
    target.stockTextView = Utils.findRequiredViewAsType(source, R.id.stock_textview, "field 'stockTextView'", TextView.class);
    target.stockLinearLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLinearLayout'", LinearLayout.class);
    // The field name keeps its underscore, so it must match the holder's field exactly.
    target.wishlist_imagebutton = Utils.findRequiredViewAsType(source, R.id.wishlist_imagebutton, "field 'wishlist_imagebutton'", ImageButton.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this version, or the fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchRecyclerAdapter.ViewHolder target = this.target;
    // A second call throws rather than doing nothing, so an unbind sequence that runs twice shows
    // up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops referring to the holder even
    // while the fields are being reset.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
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
