/*
 * Shows payees in a RecyclerView and turns scrolling near the end into load-more requests. Each
 * PayeeList entry becomes a name-and-email row and each null entry a spinner row; getItemViewType
 * picks the row kind and onCreateViewHolder inflates the matching layout. The scroll listener
 * added in the constructor calls onLoadMoreListener once, then stays silent until the owner calls
 * setLoaded. So setOnLoadListener must be called before paging can ask for anything, and setLoaded
 * after each page arrives.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;

import java.util.ArrayList;

/**
 * Payee rows for TransferPayeeListActivity. A null entry is drawn as a loading row. A row tap opens
 * TransferWalletMoneyFragment for that payee; the delete icon asks the activity to delete it.
 */
public class PayeeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private ArrayList<PayeeList> payeeLists;

    /**
     * True from the moment a load is requested until setLoaded; it keeps further scrolls from
     * asking for the same page again.
     */
    private boolean isLoading;
    /**
     * How many rows from the end the last visible row may be before the next page is asked for.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * context must be the TransferPayeeListActivity; recyclerView must already have a
     * LinearLayoutManager.
     */
    public PayeeRecyclerAdapter(Context context, ArrayList<PayeeList> payeeLists, RecyclerView recyclerView) {
        this.context = context;
        this.payeeLists = payeeLists;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items and row 15 the last visible, 20 <= 15 + 5 holds and a
                // page is requested; at row 14, 20 <= 19 fails and nothing happens.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so later scrolls stay silent until
                    // setLoaded is called.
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
        // Loading rows use item_loading; all other view types get the payee row layout.
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.payee_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The listeners below capture this entry; binding the holder again replaces them with
            // ones for the new entry.
            final PayeeList payee = payeeLists.get(position);

            viewHolder.nameTextView.setText(payee.getName());
            viewHolder.emailTextView.setText(payee.getEmail());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is shown through the activity's support fragment manager and
                    // receives the payee as the EMAIL, NAME and PAYEE_ID string arguments.
                    TransferWalletMoneyFragment transferWalletMoneyFragment = new TransferWalletMoneyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("EMAIL", payee.getEmail());
                    bundle.putString("NAME", payee.getName());
                    bundle.putString("PAYEE_ID", payee.getPayee_id());
                    transferWalletMoneyFragment.setArguments(bundle);
                    transferWalletMoneyFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "TransferWalletMoneyFragment");
                }
            });

            // The position is read from the holder at click time, not at bind time, so it reflects
            // rows removed since; it is passed with the payee id.
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TransferPayeeListActivity) context).deletePayee(viewHolder.getAdapterPosition(), payee.getPayee_id());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return payeeLists == null ? 0 : payeeLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the spinner row at that position.
        return payeeLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView, emailTextView;
        ImageView deleteImageView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.name_textview);
            emailTextView = (TextView) itemView.findViewById(R.id.email_textview);
            deleteImageView = (ImageView) itemView.findViewById(R.id.delete_imageview);
        }
    }

    /**
     * Holds the spinner of a loading row; onBindViewHolder only sets it indeterminate.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
