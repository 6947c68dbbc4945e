/*
 * Binds the coupon description screen's views from a root view into fields of the activity, and
 * routes taps on the back image to the activity's onClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one does
 * every lookup, each required to find its id. unbind may run only once: it clears the activity's
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package in.wellerio.reseller.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class CouponDescriptionActivity_ViewBinding implements Unbinder {
  private CouponDescriptionActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back image.
   */
  private View backImageView;

  @UiThread
  public CouponDescriptionActivity_ViewBinding(CouponDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDescriptionActivity_ViewBinding(final CouponDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.appTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'appTitleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.coupon_desc_webview, "field 'webView'", WebView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.coupon_title_textview, "field 'titleTextView'", TextView.class);
    target.couponCodeTextView = Utils.findRequiredViewAsType(source, R.id.coupon_code_textview, "field 'couponCodeTextView'", TextView.class);
    target.couponImageView = Utils.findRequiredViewAsType(source, R.id.coupon_imageview, "field 'couponImageView'", ImageView.class);
    // The text names the bound method for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.appTitleTextView = null;
    target.webView = null;
    target.loaderLayout = null;
    target.titleTextView = null;
    target.couponCodeTextView = null;
    target.couponImageView = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
