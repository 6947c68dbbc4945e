/*
 * Binds the bottom sheet's optionsLayout field to the layout's options container as a
 * LinearLayout. No click handlers are attached, so unbind only clears that field.
 */
package in.wellerio.reseller.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ProductDetailsOptionBottomSheet_ViewBinding implements Unbinder {
    private ProductDetailsOptionBottomSheet target;

    @UiThread
    public ProductDetailsOptionBottomSheet_ViewBinding(ProductDetailsOptionBottomSheet target, View source) {
        this.target = target;

        // Throws if the source lacks this id or if the view found there is not a LinearLayout.
        target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailsOptionBottomSheet target = this.target;
        // A second unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionsLayout = null;
    }
}
