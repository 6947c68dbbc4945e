/*
 * Binds TagsFragment's tag_view LinearLayout from the inflated root and clears that field again on
 * unbind.
 */
package in.wellerio.reseller.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  @UiThread
  public TagsFragment_ViewBinding(TagsFragment target, View source) {
    this.target = target;

    // Throws if the root has no tag_view or that view is not a LinearLayout.
    target.tagLinearLayout = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLinearLayout = null;
  }
}
