/*
 * Fills the Details page from the order parcel that the host activity put into its arguments, and
 * lets the user cancel the order through a bottom sheet. onCreateView binds the views, writes the
 * customer, date and method fields, and sets up two lists: the ordered products and the price
 * totals, with the last total repeated in a bold footer. When the sheet reports back through
 * closeDialog and asks for a refresh, the host OrderDetailsActivity requests the order again.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;

public class OrderDetailsFragment extends Fragment implements OrderCancelBottomSheetDialog.Communicator, OrderDetailListener {

    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;
    @BindView(R.id.name_textview)
    TextView nameTextView;
    @BindView(R.id.shipping_address_textview)
    TextView shippingAddressTextView;
    @BindView(R.id.email_textview)
    TextView emailTextView;
    @BindView(R.id.mobile_textview)
    TextView mobileTextView;
    @BindView(R.id.date_textview)
    TextView dateTextView;
    @BindView(R.id.payment_method_textview)
    TextView paymentMethodTextView;
    @BindView(R.id.shipping_method_textview)
    TextView shippingMethodTextView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.order_details_recycleview)
    RecyclerView orderItemRecyclerView;
    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    @BindView(R.id.cancel_order_button)
    Button cancelOrderButton;
    @BindView(R.id.shipping_method_layout)
    LinearLayout shippingMethodLayout;
    @BindView(R.id.delivery_slot_layout)
    LinearLayout deliverySlotLayout;
    /**
     * Set in onAttach, which runs before onCreateView, so the layout managers and adapters built
     * there receive a non-null context.
     */
    private Context context;
    /**
     * Order parcel read from the arguments' DATA key; it also supplies the id for the cancel sheet
     * and for refresh.
     */
    private OrderDetail orderDetail;
    private Typeface typeface;
    /**
     * Kept so that closeDialog can dismiss the sheet that onClick opened.
     */
    private OrderCancelBottomSheetDialog sheetDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        ButterKnife.bind(this, view);
        typeface = ApplicationManager.getInstance().getTypeface();
        // The arguments must contain the DATA parcel; the activity puts it in before it creates
        // its pager adapter.
        orderDetail = getArguments().getParcelable("DATA");
        orderIdTextView.setText(getString(R.string.order_id) + " " + orderDetail.getOrder_id());
        orderIdTextView.setTypeface(typeface, Typeface.BOLD);
        nameTextView.setText(orderDetail.getFirstname() + " " + orderDetail.getLastname());
        nameTextView.setTypeface(typeface, Typeface.BOLD);
        shippingAddressTextView.setText(orderDetail.getShipping_address());
        emailTextView.setText(orderDetail.getEmail());
        mobileTextView.setText(orderDetail.getMobile());
        dateTextView.setText(orderDetail.getDate_added());

        shippingMethodTextView.setText(orderDetail.getShipping_method());
        paymentMethodTextView.setText(orderDetail.getPayment_method());
        deliverySlotTextView.setText(orderDetail.getShipping_delivery_slot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        orderItemRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for both lists, so neither list drives a nested scroll of
        // its own.
        orderItemRecyclerView.setNestedScrollingEnabled(false);
        orderItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        OrderDetailRecyclerAdapter adapter = new OrderDetailRecyclerAdapter(context, orderDetail.getProducts());
        orderItemRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        amountRecyclerView.setLayoutManager(manager);
        amountRecyclerView.setNestedScrollingEnabled(false);
        amountRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        totalTextView.setTypeface(typeface, Typeface.BOLD);
        amountTextView.setTypeface(typeface, Typeface.BOLD);
        // The last total entry is the grand total
        totalTextView.setText(orderDetail.getTotals().get(orderDetail.getTotals().size() - 1).getTitle());
        // Both footer texts come from the same entry. With three totals the index is 2; with an
        // empty list it is -1, and get throws.
        amountTextView.setText(orderDetail.getTotals().get(orderDetail.getTotals().size() - 1).getText());
        // The amount list receives the full totals list, including the last entry that the footer
        // also shows.
        AmountRecyclerAdapter amountAdapter = new AmountRecyclerAdapter(context, orderDetail.getTotals());
        amountRecyclerView.setAdapter(amountAdapter);
        // isCancel only enables or disables the button; whether the button shows at all is decided
        // next, from the shipping address.
        if (orderDetail.isCancel()) {
            cancelOrderButton.setEnabled(true);
        } else {
            cancelOrderButton.setEnabled(false);
        }
        // A null or empty shipping address hides the cancel button and the shipping method and
        // delivery slot rows, even when isCancel is true. Any non-empty address shows all three.
        if (orderDetail.getShipping_address() == null || orderDetail.getShipping_address().isEmpty()) {
            cancelOrderButton.setVisibility(View.GONE);
            shippingMethodLayout.setVisibility(View.GONE);
            deliverySlotLayout.setVisibility(View.GONE);
        } else {
            cancelOrderButton.setVisibility(View.VISIBLE);
            shippingMethodLayout.setVisibility(View.VISIBLE);
            deliverySlotLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onFailedOrderDetail() {

    }

    @Override
    public void onSuccessOrderDetail() {

    }

    @Override
    public void onTimeoutOrderDetail(String message) {

    }

    /**
     * Registers this fragment, not the activity, as the detail listener and requests the same
     * order id again.
     */
    public void orderDetailsRequest() {
        OrderHistoryManager.getInstance().registerOrderDetailListener(this);
        OrderHistoryManager.getInstance().sendOrderDetailRequest(orderDetail.getOrder_id());
    }

    @OnClick(R.id.cancel_order_button)
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_order_button) {
            // The sheet gets this fragment as its Communicator and the order id in its arguments,
            // and it answers through closeDialog.
            sheetDialog = new OrderCancelBottomSheetDialog(this);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderDetail.getOrder_id());
            sheetDialog.setArguments(bundle);
            sheetDialog.show(getFragmentManager(), "TAG");
        }
    }

    @Override
    public void closeDialog(boolean isRefresh) {
        // A true flag asks the host to fetch the details again; the cast requires the host to be
        // OrderDetailsActivity.
        if (isRefresh) {
            ((OrderDetailsActivity) getActivity()).orderDetailsRequest();
        }
        // The visibility check avoids dismissing a dialog that is already gone. A reply that comes
        // while the app is in the background, after its state was saved, still closes the sheet.
        if (sheetDialog.isVisible()) {
            sheetDialog.dismissAllowingStateLoss();
        }
    }
}
