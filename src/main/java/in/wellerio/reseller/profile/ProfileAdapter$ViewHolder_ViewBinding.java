/*
 * Fills a ProfileAdapter row holder's four view fields from a row view, and clears them again on
 * unbind.
 */
package in.wellerio.reseller.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ViewHolder target;

  @UiThread
  public ProfileAdapter$ViewHolder_ViewBinding(ProfileAdapter.ViewHolder target, View source) {
    // The holder is recorded first so unbind can later find and clear the same fields.
    this.target = target;

    // Each lookup throws IllegalStateException if the row layout lacks the id or the view has
    // another type.
    target.list_imageView = Utils.findRequiredViewAsType(source, R.id.list_imageView, "field 'list_imageView'", ImageView.class);
    target.list_title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'list_title'", TextView.class);
    target.img_new = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'img_new'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_imageView = null;
    target.list_title = null;
    target.img_new = null;
    target.linearLayout = null;
  }
}
