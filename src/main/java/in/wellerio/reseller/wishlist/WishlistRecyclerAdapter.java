/*
 * Binds each Wishlist entry to a row with its image, name and price, and wires three taps. Tapping
 * the row opens ProductDetailsActivity with the product id. The cart label and the remove icon
 * call back into the hosting WishlistActivity when a network is connected, and show a toast
 * otherwise. The adapter keeps the list it was given, so changes to that list show only after the
 * caller notifies the adapter.
 */
package in.wellerio.reseller.wishlist;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

/**
 * Rows of the wishlist screen. The actions cast context to WishlistActivity, so it must be built
 * with that activity.
 */
class WishlistRecyclerAdapter extends RecyclerView.Adapter<WishlistRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Wishlist> wishlists;

    WishlistRecyclerAdapter(Context context, ArrayList<Wishlist> wishlists) {
        this.context = context;
        this.wishlists = wishlists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so RecyclerView attaches it itself and the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wishlist_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Wishlist wishlist = wishlists.get(position);
        // Spaces in the image URL are replaced before Picasso loads it, and the placeholder shows
        // until the load completes.
        Picasso.get().load(Utils.replaceSpaceInUrl(wishlist.getImage())).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
        holder.nameTextView.setText(wishlist.getName());
        // "false" means no special price, as in the product lists.
        if (wishlist.getSpecial() == null || wishlist.getSpecial().equals("false")) {
            // A null special also falls back to the regular price; any other special string is
            // shown as it is, in place of the price.
            holder.priceTextView.setText(wishlist.getPrice());
        } else {
            holder.priceTextView.setText(wishlist.getSpecial());
        }
        // Listeners are set again on every bind, so each one captures the Wishlist at the current
        // position and a recycled holder loses the previous row's listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting straight from context relies on the adapter being built with an
                // activity, as the class comment requires.
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", wishlist.getProduct_id());
                context.startActivity(intent);
            }
        });
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked when the user taps, not when the row is bound, so a row
                // bound while offline works once the network is back.
                if (NetworkManager.isConnected(context)) {
                    ((WishlistActivity) context).addCart(wishlist.getProduct_id());
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is handed to the activity; the adapter never changes wishlists itself.
                if (NetworkManager.isConnected(context)) {
                    ((WishlistActivity) context).removeWishlist(wishlist.getProduct_id());
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the held list each time, so it follows that list's current size.
        return wishlists.size();
    }

    /**
     * Looks up the five row views once for each inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTextView;
        TextView priceTextView;
        TextView addCartTextView;
        ImageView removeImageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image1);
            nameTextView = itemView.findViewById(R.id.product_name_textview);
            priceTextView = itemView.findViewById(R.id.price_textview);
            addCartTextView = itemView.findViewById(R.id.add_cart_textview);
            removeImageView = itemView.findViewById(R.id.remove_imageview);
        }
    }
}
