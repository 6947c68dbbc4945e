/*
 * Adapter for the reward list held by the activity, shown through a LinearLayoutManager. A null
 * entry in the list is drawn as a loading row and every other entry as a transaction item. Its own
 * scroll listener calls the OnLoadMoreListener once the last visible position comes within
 * visibleThreshold of the end. It then sets isLoading so no further call is made until the
 * activity calls setLoaded.
 */
package in.wellerio.reseller.reward_points;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;

import java.util.ArrayList;

public class RewardPointRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Activity activity;
    private ArrayList<Rewards> rewardPointArrayList;
    private Typeface typefaceBold;

    /**
     * True from a load trigger until setLoaded; while it is true, scrolling requests nothing more.
     */
    private boolean isLoading;
    /**
     * With 10 items, a load fires once the last visible position is 5 or more, since 10 <= 5 + 5.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public RewardPointRecyclerAdapter(final RewardPointActivity activity, ArrayList<Rewards> rewardPointArrayList, RecyclerView recyclerView)
    {
        this.activity = activity;
        this.rewardPointArrayList = rewardPointArrayList;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        // The RecyclerView must already have a LinearLayoutManager when the adapter is built,
        // because the cast happens once here.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // The count includes the null loading row while one is present.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold)
                {
                    if (onLoadMoreListener != null)
                    {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so the trigger stays off until
                    // setLoaded.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Stays null for any view type other than the two known ones.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_ITEM)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.transaction_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_LOADING)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof ViewHolder)
        {
            ViewHolder transactionListViewHolder = (ViewHolder) holder;

            transactionListViewHolder.orderIdTextView.setTypeface(typefaceBold);
            // Position indexes the shared list directly; only non-null entries reach this branch,
            // since a null entry yields the loading holder.
            transactionListViewHolder.orderIdTextView.setText(activity.getString(R.string.order_id) + "  " + rewardPointArrayList.get(position).getOrder_id());
            transactionListViewHolder.amountTextView.setTypeface(typefaceBold);
            transactionListViewHolder.amountTextView.setText(rewardPointArrayList.get(position).getPoints());
            transactionListViewHolder.dateTextView.setText(rewardPointArrayList.get(position).getDate_added());
            transactionListViewHolder.descriptionTextView.setText(rewardPointArrayList.get(position).getDescription());
        }
        else if (holder instanceof LoadingViewHolder)
        {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return rewardPointArrayList == null ? 0 : rewardPointArrayList.size();
    }

    public void setLoaded()
    {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Null entries are the placeholders the activity appends while a page loads.
        return rewardPointArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.order_id_textview)
        TextView orderIdTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.description_textview)
        TextView descriptionTextView;
        @BindView(R.id.transaction_imageView)
        ImageView transactionImageView;

        public ViewHolder(View itemView)
        {
            super(itemView);

            // Fills the annotated fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder
    {
        private ProgressBar progressBar;

        LoadingViewHolder(View view)
        {
            super(view);
            // Found by its own id in the item_loading layout, without ButterKnife.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
