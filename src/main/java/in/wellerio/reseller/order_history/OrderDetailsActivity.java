/*
 * Shows one order across three swipeable pages (details, trace, review) and handles reorder and
 * return actions for that order. onCreate and onNewIntent read the order id from the intent, show
 * the loader, register this activity as listener on the OrderHistoryManager singleton and send the
 * detail request; the listener callbacks below then handle the outcome. No callback takes the data
 * as an argument: results are read back from the manager's stored responses, so those callbacks
 * and orderReturnRequest depend on that shared state. On success the order goes into one shared
 * Bundle, which becomes the arguments of every page fragment.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.AppPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderDetailsActivity extends AppCompatActivity implements OrderDetailListener, ReorderListener {

    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    /**
     * Shared arguments for all three page fragments; it holds the order parcel under "DATA" once
     * the detail request succeeds, and stays empty before that.
     */
    private Bundle bundle;
    /**
     * Order id taken from the ORDER_ID intent extra; reOrderRequest sends it, and onNewIntent
     * replaces it when another order is delivered.
     */
    private String orderId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this activity's views inflate through that
        // library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);
        // A new Bundle on every creation; fragments only receive it once onSuccessOrderDetail has
        // put the order into it.
        bundle = new Bundle();
        titleTextView.setText(getResources().getString(R.string.order_details));
        orderId = getIntent().getStringExtra("ORDER_ID");
        // The request goes out on each creation, including after a configuration change, because
        // nothing is restored from savedInstanceState.
        orderDetailsRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so getIntent() below reads the order it asks for.
        setIntent(intent);
        // With a non-null intent this repeats the orderDetailsRequest steps for the new id;
        // otherwise MainActivity is started in a new task and the current task is cleared.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("ORDER_ID");
            loaderLayout.setVisibility(View.VISIBLE);
            OrderHistoryManager.getInstance().registerOrderDetailListener(this);
            OrderHistoryManager.getInstance().sendOrderDetailRequest(orderId);
        } else {
            Intent intent2 = new Intent(OrderDetailsActivity.this, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so coming back from InternetActivity while still offline opens
        // it again.
        if (!NetworkManager.isConnected(OrderDetailsActivity.this)) {
            Intent intent = new Intent(OrderDetailsActivity.this, InternetActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The listener is registered before the request is sent so it is in place when the reply comes
     * back. OrderDetailsFragment.closeDialog also calls this to reload after a cancel.
     */
    public void orderDetailsRequest() {
        loaderLayout.setVisibility(View.VISIBLE);
        OrderHistoryManager.getInstance().registerOrderDetailListener(this);
        OrderHistoryManager.getInstance().sendOrderDetailRequest(orderId);
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        // Only the back arrow is bound to this handler, so the id check matches that one view.
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    /**
     * Sends the current orderId together with the caller's cart id; the result is handled by the
     * reorder callbacks further down.
     */
    public void reOrderRequest(String cartId) {
        OrderHistoryManager.getInstance().registerReorderListener(this);
        OrderHistoryManager.getInstance().sendReorderRequest(orderId, cartId);
    }

    /**
     * A detail load must have succeeded first, because all six values are read from the manager's
     * stored response. They go into the caller's bundle, not the shared field, and that bundle
     * becomes the extras for ReturnOrderActivity.
     */
    public void orderReturnRequest(Bundle bundle) {
        bundle.putString("ORDER_ID", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getOrder_id());
        bundle.putString("ORDER_DATE", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getDate_added());
        bundle.putString("FIRST_NAME", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getFirstname());
        bundle.putString("LAST_NAME", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getLastname());
        bundle.putString("MOBILE", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getMobile());
        bundle.putString("EMAIL", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData().getEmail());
        Intent intent = new Intent(OrderDetailsActivity.this, ReturnOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccessOrderDetail() {
        // The order goes into the shared bundle before the adapter is created, because the adapter
        // hands this same bundle to each fragment it builds.
        bundle.putParcelable("DATA", OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData());
        loaderLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.VISIBLE);
        // setupWithViewPager at the end rebuilds the tabs from the adapter's getPageTitle, so the
        // labels that actually show come from there.
        tabLayout.addTab(tabLayout.newTab().setText("Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Trace"));
        tabLayout.addTab(tabLayout.newTab().setText("Review"));
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A tapped tab moves the pager to the same index; this works because tab indexes and pager
        // positions both run from 0 to 2.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Maps pager positions to pages: 0 is details, 1 is trace and any other position is review.
     * getCount limits positions to 0..2, and getPageTitle must list the titles in the same order.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new OrderDetailsFragment();
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new TraceOrderDetailsFragment();
                fragment.setArguments(bundle);
            } else {
                fragment = new ReviewFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Details";
            } else if (position == 1) {
                return "Trace";
            }
            return "Review";
        }
    }

    @Override
    public void onFailedOrderDetail() {
        // Both the loader and the content are hidden so that a half-filled page never shows; the
        // error text is read from the stored detail response.
        loaderLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.GONE);
        Toast.makeText(OrderDetailsActivity.this, OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderDetail(String message) {
        loaderLayout.setVisibility(View.GONE);
        parentLayout.setVisibility(View.GONE);
        Toast.makeText(OrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessReorder() {
        try {
            AppPreference preference = new AppPreference(OrderDetailsActivity.this);
            Toast.makeText(OrderDetailsActivity.this, Html.fromHtml(OrderHistoryManager.getInstance().getReorderResponsePojo().getMessage()), Toast.LENGTH_SHORT).show();
            // Cart size is parsed from the server's product count string, so "4" sets it to 4. A
            // non-numeric value throws NumberFormatException here, which skips the local cart
            // insert below; the exception is logged to Crashlytics instead.
            preference.setSetCartSize(Integer.parseInt(OrderHistoryManager.getInstance().getReorderResponsePojo().getData().getTotal_product_count()));
            // The reordered product is also written to the local cart table, which is opened only
            // for this insert and closed right after it.
            CartTable table = new CartTable(OrderDetailsActivity.this);
            table.openCartTable();
            table.insertIntoCart(OrderHistoryManager.getInstance().getReorderResponsePojo().getData().getProduct().getCart_id(), OrderHistoryManager.getInstance().getReorderResponsePojo().getData().getProduct().getProduct_id(), OrderHistoryManager.getInstance().getReorderResponsePojo().getData().getProduct().getQuantity());
            table.closeCartTable();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedReorder() {
        // The error text comes from the manager's stored reorder response, not from a parameter.
        Toast.makeText(OrderDetailsActivity.this, OrderHistoryManager.getInstance().getReorderResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReorder(String message) {
        Toast.makeText(OrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

}
