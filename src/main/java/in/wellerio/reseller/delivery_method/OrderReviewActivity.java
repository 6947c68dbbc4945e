/*
 * Shows the order review screen. On creation it registers itself with the delivery-method manager,
 * sends the confirm-order request, and fills the product and totals lists when the success
 * callback arrives. The manager holds the parsed response, and both the callbacks and the payment
 * click read it back from there instead of getting it as an argument. A loader covers the screen
 * from creation until one of the three callbacks hides it. Tapping the payment area passes the
 * order's payment details to the payment screen, and the back control leaves.
 */
package in.wellerio.reseller.delivery_method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.AmountRecyclerAdapter;
import in.wellerio.reseller.cart.Total;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.payment.PaymentActivity;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderReviewActivity extends AppCompatActivity implements OrderConfirmListener {

    @BindView( R.id.recyclerview )
    RecyclerView recyclerView;
    @BindView( R.id.loader_layout )
    View loaderLayout;
    @BindView( R.id.title_textview )
    TextView titleTextView;
    @BindView( R.id.total_textview )
    TextView totalTextView;
    @BindView( R.id.amount_textview )
    TextView amountTextView;
    @BindView( R.id.amount_recyclerview )
    RecyclerView amountRecyclerView;
    /**
     * Opened in onCreate and closed in onDestroy; the two calls must stay paired.
     */
    private CartTable cartTable;
    private ArrayList<Product> productArrayList;
    private ArrayList<Total> totalArrayList;

    @Override
    protected void attachBaseContext( Context newBase )
    {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        ButterKnife.bind(this);
        cartTable = new CartTable(this);
        cartTable.openCartTable();
        titleTextView.setText(R.string.review_order);
        productArrayList = new ArrayList<>();
        totalArrayList = new ArrayList<>();
        loaderLayout.setVisibility(View.VISIBLE);
        Typeface boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
        totalTextView.setTypeface(boldTypeface);
        amountTextView.setTypeface(boldTypeface);
        // The listener is registered before the request is sent, so the manager already knows this
        // activity when any response comes back.
        DeliverMethodManager.getInstance().registerOrderConfirmListener(this);
        DeliverMethodManager.getInstance().sendConfirmOrderRequest();
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        // Nested scrolling is turned off so these lists scroll with their parent rather than on
        // their own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        LinearLayoutManager amountLayoutManager = new LinearLayoutManager(this);
        amountRecyclerView.setLayoutManager(amountLayoutManager);
        amountRecyclerView.setNestedScrollingEnabled(false);
        amountRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Checked on every resume, not just on creation, so coming back without a connection opens
        // the internet screen again.
        if( ! NetworkManager.isConnected(this) ) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cartTable.closeCartTable();
    }

    @OnClick( {R.id.payment_layout, R.id.back_imageview} )
    public void onClick( View view )
    {
        if( view.getId() == R.id.payment_layout ) {
            // Any exception from reading the stored response or starting the activity is printed
            // and sent to Crashlytics, and the tap then has no other effect.
            try {
                String paymentUrl = DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getPayment();
                Intent paymentIntent = new Intent(this, PaymentActivity.class);
                // The payment screen reads each value back by these exact key strings; the session
                // JSON is sent in its string form.
                paymentIntent.putExtra("PAYMENT_URL", paymentUrl);
                paymentIntent.putExtra("PAYMENT_JSON", DeliverMethodManager.getInstance().getSessionJson()
                                                                           .toString());
                paymentIntent.putExtra("ORDER_ID",
                                       DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData()
                                                           .getOrder_id());
                paymentIntent.putExtra("AMOUNT", DeliverMethodManager.getInstance().getOrderReviewResponsePojo()
                                                                     .getData().getTotal());
                paymentIntent.putExtra("DATE", DeliverMethodManager.getInstance().getOrderReviewResponsePojo()
                                                                   .getData().getDate_added());
                paymentIntent.putExtra("MOBILE", DeliverMethodManager.getInstance().getOrderReviewResponsePojo()
                                                                     .getData().getTelephone());
                startActivity(paymentIntent);
            } catch( Exception e ) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        else if( view.getId() == R.id.back_imageview ) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessOrderConfirm()
    {
        loaderLayout.setVisibility(View.GONE);
        // Both lists are cleared first, so a repeated success callback replaces the shown items
        // instead of adding to them.
        productArrayList.clear();
        totalArrayList.clear();
        productArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo()
                                                                  .getData().getProducts()));
        totalArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData()
                                                               .getTotals()));
        // With no products, no adapters are set and the total views keep their earlier text, even
        // though the loader is already hidden.
        if( productArrayList.size() > 0 ) {
            CartItemRecyclerAdapter adapter = new CartItemRecyclerAdapter(this, productArrayList);
            recyclerView.setAdapter(adapter);
            AmountRecyclerAdapter amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
            amountRecyclerView.setAdapter(amountRecyclerAdapter);
            // The last totals entry is treated as the grand total. For totals [subtotal, shipping,
            // total], the title and amount of "total" are shown. The code expects at least one
            // total whenever products exist.
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
        }
    }

    @Override
    public void onFailedOrderConfirm()
    {
        loaderLayout.setVisibility(View.GONE);
        // The error text comes from the manager's stored response, not from this callback, so that
        // response must hold an error object when this runs.
        Toast.makeText(this, DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getErrorMessage(),
                       Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderConfirm( String message )
    {
        // Unlike the failure case, the timeout message arrives as the argument.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
