/*
 * Lists orders in a RecyclerView and asks for more when the user scrolls near the end. A scroll
 * listener added in the constructor calls the OnLoadMoreListener once and then sets isLoading, so
 * further scrolling triggers nothing until setLoaded clears it. A null entry in the list is shown
 * as a loading row with a spinner. Any other entry is shown as an order card, and a click on it
 * opens OrderDetailsActivity for that order id. The adapter holds the caller's list reference, so
 * entries the caller adds show up once it notifies the adapter.
 */
package in.wellerio.reseller.order_history;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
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

class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the layout to inflate from
     * them.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private Typeface typefaceBold;
    private ArrayList<Order> orderArrayList;
    private OrderHistoryActivity activity;

    /**
     * How many rows from the end the last visible row may be before more data is requested.
     */
    private int visibleThreshold = 10;
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load is requested until setLoaded runs; it stops repeat requests
     * while one page is pending.
     */
    private boolean isLoading;

    public OrderAdapter(final OrderHistoryActivity activity, RecyclerView recyclerView, ArrayList<Order> orderArrayList) {
        this.orderArrayList = orderArrayList;
        this.activity = activity;

        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        // The RecyclerView must already have a LinearLayoutManager set, or this cast fails.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items and the last visible row at position 10, 20 <= 10 + 10 holds and a
                // load starts. With the last visible row at position 9 it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so a listener added later gets no
                    // call until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_orderlist_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else {
            viewHolder = null;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            // The click listener below captures this position, so a tap opens the order the row
            // showed when it was bound.
            final int itemPosition = holder.getAdapterPosition();

            ViewHolder orderHolder = (ViewHolder) holder;

            orderHolder.orderIdTextView.setText(orderArrayList.get(itemPosition).getOrder_id());

            orderHolder.nameTextView.setText(orderArrayList.get(itemPosition).getName());

            orderHolder.statusTextView.setTypeface(typefaceBold);
            orderHolder.statusTextView.setText(orderArrayList.get(itemPosition).getStatus());

            // Joins the localized label, a space and the order's date into one line.
            orderHolder.dateTextView.setText(activity.getString(R.string.placed_on) + " " + orderArrayList.get(itemPosition).getDate_added());

            orderHolder.productTextView.setText(activity.getString(R.string.qty) + " " + orderArrayList.get(itemPosition).getProducts());

            orderHolder.totalTextView.setTypeface(typefaceBold);
            orderHolder.totalTextView.setText(orderArrayList.get(itemPosition).getTotal());

            // Each rebind replaces the listener left from this holder's previous row.
            orderHolder.parentCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent orderHistoryIntent = new Intent(activity, OrderDetailsActivity.class);
                    orderHistoryIntent.putExtra("ORDER_ID", orderArrayList.get(itemPosition).getOrder_id());
                    activity.startActivity(orderHistoryIntent);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Null loading entries count too, since each one is a row of its own.
        return orderArrayList == null ? 0 : orderArrayList.size();
    }

    /**
     * The owner must call this once a requested page has arrived; until then onScrolled never asks
     * for more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at the position is shown as the loading row.
        return orderArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the order card's views, found once per inflated row so that binding does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderIdTextView, nameTextView, statusTextView, productTextView, totalTextView, dateTextView;
        private CardView parentCardView;

        ViewHolder(View view) {
            super(view);
            orderIdTextView = (TextView) view.findViewById(R.id.order_id_textview);
            nameTextView = (TextView) view.findViewById(R.id.customer_name_textview);
            statusTextView = (TextView) view.findViewById(R.id.status_textview);
            dateTextView = (TextView) view.findViewById(R.id.placed_order);
            productTextView = (TextView) view.findViewById(R.id.product_textview);
            totalTextView = (TextView) view.findViewById(R.id.total_textview);
            parentCardView = (CardView) view.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Holds the spinner of the loading row.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

}
