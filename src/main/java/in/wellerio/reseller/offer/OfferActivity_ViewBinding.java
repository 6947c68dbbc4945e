/*
 * Connects OfferActivity to its layout. The constructor looks up each view by id, checks its type,
 * stores it in the activity's fields and sends back-image clicks to OfferActivity.onClick. unbind
 * reverses this and may run only once.
 */
package in.wellerio.reseller.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OfferActivity_ViewBinding implements Unbinder {
    private OfferActivity target;

    private View view2131296319;

    @UiThread
    public OfferActivity_ViewBinding(OfferActivity target) {
        // With no source view given, lookups search the activity's whole window from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferActivity_ViewBinding(final OfferActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field if the id is absent or the view
        // has another type, so the layout and the fields must stay in step.
        target.offerRecyclerView = Utils.findRequiredViewAsType(source, R.id.offer_listview, "field 'offerRecyclerView'", ListView.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
        target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        // Kept so that unbind can remove the click listener it sets.
        view2131296319 = view;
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
        OfferActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerRecyclerView = null;
        target.loaderLayout = null;
        target.dTextView = null;
        target.farmFreshTextView = null;

        view2131296319.setOnClickListener(null);
        view2131296319 = null;
    }
}
