/*
 * Lists wallet transactions, drawing each WalletHistory as a row with order id, amount, date and
 * description, and each null entry as a spinner row. getItemViewType decides the row kind,
 * onCreateViewHolder inflates the layout and onBindViewHolder fills it, with the bold typeface
 * from ApplicationManager on the order id and amount. The paging constructor chains to the plain
 * one and adds a scroll listener that calls the load-more listener once, until setLoaded clears
 * isLoading.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;

import java.util.ArrayList;

/**
 * Adapter for the wallet transactions, built like RewardPointRecyclerAdapter. A null entry is
 * drawn as a loading row. Only the constructor that takes the RecyclerView pages: it asks for the
 * next page near the end of the list.
 */
public class TransactionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private ArrayList<WalletHistory> walletHistories;
    /**
     * Fetched once in the constructor and reused for every bound row.
     */
    private Typeface typefaceBold;

    /**
     * Only the scroll listener of the paging constructor sets this; with the plain constructor it
     * stays false and no load is ever requested.
     */
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * Without paging, e.g. the last transactions on the wallet screen.
     */
    public TransactionRecyclerAdapter(ArrayList<WalletHistory> walletHistories, Context context) {
        this.context = context;
        this.walletHistories = walletHistories;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    /**
     * With paging. The RecyclerView must already have a LinearLayoutManager.
     */
    public TransactionRecyclerAdapter(Context context, ArrayList<WalletHistory> walletHistories, RecyclerView recyclerView) {
        // Chaining first sets context, list and typeface, so both constructors bind rows the same
        // way.
        this(walletHistories, context);

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: 30 items with row 24 last visible gives 30 <= 29, so nothing yet; once
                // row 25 shows, 30 <= 30 holds and one page is requested.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Stays true until the owner calls setLoaded, even when no listener is set.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            // Loading rows use item_loading; all other view types get transaction_list_item.
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            WalletHistory walletHistory = walletHistories.get(position);

            // Set at each bind; only the order id and amount are bold, while date and description
            // keep the layout's font.
            viewHolder.orderIdTextView.setTypeface(typefaceBold);
            // Joins the localized order_id label, two spaces and the id into one text.
            viewHolder.orderIdTextView.setText(context.getString(R.string.order_id) + "  " + walletHistory.getOrder_id());
            viewHolder.amountTextView.setTypeface(typefaceBold);
            viewHolder.amountTextView.setText(walletHistory.getAmount());
            viewHolder.dateTextView.setText(walletHistory.getDate_added());
            viewHolder.descriptionTextView.setText(walletHistory.getDescription());
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return walletHistories == null ? 0 : walletHistories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at a position marks the spinner row.
        return walletHistories.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the four text views of a transaction row, looked up once when the row view is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderIdTextView, amountTextView, dateTextView, descriptionTextView;

        ViewHolder(View itemView) {
            super(itemView);
            orderIdTextView = (TextView) itemView.findViewById(R.id.order_id_textview);
            amountTextView = (TextView) itemView.findViewById(R.id.amount_textview);
            dateTextView = (TextView) itemView.findViewById(R.id.date_textview);
            descriptionTextView = (TextView) itemView.findViewById(R.id.description_textview);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
