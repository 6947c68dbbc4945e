/*
 * Shows a paged list of orders in a RecyclerView, loading page 1 on creation and further pages
 * when the adapter reports a scroll to the end. Requests go through the shared
 * OrderHistoryManager, which calls back into this activity through OrderHistoryListener, and each
 * callback reads the latest parsed response from the manager. The page counter and the order list
 * are the shared state. A null entry added to the end of the list marks a loading row while a
 * later page is in flight, and every callback for page 2 or above removes that row first. The menu
 * and buttons lead to returns, back, or the category screen.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderHistoryActivity extends AppCompatActivity implements OrderHistoryListener {

    /**
     * Backing list shared with OrderAdapter; besides orders it may end with one null entry, the
     * loading row added by onLoadMore.
     */
    private ArrayList<Order> orderArrayList;
    private OrderAdapter orderAdapter;
    /**
     * Page last requested; starts at 1, rises in onLoadMore and is lowered again only on a
     * timeout.
     */
    private int page=1;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.order_list_empty)
    View emptyLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        titleTextView.setText(R.string.order_history);

        orderArrayList=new ArrayList<>();

        loaderLayout.setVisibility(View.VISIBLE);

        // Registering before the request is sent matters because the manager drops order history
        // responses when no listener is set.
        OrderHistoryManager.getInstance().registerOrderHistoryListener(this);
        OrderHistoryManager.getInstance().sendOrderHistoryRequest(page);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        orderAdapter=new OrderAdapter(this,recyclerView,orderArrayList);
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only if the last stored order history response had
                // status true, so once a page fails, scrolling stops loading more.
                if(OrderHistoryManager.getInstance().getOrderResponsePojo().isStatus())
                {
                    orderArrayList.add(null);
                    // The insert notification is posted to run after the current callback instead
                    // of inside it.
                    recyclerView.post(new Runnable() {
                        public void run() {
                            orderAdapter.notifyItemInserted(orderArrayList.size() - 1);
                        }
                    });
                    page++;
                    OrderHistoryManager.getInstance().sendOrderHistoryRequest(page);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning to this screen while offline opens
        // InternetActivity on top of it.
        if(!NetworkManager.isConnected(this))
        {
            Intent intent=new Intent(this,InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, Menu.FIRST, Menu.FIRST, getString(R.string.return_details));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, whatever its id, opens the return product list.
        Intent intent=new Intent(this,ReturnProductListActivity.class);
        startActivity(intent);
        return true;
    }

    @OnClick({R.id.back_imageview,R.id.continue_button})
    public void onClick(View view)
    {
        if(view.getId()==R.id.back_imageview)
        {
            onBackPressed();
        }
        else if(view.getId()==R.id.continue_button)
        {
            Intent intent=new Intent(this, CategoryActivity.class);
            // With both flags, an existing CategoryActivity in the back stack is brought forward
            // and the activities above it are finished, instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessOrderHistory() {
        loaderLayout.setVisibility(View.GONE);

        // For page 2 and above, the last entry is the null loading row. Removing it and then
        // notifying its old index keeps the adapter in step. Example: 10 orders plus the row give
        // size 11; after removal the size is 10, which is the removed row's index.
        if(page>1) {
            orderArrayList.remove(orderArrayList.size() - 1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
        }

        orderArrayList.addAll(Arrays.asList(OrderHistoryManager.getInstance().getOrderResponsePojo().getData()));
        orderAdapter.notifyDataSetChanged();
        orderAdapter.setLoaded();
    }

    @Override
    public void onFailedOrderHistory() {
        loaderLayout.setVisibility(View.GONE);

        // A failed first page shows the empty layout instead of the list; on later pages the
        // orders already shown stay visible.
        if(page<2) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if(page>1) {
            orderArrayList.remove(orderArrayList.size() - 1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
        }
    }

    @Override
    public void onTimeoutOrderHistory(String message) {
        // Timeouts hide the loader and show the message. On later pages the loading row is
        // removed and the page is lowered again, so the next scroll retries the same page.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();

        if(page>1) {
            orderArrayList.remove(orderArrayList.size() - 1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
            page--;
            orderAdapter.setLoaded();
        }
    }
}
