/*
 * Connects a ProductDetailsActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the type the activity field expects and assigns it. It also attaches a
 * click listener to ten views, each of which forwards to the activity's single onClick(View), so
 * the activity has to tell clicks apart by the view passed in. unbind reverses all of this by
 * nulling each field and detaching each listener, and it may run only once.
 */
package in.wellerio.reseller.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

import xyz.santeri.wvp.WrappingViewPager;

public class ProductDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; its null value is what marks the binding as already released.
     */
    private ProductDetailsActivity target;
    /**
     * Each view field keeps a clicked view so unbind can detach its listener; the minus, plus,
     * wishlist, share, view-all and back views have no activity field, so these fields are the
     * only references to them here.
     */
    private View viewReviewTextView;
    private View viewCleanedLayout;
    private View viewProductImageView;
    private View viewViewAllTextView;
    private View viewMinusImageView;
    private View viewPlusImageView;
    private View viewWishlistLayout;
    private View viewShareLayout;
    private View viewBackImageView;
    private View viewAddCartLayout;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding happens in one pass: a missing id or wrong type aborts with an exception before
     * later fields are assigned, leaving the earlier ones set.
     */
    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Looked up without a cast, so the field only needs to accept a plain View.
        target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.quantityLayout = Utils.findRequiredViewAsType(source, R.id.quantity_layout, "field 'quantityLayout'", LinearLayout.class);
        target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantity_textview, "field 'quantityTextView'", TextView.class);
        // Views that are both fields and click targets are found once, cast, then kept in a view
        // field for later listener removal; the description string names both in any lookup error.
        view = Utils.findRequiredView(source, R.id.add_cart_layout, "field 'addCartLayout' and method 'onClick'");
        // Cast to TextView, so the activity field must be typed to accept a TextView.
        target.addCartLayout = Utils.castView(view, R.id.add_cart_layout, "field 'addCartLayout'", TextView.class);
        viewAddCartLayout = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // processed its re-enable post, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view, which is how onClick learns which of the ten targets
                // was tapped.
                target.onClick(v);
            }
        });
        // Price, special price and name views are plain fields with no listener;
        // findRequiredViewAsType combines the lookup and the cast in one call.
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
        target.specialPriceTextView = Utils.findRequiredViewAsType(source, R.id.special_price_textview, "field 'specialPriceTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'nameTextView'", TextView.class);
        // The product image is both a field and a click target, bound the same way as the
        // add-to-cart view above.
        view = Utils.findRequiredView(source, R.id.product_imageview, "field 'productImageView' and method 'onClick'");
        target.productImageView = Utils.castView(view, R.id.product_imageview, "field 'productImageView'", ImageView.class);
        viewProductImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_textview, "field 'weightTextView'", TextView.class);
        // Cast to TextView, so the field must be a TextView or a supertype of it.
        target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", TextView.class);
        target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_textview, "field 'discountTextView'", TextView.class);
        target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_textview, "field 'saveTextView'", TextView.class);
        target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.text_ratings, "field 'ratingTextView'", TextView.class);
        // Only this rating view is clickable; the one bound just above is a plain field.
        view = Utils.findRequiredView(source, R.id.text_ratings_reviews, "field 'reviewTextView' and method 'onClick'");
        target.reviewTextView = Utils.castView(view, R.id.text_ratings_reviews, "field 'reviewTextView'", TextView.class);
        viewReviewTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // RecyclerViews and CardViews are bound by exact type, so changing the layout to another
        // class makes the cast throw at bind time.
        target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedRecyclerView, "field 'relatedRecyclerView'", RecyclerView.class);
        target.relatedCardView = Utils.findRequiredViewAsType(source, R.id.related_cardview, "field 'relatedCardView'", CardView.class);
        // Cast to LinearLayout and also clickable, so taps anywhere in this layout reach onClick.
        view = Utils.findRequiredView(source, R.id.clean_layout, "field 'cleanedLayout' and method 'onClick'");
        target.cleanedLayout = Utils.castView(view, R.id.clean_layout, "field 'cleanedLayout'", LinearLayout.class);
        viewCleanedLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dffTextView = Utils.findRequiredViewAsType(source, R.id.dff_textview, "field 'dffTextView'", TextView.class);
        target.dffImageView = Utils.findRequiredViewAsType(source, R.id.dff_imageview, "field 'dffImageView'", ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.allProductsCardView = Utils.findRequiredViewAsType(source, R.id.all_product_cardview, "field 'allProductsCardView'", CardView.class);
        target.allProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductsRecyclerView'", RecyclerView.class);
        // Held as a plain ViewPager; ImagesAdapter passes this same id when it asks the activity
        // to zoom an image.
        target.productDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.product_details_viewpager, "field 'productDetailsViewpager'", ViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.cartButtonLayout = Utils.findRequiredViewAsType(source, R.id.cart_button_layout, "field 'cartButtonLayout'", LinearLayout.class);
        target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLayout'", LinearLayout.class);
        target.weightLinearLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLinearLayout'", LinearLayout.class);
        target.stockTextView = Utils.findRequiredViewAsType(source, R.id.stock_textview, "field 'stockTextView'", TextView.class);
        target.expandedImageView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'expandedImageView'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // Cast to WrappingViewPager from the xyz.santeri.wvp library, so the layout must declare
        // that class at this id.
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'tabViewPager'", WrappingViewPager.class);
        target.wishlist_textview = Utils.findRequiredViewAsType(source, R.id.wishlist_textview, "field 'wishlist_textview'", TextView.class);
        // From here on the views are click targets only: their lookup string mentions just the
        // method, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.minus_imageview, "method 'onClick'");
        viewMinusImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus_imageview, "method 'onClick'");
        viewPlusImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wishlist_layout, "method 'onClick'");
        viewWishlistLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
        viewShareLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
        viewViewAllTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view also forwards to onClick, which decides what a tap on it does.
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        viewBackImageView = view;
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
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        ProductDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding the old views after unbinding, and
        // any later access to them fails with a NullPointerException.
        target.loaderView = null;
        target.parentLayout = null;
        target.quantityLayout = null;
        target.quantityTextView = null;
        target.addCartLayout = null;
        target.priceTextView = null;
        target.specialPriceTextView = null;
        target.nameTextView = null;
        target.productImageView = null;
        target.weightTextView = null;
        target.weightSpinner = null;
        target.discountTextView = null;
        target.saveTextView = null;
        target.ratingTextView = null;
        target.reviewTextView = null;
        target.relatedRecyclerView = null;
        target.relatedCardView = null;
        target.cleanedLayout = null;
        target.dffTextView = null;
        target.dffImageView = null;
        target.progressbar = null;
        target.allProductsCardView = null;
        target.allProductsRecyclerView = null;
        target.productDetailsViewpager = null;
        target.layoutDots = null;
        target.nestedScrollView = null;
        target.cartButtonLayout = null;
        target.stockLayout = null;
        target.weightLinearLayout = null;
        target.stockTextView = null;
        target.expandedImageView = null;
        target.tabLayout = null;
        target.tabViewPager = null;
        target.wishlist_textview = null;

        // Listeners are removed from the kept views so those views no longer hold the anonymous
        // listeners, which capture the activity.
        viewAddCartLayout.setOnClickListener(null);
        viewAddCartLayout = null;
        viewProductImageView.setOnClickListener(null);
        viewProductImageView = null;
        viewReviewTextView.setOnClickListener(null);
        viewReviewTextView = null;
        viewCleanedLayout.setOnClickListener(null);
        viewCleanedLayout = null;
        viewMinusImageView.setOnClickListener(null);
        viewMinusImageView = null;
        viewPlusImageView.setOnClickListener(null);
        viewPlusImageView = null;
        viewWishlistLayout.setOnClickListener(null);
        viewWishlistLayout = null;
        viewShareLayout.setOnClickListener(null);
        viewShareLayout = null;
        viewViewAllTextView.setOnClickListener(null);
        viewViewAllTextView = null;
        viewBackImageView.setOnClickListener(null);
        viewBackImageView = null;
    }
}
