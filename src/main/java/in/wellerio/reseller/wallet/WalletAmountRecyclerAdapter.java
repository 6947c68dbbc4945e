/*
 * Shows a list of balances as rows, each with a title, an amount and a description. Every row
 * comes from one layout, and the inner holder keeps its text views. Binding reads the balance at
 * that position from the list given at construction. The first two positions also get an icon and
 * one of the two fixed descriptions passed in.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

import java.util.ArrayList;

class WalletAmountRecyclerAdapter extends RecyclerView.Adapter<WalletAmountRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Balance> balanceArrayList;
    private final String primeDesc;
    private final String bonusDesc;

    public WalletAmountRecyclerAdapter(Context context,
                                       ArrayList<Balance> balanceArrayList,
                                       String primeDesc,
                                       String bonusDesc) {
        this.context = context;
        this.balanceArrayList = balanceArrayList;
        this.primeDesc = primeDesc;
        this.bonusDesc = bonusDesc;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.wallet_amount_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.titleTextView.setText(balanceArrayList.get(i).getText());
        viewHolder.amountTextView.setText(balanceArrayList.get(i).getBalance());

        // The padding is in pixels, here 8, between the title text and its left icon.
        viewHolder.titleTextView.setCompoundDrawablePadding(8);
        // Only positions 0 and 1 set an icon and a description. Any other position leaves those
        // views as they are.
        if (i == 0) {
            viewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prime_cash, 0, 0, 0);
            viewHolder.descTextView.setText(primeDesc);
        } else if (i == 1) {
            viewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bonus_cash, 0, 0, 0);
            viewHolder.descTextView.setText(bonusDesc);
        }
    }

    @Override
    public int getItemCount() {
        return balanceArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so row 2 has id 2.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_textview)
        TextView titleTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view. Without this call they stay
            // null.
            ButterKnife.bind(this, itemView);
        }

    }
}
