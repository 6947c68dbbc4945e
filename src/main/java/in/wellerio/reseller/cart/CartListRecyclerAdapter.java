/*
 * Shows each cart Product as a row with image, name, weight, price and quantity controls. It
 * forwards row actions back to the hosting screen. Opening the product starts
 * ProductDetailsActivity. Removing an item and changing its quantity call removeFromCart and
 * editCart on CartListActivity through a cast of the context, so the adapter must be built with
 * that activity as its context. Each ViewHolder keeps the row's current quantity, parsed from the
 * product on every bind and changed by the plus and minus taps.
 */
package in.wellerio.reseller.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

public class CartListRecyclerAdapter extends RecyclerView.Adapter<CartListRecyclerAdapter.ViewHolder> {

    /**
     * Used both to start activities and, cast to CartListActivity, to report removals and quantity
     * edits.
     */
    private Context mContext;
    /**
     * The list is stored as given, so getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private ArrayList<Product> cartListArrayList;
    private Typeface typeface;
    private Typeface typefaceBold;
    private AppPreference preference;



    public CartListRecyclerAdapter(Context mContext, ArrayList<Product> cartListArrayList) {
        this.mContext = mContext;
        this.cartListArrayList = cartListArrayList;
        // Both typefaces are fetched once here and reused for every row.
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // preference is only assigned here. RecyclerView creates a holder before binding it, so
        // preference is set by the time onBindViewHolder reads it.
        preference = new AppPreference(mContext);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cartlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The quantity string must parse as an integer, or parseInt throws NumberFormatException.
        // The holder's count is reset from the product on every bind.
        holder.quantity = Integer.parseInt(cartListArrayList.get(position).getQuantity());
        holder.qtnTextView.setText(cartListArrayList.get(position).getQuantity());
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(cartListArrayList.get(position).getName());
        // Weight and unit are joined with a space; for example "500" and "g" show as "500 g".
        holder.weightTextview.setText(cartListArrayList.get(position).getWeight() + " " + cartListArrayList.get(position).getUnit());
        holder.priceTextView.setText(cartListArrayList.get(position).getTotal());
        holder.priceTextView.setTypeface(typefaceBold, Typeface.BOLD);
        Uri uri = Uri.parse(Utils.replaceSpaceInUrl(cartListArrayList.get(position).getImage()));
        // The placeholder shows until Picasso finishes loading the image into the row.
        Picasso.get().load(uri).placeholder(R.drawable.ic_placeholder).into(holder.mImageView);

        // Both branches set a color because holders are recycled; without the white branch, a
        // reused row would keep the out-of-stock tint.
        if (cartListArrayList.get(position).getStock().equals("false")) {
            holder.mLayoutItem.setBackgroundColor(Color.parseColor("#F2DEDE"));
        } else {
            holder.mLayoutItem.setBackgroundColor(Color.WHITE);
        }

        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // The product id is passed under the "PRODUCT_ID" extra.
                intent.putExtra("PRODUCT_ID", cartListArrayList.get(position).getProduct_id());
                mContext.startActivity(intent);
            }
        });

        holder.removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CartListActivity) mContext).removeFromCart(position);
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count rises to at most 100. At 99 a tap gives 100; at 100 it stays 100, but
                // editCart is still called with 100.
                if (holder.quantity < 100) {
                    holder.quantity = holder.quantity + 1;
                }
                holder.qtnTextView.setText(String.valueOf(holder.quantity));
                ((CartListActivity) mContext).editCart(position, holder.quantity);
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never goes below 0. At 1 a tap sends 0; at 0 it stays 0, and editCart
                // is still called with 0.
                if (holder.quantity > 0) {
                    holder.quantity = holder.quantity - 1;
                }
                holder.qtnTextView.setText(String.valueOf(holder.quantity));
                ((CartListActivity) mContext).editCart(position, holder.quantity);
            }
        });

        // Price and weight are hidden when the customer-price config is on and no user id is
        // stored.
        if(preference.isConfigCustomerPrice() && preference.getUserid()==null){
            holder.priceTextView.setVisibility(View.GONE);
            holder.weightTextview.setVisibility(View.GONE);;
        }

    }

    @Override
    public long getItemId(int position) {
        // Returns the default value from RecyclerView.Adapter.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // One row per product in the list.
        return cartListArrayList.size();
    }

    /**
     * Holds one row's views plus its working quantity, which the plus and minus listeners change
     * between binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView;
        final LinearLayout mLayoutItem;
        /**
         * Set from the product on each bind and then kept between the 0 and 100 limits by the
         * buttons.
         */
        private int quantity = 0;
        final ImageView plusButton;
        final ImageView minusButton;
        final TextView qtnTextView;
        final ImageView removeImageView;
        final TextView nameTextView;
        final TextView priceTextView;
        public final View mView;
        final TextView weightTextview;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) view.findViewById(R.id.image_cartlist);

            mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item_desc);
            plusButton = (ImageView) view.findViewById(R.id.plus_textview);
            minusButton = (ImageView) view.findViewById(R.id.minus_textview);
            qtnTextView = (TextView) view.findViewById(R.id.quantity_textview);
            removeImageView = (ImageView) view.findViewById(R.id.remove_imageview);
            nameTextView = (TextView) view.findViewById(R.id.product_name_textview);
            priceTextView = (TextView) view.findViewById(R.id.price_textview);
            weightTextview=(TextView)view.findViewById(R.id.weight_textview);
        }
    }
}
