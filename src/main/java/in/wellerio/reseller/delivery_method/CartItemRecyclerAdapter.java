/*
 * Shows each Product in a cart list as one row built from layout_cart_item. ViewHolder finds the
 * five text views once per row. onBindViewHolder fills them from the Product at the bound
 * position. The adapter keeps the caller's list reference rather than a copy, so later changes to
 * that list show up only after the adapter is notified. The total price is drawn in a bold
 * typeface that is fetched once per adapter.
 */
package in.wellerio.reseller.delivery_method;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.product_details.Product;

import java.util.ArrayList;

public class CartItemRecyclerAdapter extends RecyclerView.Adapter<CartItemRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Product> cartListArrayList;

    private Typeface typeface;

    public CartItemRecyclerAdapter(Context context, ArrayList<Product> cartListArrayList) {
        this.mContext = context;
        this.cartListArrayList = cartListArrayList;

        // Fetched once here and reused for every bound row, so the typeface is not looked up again
        // on each bind.
        typeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_cart_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Quantity is prefixed with a label, so a quantity of 3 shows as "Q - 3".
        holder.qtnTextView.setText("Q - " + cartListArrayList.get(position).getQuantity());
        holder.nameTextView.setText(cartListArrayList.get(position).getName());
        // Weight and unit are joined with one space, so 500 and "g" show as "500 g".
        holder.weightTextview.setText(cartListArrayList.get(position).getWeight() + " " + cartListArrayList.get(position).getUnit());
        holder.priceTextView.setText(cartListArrayList.get(position).getPrice());
        // The typeface is set on every bind rather than once, because a row view is reused across
        // positions.
        holder.totalPriceTextView.setTypeface(typeface);
        holder.totalPriceTextView.setText(cartListArrayList.get(position).getTotal());
    }

    @Override
    public int getItemCount() {
        // Row count always matches the current list size, so positions passed to onBindViewHolder
        // index into this list.
        return cartListArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final TextView qtnTextView;
        final TextView nameTextView;
        final TextView priceTextView;
        final TextView weightTextview;
        final TextView totalPriceTextView;

        ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;

            // Views are looked up once per holder here, so binding a recycled row does no
            // findViewById calls.
            qtnTextView = (TextView) itemView.findViewById(R.id.qty_textview);
            nameTextView = (TextView) itemView.findViewById(R.id.product_name_textview);
            priceTextView = (TextView) itemView.findViewById(R.id.price_textview);
            weightTextview = (TextView) itemView.findViewById(R.id.weight_textview);
            totalPriceTextView = (TextView) itemView.findViewById(R.id.total_price_textview);

        }
    }
}
