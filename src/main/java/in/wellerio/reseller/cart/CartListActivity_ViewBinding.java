/*
 * Binds the cart list screen's views to fields on CartListActivity and sends clicks on nine views
 * to the activity's one onClick method. The two-argument constructor looks up each view by id
 * under a root view. Some views only become fields, some only get a click listener, and some get
 * both. It keeps every clicked view in a field so unbind can later remove the listener, clear the
 * activity's view fields and refuse a second call.
 */
package in.wellerio.reseller.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class CartListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and unbind uses that to reject repeated
   * calls.
   */
  private CartListActivity target;

  /**
   * The nine View fields from here down hold the clickable views. They exist so unbind can detach
   * each listener; the activity's own fields cover only some of these views.
   */
  private View view2131296485;

  private View view2131296815;

  private View view2131296723;

  private View view2131296773;

  private View view2131296772;

  private View view2131296382;

  private View view2131296319;

  private View view2131296817;

  private View view2131296724;

  @UiThread
  public CartListActivity_ViewBinding(CartListActivity target) {
    // The decor view is used as the root, so lookups cover the whole window; the layout must be
    // inflated before this runs or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartListActivity_ViewBinding(final CartListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // The empty-cart image is both a field and a click target, so it is found once, stored, then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.empty_imageview, "field 'emptyImageView' and method 'onClick'");
    target.emptyImageView = Utils.castView(view, R.id.empty_imageview, "field 'emptyImageView'", ImageView.class);
    view2131296485 = view;
    // The debouncing listener ignores repeat taps until the current one has been handled, so a
    // double tap on checkout or apply runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick, which must tell views apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    // The shipping-quotes text acts as a button and is kept as a field as well.
    view = Utils.findRequiredView(source, R.id.shipping_quotes_textview, "field 'shippingQuotesTextView' and method 'onClick'");
    target.shippingQuotesTextView = Utils.castView(view, R.id.shipping_quotes_textview, "field 'shippingQuotesTextView'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    // The loader and empty-cart layouts are bound as plain View with no cast, so the activity can
    // only use View methods on them, such as visibility.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.cartEmptyLayout = Utils.findRequiredView(source, R.id.layout_cart_empty, "field 'cartEmptyLayout'");
    target.promoCodeEditText = Utils.findRequiredViewAsType(source, R.id.promo_edittext, "field 'promoCodeEditText'", EditText.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.couponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewPager'", ViewPager.class);
    target.couponErrorTextView = Utils.findRequiredViewAsType(source, R.id.coupon_error_textview, "field 'couponErrorTextView'", TextView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'parentLinearLayout'", LinearLayout.class);
    // The promo text is clickable and also a field; the promo-remove image further down is
    // click-only.
    view = Utils.findRequiredView(source, R.id.promo_textview, "field 'promoTextView' and method 'onClick'");
    target.promoTextView = Utils.castView(view, R.id.promo_textview, "field 'promoTextView'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rewardEditText = Utils.findRequiredViewAsType(source, R.id.reward_edittext, "field 'rewardEditText'", EditText.class);
    // The reward text and reward-remove image follow the same pattern: each is a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.reward_textview, "field 'rewardTextView' and method 'onClick'");
    target.rewardTextView = Utils.castView(view, R.id.reward_textview, "field 'rewardTextView'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_remove_imageview, "field 'rewardRemoveImageView' and method 'onClick'");
    target.rewardRemoveImageView = Utils.castView(view, R.id.reward_remove_imageview, "field 'rewardRemoveImageView'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reward layout must be a CardView in the layout, or the typed lookup fails at bind time.
    target.rewardParentLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'rewardParentLayout'", CardView.class);
    target.contactUsNumberTextview = Utils.findRequiredViewAsType(source, R.id.contact_us_number_textview, "field 'contactUsNumberTextview'", TextView.class);
    // The checkout, back, shop-now and promo-remove views get listeners only. The activity has no
    // field for them, so the stored View fields are the sole references to them.
    view = Utils.findRequiredView(source, R.id.checkout_button, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_now_button, "method 'onClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoremove_imageView, "method 'onClick'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before clearing the field makes a second unbind hit the null check and
    // throw instead of clearing twice.
    CartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity view field set in the constructor is nulled, so the activity keeps no views
    // after unbind.
    target.titleTextView = null;
    target.emptyImageView = null;
    target.totalTextView = null;
    target.amountTextView = null;
    target.shippingQuotesTextView = null;
    target.recyclerView = null;
    target.amountRecyclerView = null;
    target.loaderLayout = null;
    target.cartEmptyLayout = null;
    target.promoCodeEditText = null;
    target.parentLayout = null;
    target.couponViewPager = null;
    target.couponErrorTextView = null;
    target.parentLinearLayout = null;
    target.promoTextView = null;
    target.rewardEditText = null;
    target.rewardTextView = null;
    target.rewardRemoveImageView = null;
    target.rewardParentLayout = null;
    target.contactUsNumberTextview = null;

    // Each of the nine listeners is removed and its stored view dropped, in the order the
    // constructor attached them.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
