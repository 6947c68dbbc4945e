/*
 * Shows a paged list of product returns in a RecyclerView and asks for the next page as the user
 * nears the end. A null entry in the shared list becomes a progress row, and every other entry
 * becomes a card with name, return id, order id, status and date. The scroll listener sets
 * isLoading and calls the OnLoadMoreListener. The owner must call setLoaded after appending data,
 * or no further page is ever requested. Tapping a card opens ReturnProductDetailsActivity with the
 * return id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;

import java.util.ArrayList;

class ReturnProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Blocks repeat load requests between a trigger in onScrolled and the owner's call to
     * setLoaded.
     */
    private boolean isLoading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private ReturnProductListActivity activity;
    private Typeface typefaceBold;
    private ArrayList<ReturnProduct> returnProductArrayList;

    public ReturnProductRecyclerAdapter(ReturnProductListActivity activity, RecyclerView recyclerView, ArrayList<ReturnProduct> returnProductArrayList) {
        this.activity = activity;
        this.returnProductArrayList = returnProductArrayList;
        // The RecyclerView must already have a LinearLayoutManager set;
        // findLastVisibleItemPosition below depends on it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With a threshold of 5 and 20 items, the last visible position 15 gives 20 <= 20
                // and triggers a load. Position 14 gives 20 <= 19, which is false, so nothing
                // happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so loading stays locked
                    // until setLoaded is called.
                    isLoading = true;
                }
            }
        });
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
    }

    /**
     * Must be set before scrolling reaches the threshold, or that trigger is used up without a
     * request.
     */
    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // The card layout is inflated with attachToRoot false, because RecyclerView adds the
            // view to the parent itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_return_product, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder1, int position) {
        // The holder class, chosen in getItemViewType from whether the entry is null, decides
        // which branch fills it.
        if (viewHolder1 instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) viewHolder1;
            viewHolder.nameTextView.setText(returnProductArrayList.get(position).getName());
            // Labels are built from localized string resources, as in "<return_id label> - <id>".
            viewHolder.returnIdTextView.setText((activity.getString(R.string.return_id) + " - " + returnProductArrayList.get(position).getReturn_id()));
            viewHolder.orderIdTextView.setText((activity.getString(R.string.order_id) + " - " + returnProductArrayList.get(position).getOrder_id()));
            viewHolder.statusTextView.setTypeface(typefaceBold, Typeface.BOLD);
            viewHolder.statusTextView.setText(returnProductArrayList.get(position).getStatus());
            viewHolder.dateTextView.setText(returnProductArrayList.get(position).getDate_added());
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ReturnProductDetailsActivity.class);
                    // The detail screen receives the return id under the extra key "RETURN_ID".
                    intent.putExtra("RETURN_ID", returnProductArrayList.get(position).getReturn_id());
                    activity.startActivity(intent);
                }
            });
        } else if (viewHolder1 instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder1;
            // The loading row only shows an indeterminate spinner and has no data to bind.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return (returnProductArrayList == null) ? 0 : returnProductArrayList.size();
    }

    /**
     * Re-enables the scroll trigger; call it once the requested page has been added to the list.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list marks the loading row, so the owner appends null to show
        // a spinner and removes it when data arrives.
        return returnProductArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.return_id_textview)
        TextView returnIdTextView;
        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;
        @BindView(R.id.status_textview)
        TextView statusTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.parent_layout)
        CardView parentLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the spinner for the placeholder row; its layout must contain progressBar1.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
