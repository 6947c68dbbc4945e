/*
 * Connects the three view fields of a SubSubCategoryRecyclerAdapter.ViewHolder to the views of one
 * item layout, and later clears them. The constructor looks up each view by id in the source view
 * and casts it to the field's type. unbind nulls the fields and can succeed only once.
 */
package in.wellerio.reseller.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SubSubCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubSubCategoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public SubSubCategoryRecyclerAdapter$ViewHolder_ViewBinding(SubSubCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from the layout or the view has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_imageview, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'nameTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubSubCategoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.parentLayout = null;
  }
}
