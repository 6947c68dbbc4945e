/*
 * Displays Total entries as rows, putting each entry's title in the description view and its text
 * in the amount view. Each row is inflated from amount_list_item, and ButterKnife fills the
 * ViewHolder's TextView fields.
 */
package in.wellerio.reseller.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

import java.util.ArrayList;

public class AmountRecyclerAdapter extends RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored by reference, not copied, so the caller's later edits show up only once the adapter
     * is notified.
     */
    private ArrayList<Total> totalArrayList;

    public AmountRecyclerAdapter(Context context, ArrayList<Total> totalArrayList) {
        this.context = context;
        this.totalArrayList = totalArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.amount_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes straight into the list, so the list order is the row order.
        holder.descTextView.setText(totalArrayList.get(position).getTitle());
        holder.amountTextView.setText(totalArrayList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return totalArrayList.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /* Widgets */
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, before any onBindViewHolder call, or both TextView
            // fields are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
