/*
 * Lists the products of one order. Each row shows the name, unit price times quantity, line total,
 * and weight with unit. Rows whose product id is "0" hide the reorder and return actions. Other
 * rows show them, and a tap calls reOrderRequest or orderReturnRequest on the hosting
 * OrderDetailsActivity. Holders are reused, so visibility is set in both branches on every bind.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.wellerio.reseller.R;
import in.wellerio.reseller.product_details.Product;

import java.util.ArrayList;

public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter<OrderDetailRecyclerAdapter.ViewHolder>{

    /**
     * Caches the row's six text views so that each bind avoids looking them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView, priceTextView, totalTextView, qtyTextView, reorderTextView, returnTextView;

        ViewHolder(View convertView) {
            super(convertView);

            nameTextView = (TextView)convertView.findViewById(R.id.product_name_textview);
            priceTextView = (TextView)convertView.findViewById(R.id.price_textview);
            totalTextView = (TextView)convertView.findViewById(R.id.total_textview);
            qtyTextView = (TextView) convertView.findViewById(R.id.qty_textview);
            reorderTextView = (TextView) convertView.findViewById(R.id.reorder_textview);
            returnTextView = (TextView) convertView.findViewById(R.id.return_textview);
        }
    }

    private Context context;
    private ArrayList<Product> orderDetailArrayList;

    public OrderDetailRecyclerAdapter(Context context, ArrayList<Product> orderDetailArrayList) {
        this.context = context;
        this.orderDetailArrayList = orderDetailArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.order_details_list_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int finalPosition) {

        holder.nameTextView.setText(orderDetailArrayList.get(finalPosition).getName());
        // A price of "100" and a quantity of "2" give "100 X 2".
        holder.priceTextView.setText(orderDetailArrayList.get(finalPosition).getPrice() + " X " + orderDetailArrayList.get(finalPosition).getQuantity());
        holder.totalTextView.setText(orderDetailArrayList.get(finalPosition).getTotal());
        // A weight of "500" and a unit of "g" give "500 g".
        holder.qtyTextView.setText(orderDetailArrayList.get(finalPosition).getWeight() + " " + orderDetailArrayList.get(finalPosition).getUnit());


        // Compared as a string, so getProduct_id must not return null here, or equals throws.
        if (orderDetailArrayList.get(finalPosition).getProduct_id().equals("0")){
            holder.reorderTextView.setVisibility(View.GONE);
            holder.returnTextView.setVisibility(View.GONE);
        }
        else{
            // Setting visibility here lets a recycled row that was hidden show its actions again.
            holder.reorderTextView.setVisibility(View.VISIBLE);
            holder.returnTextView.setVisibility(View.VISIBLE);
        }

        // The context passed to the constructor must be an OrderDetailsActivity, or the cast
        // throws ClassCastException when a row is tapped.
        holder.reorderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OrderDetailsActivity) context).reOrderRequest(orderDetailArrayList.get(finalPosition).getOrder_product_id());
            }
        });

        holder.returnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the product name, the model as "PRODUCT_CODE", the quantity and the
                // product id to the activity to start a return.
                Bundle bundle = new Bundle();
                bundle.putString("PRODUCT_NAME", orderDetailArrayList.get(finalPosition).getName());
                bundle.putString("PRODUCT_CODE", orderDetailArrayList.get(finalPosition).getModel());
                bundle.putString("QUANTITY", orderDetailArrayList.get(finalPosition).getQuantity());
                bundle.putString("PRODUCT_ID", orderDetailArrayList.get(finalPosition).getProduct_id());
                ((OrderDetailsActivity) context).orderReturnRequest(bundle);
            }

        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count with no adjustment.
        return orderDetailArrayList.size();
    }

}
