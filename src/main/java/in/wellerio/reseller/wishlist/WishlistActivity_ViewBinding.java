/*
 * Connects a WishlistActivity to its layout: the constructor looks up four views and stores them
 * in the activity's fields, then attaches click listeners to the back and wishlist views that
 * forward to the activity's onClick. It keeps the target and the two clickable views so that
 * unbind can later clear those fields and detach the listeners, and unbind can run only once per
 * instance.
 */
package in.wellerio.reseller.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class WishlistActivity_ViewBinding implements Unbinder {
  private WishlistActivity target;

  private View view2131361888;

  private View view2131361878;

  @UiThread
  public WishlistActivity_ViewBinding(WishlistActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishlistActivity_ViewBinding(final WishlistActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_wishlist_empty, "field 'emptyLayout'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131361888 = view;
    // Both views share target.onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishlist_textview, "method 'onClick'");
    view2131361878 = view;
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
    WishlistActivity target = this.target;
    // Clearing target here makes a second unbind throw instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.recyclerView = null;
    target.loaderLayout = null;
    target.emptyLayout = null;

    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}
