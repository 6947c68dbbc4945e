/*
 * Connects the five view fields of a SubCategoryRecyclerAdapter.ViewHolder to the views of one
 * item layout, and later clears them. The constructor looks up each view by id in the source view
 * and casts it to the field's type. unbind nulls every field and can succeed only once per
 * binding.
 */
package in.wellerio.reseller.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SubCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public SubCategoryRecyclerAdapter$ViewHolder_ViewBinding(SubCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type, so a layout change shows up as soon as a holder is
    // built.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_imageview, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'nameTextView'", TextView.class);
    target.expandImageView = Utils.findRequiredViewAsType(source, R.id.expand_imageview, "field 'expandImageView'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.subSubCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_sub_category_recyclerview, "field 'subSubCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above instead
    // of running again.
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.expandImageView = null;
    target.parentLayout = null;
    target.subSubCategoryRecyclerView = null;
  }
}
