/*
 * Shows a fixed set of wallet top-up amounts; tapping one passes its number to the hosting
 * AddWalletBalanceActivity and highlights that row. The selection is a single index,
 * lastCheckPosition, with -1 for none. Every click and every clear refreshes all rows, so only the
 * chosen one keeps the selected style.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;

public class AddAmountRecyclerAdapter extends RecyclerView.Adapter<AddAmountRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Each label is a currency sign, one space, then the number; the click handler depends on that
     * single space.
     */
    private String[] amount = new String[]{"₹ 50", "₹ 100", "₹ 200", "₹ 250", "₹ 300", "₹ 350", "₹ 400", "₹ 450", "₹ 500"};
    private Typeface boldTypeface;
    /**
     * Holds -1 when no amount is selected.
     */
    private int lastCheckPosition = -1;


    public AddAmountRecyclerAdapter(Context context) {

        this.context = context;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_amount_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.amountTextView.setText(amount[position]);

        holder.amountTextView.setTypeface(boldTypeface);

        holder.amountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Splitting on the space gives the sign and the number, e.g. "₹ 250" gives "250".
                // The cast needs the context given to the constructor to be an
                // AddWalletBalanceActivity.
                String[] amount_ = amount[position].split(" ");
                ((AddWalletBalanceActivity)context).setAmount(amount_[1]);
                lastCheckPosition = position;
                // A full refresh rebinds every row, which drops the highlight from the previously
                // chosen amount.
                notifyDataSetChanged();

            }
        });

        if (position == lastCheckPosition) {
            //checked
            holder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain_selected));
            holder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            //unchecked

            holder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain));
            holder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));

        }



    }

    @Override
    public int getItemCount() {
        return amount.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amount_textview)
        TextView amountTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateLastSelectedItem(){

        try {

            // The list is refreshed only when something was selected, so clearing an empty
            // selection does no redraw.
            if (lastCheckPosition != -1) {
                lastCheckPosition = -1;
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
