/*
 * Shows a list of Total entries as RecyclerView rows of title and amount text. ButterKnife fills
 * each holder's two text views when the holder is built. onBindViewHolder then copies the title
 * and text of the Total at that position into them.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.Total;

import java.util.ArrayList;

public class AmountRecyclerAdapter extends RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder>{

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        ViewHolder(View convertView) {
            super(convertView);
            // Binding has to happen here, before onBindViewHolder touches the text views, or they
            // are still null at that point.
            ButterKnife.bind(this, convertView);
        }
    }

    private Context context;
    private ArrayList<Total> totalArrayList;

    public AmountRecyclerAdapter(Context context, ArrayList<Total> totalArrayList) {
        this.context = context;
        this.totalArrayList = totalArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.amount_list_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.descTextView.setText(totalArrayList.get(position).getTitle());
        holder.amountTextView.setText(totalArrayList.get(position).getText());

    }

    @Override
    public int getItemCount() {
        // Reports one row fewer than the list holds, so the final Total is never bound. With four
        // totals only positions 0 to 2 appear, and an empty list gives zero rows.
        if (totalArrayList.size() > 0)
            return totalArrayList.size() - 1;
        else
            return 0;
    }
}
