/*
 * Shows the wallet transaction history as a paged vertical list. On creation it registers itself
 * with the wallet manager and requests page 1 of 10 entries while a loader shows. When the adapter
 * asks for more, a null placeholder row is appended and the next page is requested. A success or a
 * later-page failure first drops that placeholder. A failed first page, or any timeout, closes the
 * screen with a toast.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.content.Intent;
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

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletHistoryActivity extends AppCompatActivity implements WalletHistoryListener {

    /**
     * Pages start at 1. A value above 1 tells the callbacks that a placeholder was appended.
     */
    private int pageNo = 1;
    private int pageLimit = 10;
    /**
     * Stays false until the first callback arrives, so scrolling before page 1 returns sends no
     * further request.
     */
    private boolean apiResponseReceived = false;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.transaction_recyclerview)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderView;

    /**
     * Passed to the adapter, and each change to it is followed by a notify call.
     */
    private ArrayList<WalletHistory> walletHistories;
    private TransactionRecyclerAdapter transactionRecyclerAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        ButterKnife.bind(WalletHistoryActivity.this);

        //set Title
        titleTextView.setText(R.string.wallet_transaction);

        //initialize recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                WalletHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        transactionRecyclerView.setLayoutManager(layoutManager);

        walletHistories = new ArrayList<>();

        transactionRecyclerAdapter = new TransactionRecyclerAdapter(
                WalletHistoryActivity.this, walletHistories, transactionRecyclerView);
        transactionRecyclerView.setAdapter(transactionRecyclerAdapter);

        loaderView.setVisibility(View.VISIBLE);
        // Registering before sending means a listener is in place for the page 1 callback.
        WalletManager.getInstance().registerWalletTransactionListener(WalletHistoryActivity.this);
        WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);

        transactionRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only after some reply has arrived and the last stored response had a
                // true status.
                if (apiResponseReceived
                        && WalletManager.getInstance().getWalletHistoryResponsePojo() != null
                        && WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus()) {
                    // A null entry stands for the loading row at the end of the list.
                    WalletHistory walletHistory = null;
                    walletHistories.add(walletHistory);
                    // Posting defers the insert notice until after the current scroll callback.
                    transactionRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            //notify that item is inserted
                            transactionRecyclerAdapter.notifyItemInserted(walletHistories.size() - 1);
                        }
                    });
                    pageNo++;
                    WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(WalletHistoryActivity.this)) {
            startActivity(new Intent(WalletHistoryActivity.this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessWalletTransaction() {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);

        // From page 2 onward the last item is the placeholder. For example, 10 entries plus the
        // placeholder give size 11, so index 10 is removed and position 10 is notified.
        if (pageNo > 1) {
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }
        if (WalletManager.getInstance().getWalletHistoryResponsePojo().getData() != null) {
            walletHistories.addAll(Arrays.asList(
                    WalletManager.getInstance().getWalletHistoryResponsePojo().getData()));
            transactionRecyclerAdapter.notifyDataSetChanged(); //data set changed
        }
        transactionRecyclerAdapter.setLoaded(); //set loaded
    }

    @Override
    public void onFailedWalletTransaction() {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);

        // A first-page failure reports the server error and closes the screen. A later failure
        // drops only the placeholder, and pageNo stays advanced.
        if (pageNo == 1) {
            Toast.makeText(WalletHistoryActivity.this,
                    WalletManager.getInstance().getWalletHistoryResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }
    }

    @Override
    public void onTimeoutWalletTransaction(String errorMessage) {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        finish();
        Toast.makeText(WalletHistoryActivity.this,
                errorMessage, Toast.LENGTH_SHORT).show();
    }
}
