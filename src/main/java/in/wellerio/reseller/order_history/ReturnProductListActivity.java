/*
 * Paged list of product returns. onCreate binds the views, creates the list and its adapter,
 * registers with the OrderHistoryManager singleton and requests page 1. When the adapter asks for
 * more, a null placeholder row is appended and the next page is requested. Each callback removes
 * that placeholder before adding rows or showing an error. The page field is the shared counter:
 * it goes up before a request and back down when a later page times out. onResume sends the user
 * to InternetActivity when there is no connection.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReturnProductListActivity extends AppCompatActivity implements ReturnProductListListener
{

    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.warning_textview)
    TextView warningTextView;

    /**
     * Shared with the adapter, so adds and removes here must be followed by the matching notify
     * calls.
     */
    private ArrayList<ReturnProduct> returnProducts;
    private ReturnProductRecyclerAdapter recyclerAdapter;
    /**
     * Number of the most recently requested page, starting at 1; callbacks use page>1 to tell
     * whether a placeholder row is present.
     */
    private int page=1;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product_list);

        ButterKnife.bind(this);

        titleTextView.setText(R.string.product_return_list);

        returnProducts=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ReturnProductListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter=new ReturnProductRecyclerAdapter(ReturnProductListActivity.this,recyclerView,returnProducts);
        recyclerView.setAdapter(recyclerAdapter);

        loaderView.setVisibility(View.VISIBLE);

        OrderHistoryManager.getInstance().registerReturnProductListListener(this);
        OrderHistoryManager.getInstance().sendReturnProductListRequest(page);

        recyclerAdapter.setOnLoadListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // More is requested only after a response exists and its status was true, so no
                // further pages are requested once the last response reports failure.
                if(OrderHistoryManager.getInstance().getReturnProductListResponsePojo()!=null)
                {
                    if (OrderHistoryManager.getInstance().getReturnProductListResponsePojo().isStatus())
                    {
                        // The null entry stands for a loading row at the end; every later callback
                        // removes it from the last position.
                        returnProducts.add(null);
                        // The insert notification is posted to the view's queue, so it runs after
                        // the current callback has returned.
                        recyclerView.post(new Runnable()
                        {
                            public void run()
                            {
                                recyclerAdapter.notifyItemInserted(returnProducts.size() - 1);
                            }
                        });

                        // The counter moves before the request, so the callbacks see the page that
                        // was asked for.
                        ++page;
                        OrderHistoryManager.getInstance().sendReturnProductListRequest(page);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Checked on every resume, so returning to this screen while offline opens the connection
        // screen again.
        if(!NetworkManager.isConnected(this))
        {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view)
    {
        if(view.getId()==R.id.back_imageview)
        {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessReturnProductList()
    {
        loaderView.setVisibility(View.GONE);
        warningTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Drops the placeholder before appending. For example, with 10 rows plus the placeholder
        // at index 10, removal leaves size 10, and notifyItemRemoved(10) names the index it had.
        if(page>1)
        {
            returnProducts.remove(returnProducts.size()-1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
        }

        // New rows are appended to the existing ones, so the list keeps growing page by page.
        returnProducts.addAll(Arrays.asList(OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getData()));
        recyclerAdapter.notifyDataSetChanged();
        // Tells the adapter the load has finished so that it may ask for more again.
        recyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedReturnProductList()
    {
        loaderView.setVisibility(View.GONE);

        // A failure on the first page replaces the empty list with the server's error text. On
        // later pages the rows already loaded stay visible.
        if(page==1)
        {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getErrorMessage());
            recyclerView.setVisibility(View.GONE);
        }
        else
            recyclerView.setVisibility(View.VISIBLE);

        // Same placeholder removal as on success, using the same index.
        if(page>1)
        {
            returnProducts.remove(returnProducts.size()-1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
        }
    }

    @Override
    public void onTimeoutReturnProductList(String message)
    {
        loaderView.setVisibility(View.GONE);

        // On later pages a timeout drops the placeholder so the same page can be requested again.
        if(page==1)
        {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(message);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            returnProducts.remove(returnProducts.size()-1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
            --page;
            recyclerAdapter.setLoaded();
        }
    }
}
