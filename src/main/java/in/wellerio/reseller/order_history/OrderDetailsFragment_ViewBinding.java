/*
 * Connects OrderDetailsFragment's annotated view fields and its cancel-button handler to views
 * inside the fragment's inflated layout, and clears them all on unbind. There is only the
 * constructor that takes a root view, which onCreateView supplies through ButterKnife.bind(this,
 * view). A required lookup throws an exception naming the field when an id is absent or the view
 * has the wrong type. A layout that drops one of these ids therefore fails as soon as the view is
 * created, not later.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
    private OrderDetailsFragment target;

    /**
     * Keeps the cancel button so that unbind can detach its listener; the same view is also stored
     * in target.cancelOrderButton.
     */
    private View view2131296358;

    @UiThread
    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
        target.shippingAddressTextView = Utils.findRequiredViewAsType(source, R.id.shipping_address_textview, "field 'shippingAddressTextView'", TextView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'emailTextView'", TextView.class);
        target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
        target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.payment_method_textview, "field 'paymentMethodTextView'", TextView.class);
        target.shippingMethodTextView = Utils.findRequiredViewAsType(source, R.id.shipping_method_textview, "field 'shippingMethodTextView'", TextView.class);
        target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
        target.orderItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_details_recycleview, "field 'orderItemRecyclerView'", RecyclerView.class);
        target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
        // The cancel button is looked up once and then cast, because it is both a bound field and
        // a click target.
        view = Utils.findRequiredView(source, R.id.cancel_order_button, "field 'cancelOrderButton' and method 'onClick'");
        target.cancelOrderButton = Utils.castView(view, R.id.cancel_order_button, "field 'cancelOrderButton'", Button.class);
        view2131296358 = view;
        // Debounced clicks are passed to target.onClick, which opens the cancel sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These two layouts are bound after the listener; each lookup stands alone, so their order
        // makes no difference.
        target.shippingMethodLayout = Utils.findRequiredViewAsType(source, R.id.shipping_method_layout, "field 'shippingMethodLayout'", LinearLayout.class);
        target.deliverySlotLayout = Utils.findRequiredViewAsType(source, R.id.delivery_slot_layout, "field 'deliverySlotLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is reset to null, so any use of these views after unbind fails with a
        // NullPointerException.
        target.orderIdTextView = null;
        target.nameTextView = null;
        target.shippingAddressTextView = null;
        target.emailTextView = null;
        target.mobileTextView = null;
        target.dateTextView = null;
        target.paymentMethodTextView = null;
        target.shippingMethodTextView = null;
        target.deliverySlotTextView = null;
        target.orderItemRecyclerView = null;
        target.amountRecyclerView = null;
        target.totalTextView = null;
        target.amountTextView = null;
        target.cancelOrderButton = null;
        target.shippingMethodLayout = null;
        target.deliverySlotLayout = null;

        // The listener is removed through the stored view, since target.cancelOrderButton was
        // already set to null above.
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
