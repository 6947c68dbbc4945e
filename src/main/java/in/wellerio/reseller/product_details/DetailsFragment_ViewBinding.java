/*
 * Wires a DetailsFragment to its layout by finding the details text view, storing it in the
 * fragment's field and routing its clicks to the fragment's onClick. unbind undoes both steps and
 * may run only once per binding.
 */
package in.wellerio.reseller.product_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class DetailsFragment_ViewBinding implements Unbinder {
    private DetailsFragment target;

    private View viewDetailsTextView;

    @UiThread
    public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.details_textview, "field 'detailsTextView' and method 'onClick'");
        target.detailsTextView = Utils.castView(view, R.id.details_textview, "field 'detailsTextView'", TextView.class);
        // Kept so unbind can still remove the listener after the fragment's field has been
        // cleared.
        viewDetailsTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailsTextView = null;

        viewDetailsTextView.setOnClickListener(null);
        viewDetailsTextView = null;
    }
}
