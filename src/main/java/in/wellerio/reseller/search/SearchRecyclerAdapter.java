/*
 * Shows search results as a RecyclerView list of products and turns taps into cart, wishlist and
 * product-detail actions. onCreateViewHolder inflates product_list_item, and the ViewHolder binds
 * its views. onBindViewHolder fills those views from the product's string flags, such as "false",
 * "true", "1" and "2", and attaches the click listeners. Cart and wishlist taps check
 * connectivity, update the holder's quantity and the product's progress flag, and then call
 * methods on the context cast to SearchActivity, so the adapter must be built with that activity
 * as its context.
 */
package in.wellerio.reseller.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is stored by reference and read by position on every bind and click; click handlers
     * write the progress flag into its Product objects.
     */
    private ArrayList<Product> searchArrayList;

    /**
     * Both typefaces are fetched once from ApplicationManager and reused for every row.
     */
    private Typeface typeface,typefaceBold;

    public SearchRecyclerAdapter(Context context, ArrayList<Product> searchArrayList) {
        this.context = context;
        this.searchArrayList = searchArrayList;

        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    /**
     * Assigned in onCreateViewHolder, so it is null until the first holder is created; the last
     * block of onBindViewHolder reads it.
     */
    private AppPreference preference;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);
        preference = new AppPreference(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // replaceSpaceInUrl runs on the image path before it is parsed. The placeholder drawable
        // shows until the image loads.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(searchArrayList.get(position).getImage()))).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(searchArrayList.get(position).getName());
        holder.weightTextView.setText(searchArrayList.get(position).getWeight() + " " + searchArrayList.get(position).getUnit());

        // Visibilities are reset on every bind because a recycled holder keeps the state of its
        // previous row. For example, prices hidden by the final block would otherwise stay hidden
        // on a row that should show them.
        holder.weightTextView.setVisibility(View.VISIBLE);
        holder.weightSpinner.setVisibility(View.GONE);
        holder.weightSpinnerLinearLayout.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);
        holder.specialPriceTextView.setVisibility(View.VISIBLE);

        holder.specialPriceTextView.setTypeface(typefaceBold);
        // The cart quantity arrives as a string; parseInt throws NumberFormatException on an empty
        // or non-numeric value. itemToAdd goes back to 0 on each bind.
        holder.quantity = Integer.parseInt(searchArrayList.get(position).getQuantity());
        holder.itemToAdd = 0;

        // A special value of "false" means there is no special price, so only the regular price is
        // shown. Any other value is shown bold, with the regular price struck through next to it;
        // special "90" with price "100" shows 90 and a crossed-out 100.
        if (searchArrayList.get(position).getSpecial().equals("false"))
        {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(searchArrayList.get(position).getPrice());
        }
        else
        {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.specialPriceTextView.setText(searchArrayList.get(position).getSpecial());
            holder.priceTextView.setText(searchArrayList.get(position).getPrice());
            // The OR adds the strike flag to the existing paint flags. On recycled views the flag
            // can remain, but the "false" branch hides priceTextView, so it is not seen.
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A stock value of "true" shows the cart controls in frameLayout. Any other value replaces
        // them and is displayed as text.
        if(searchArrayList.get(position).getStock().equals("true"))
        {
            holder.stockLinearLayout.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.frameLayout.setVisibility(View.GONE);
            holder.stockLinearLayout.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(searchArrayList.get(position).getStock());
        }

        // A save value of "false" hides both the discount and the saving. Otherwise the offer is
        // shown, and the saving is shown after the R.string.save prefix.
        if(searchArrayList.get(position).getSave().equals("false"))
        {
            holder.discountTextView.setVisibility(View.GONE);
            holder.saveTextView.setVisibility(View.GONE);
        }
        else
        {
            holder.discountTextView.setVisibility(View.VISIBLE);
            holder.discountTextView.setText(searchArrayList.get(position).getOffer());
            holder.saveTextView.setVisibility(View.VISIBLE);
            holder.saveTextView.setText(context.getString(R.string.save) + " " + searchArrayList.get(position).getSave());
        }

        // A tax value of "false" hides the tax line; any other value is shown as it is.
        if(searchArrayList.get(position).getTax().equals("false"))
        {
            holder.taxTextView.setVisibility(View.GONE);
        }
        else
        {
            holder.taxTextView.setVisibility(View.VISIBLE);
            holder.taxTextView.setText(searchArrayList.get(position).getTax());
        }

        holder.quantityTextView.setText(String.valueOf(holder.quantity));

        // A quantity above 0 shows the plus/minus stepper; 0 shows the add-to-cart button instead.
        if (holder.quantity > 0)
        {
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.addCartTextView.setVisibility(View.VISIBLE);
            holder.addCartTextView.setText(R.string.add_to_cart);
            holder.quantityLayout.setVisibility(View.GONE);
        }

        // A dff_cleaned value of "1" or "2" picks the icon and label shown. Any other value hides
        // cleanLayout.
        if (searchArrayList.get(position).getDff_cleaned().equals("1"))
        {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("http://shop.example/v8/image/icon/verified-protection.png").into(holder.dffImageView);
            holder.dffTextView.setText("Cleaned");
        }
        else if (searchArrayList.get(position).getDff_cleaned().equals("2"))
        {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("http://shop.example/v8/image/icon/verified-n-protection.png").into(holder.dffImageView);
            holder.dffTextView.setText("Checked");
        }
        else
        {
            holder.cleanLayout.setVisibility(View.GONE);
        }

        // The progress flag is stored on the Product, so a rebind after recycling keeps the
        // spinner state. INVISIBLE keeps the spinner's space in the layout.
        if (searchArrayList.get(position).getProgressBarVisible())
            holder.progressBar.setVisibility(View.VISIBLE);
        else
            holder.progressBar.setVisibility(View.INVISIBLE);

        // The listeners are recreated on each bind. They capture this holder and the position at
        // bind time.
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkManager.isConnected(context)) {

                    // When itemToAdd is positive, it becomes the quantity. It is sent as a new
                    // cart entry if cart_id is "0", and otherwise as an edit of the existing
                    // entry.
                    if(holder.itemToAdd > 0)
                    {
                        holder.quantity = holder.itemToAdd;
                        holder.itemToAdd = 0;

                        if(searchArrayList.get(position).getCart_id().equals("0"))
                        {
                            ((SearchActivity) context).addCart(searchArrayList.get(position).getProduct_id(), String.valueOf(holder.quantity));
                        }
                        else
                        {
                            ((SearchActivity) context).editCart(searchArrayList.get(position).getCart_id(), String.valueOf(holder.quantity));
                        }
                    }
                    else
                    {
                        // With nothing pending, the quantity goes up by one and is sent through
                        // addCart.
                        holder.quantity = holder.quantity + 1;
                        ((SearchActivity) context).addCart(searchArrayList.get(position).getProduct_id(), String.valueOf(holder.quantity));
                    }

                    // Animates the change from the add button to the stepper inside frameLayout.
                    TransitionManager.beginDelayedTransition(holder.frameLayout);

                    holder.addCartTextView.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.VISIBLE);

                    holder.progressBar.setVisibility(View.VISIBLE);
                    // Setting the flag on the Product keeps the spinner visible if this row is
                    // rebound.
                    searchArrayList.get(position).setProgressBarVisible(true);

                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkManager.isConnected(context)) {

                    // The quantity is capped at 100. A tap at 100 still sends editCart with 100.
                    if(holder.quantity < 100)
                        holder.quantity = holder.quantity + 1;

                    holder.progressBar.setVisibility(View.VISIBLE);
                    searchArrayList.get(position).setProgressBarVisible(true);

                    ((SearchActivity) context).editCart(searchArrayList.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkManager.isConnected(context)) {

                    // The quantity never drops below 0. Reaching 0 swaps the stepper back to the
                    // add button, and editCart is still sent with "0".
                    if(holder.quantity > 0)
                        holder.quantity = holder.quantity - 1;

                    if(holder.quantity == 0)
                    {
                        holder.quantityLayout.setVisibility(View.GONE);
                        holder.addCartTextView.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setText(R.string.add_to_cart);
                    }
                    else
                    {
                        holder.quantityLayout.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setVisibility(View.GONE);
                    }

                    holder.progressBar.setVisibility(View.VISIBLE);
                    searchArrayList.get(position).setProgressBarVisible(true);

                    ((SearchActivity) context).editCart(searchArrayList.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The product id is passed to ProductDetailsActivity under the extra key
                // "PRODUCT_ID".
                intent.putExtra("PRODUCT_ID", searchArrayList.get(position).getProduct_id());
                context.startActivity(intent);

            }
        });


        // Only the value "true" shows the red icon; every other value shows gray.
        if (searchArrayList.get(position).getWishlist().equals("true")) {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
        } else {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
        }

        holder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkManager.isConnected(context)) {
                    // The toggle decides from the product's stored flag, which this handler does
                    // not change. Only the icon changes at once. A value that is neither "true"
                    // nor "false" sends nothing but still runs the transition.
                    if (searchArrayList.get(position).getWishlist().equals("false")) {

                        ((SearchActivity) context).addWishlist(searchArrayList.get(position).getProduct_id());

                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);

                    } else if (searchArrayList.get(position).getWishlist().equals("true")) {
                        ((SearchActivity) context).removeWishlist(searchArrayList.get(position).getProduct_id());

                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                    }
                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This runs last so it overrides the visibilities set above. With the customer-price
        // setting on and no user id, the price, discount, saving and weight views are hidden.
        if(preference.isConfigCustomerPrice() && preference.getUserid() == null)
        {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setVisibility(View.GONE);
            holder.discountTextView.setVisibility(View.GONE);
            holder.weightSpinnerLinearLayout.setVisibility(View.GONE);
            holder.weightTextView.setVisibility(View.GONE);
            holder.saveTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the list's current size.
        return searchArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // This defers to RecyclerView.Adapter, which returns NO_ID unless stable ids are set up.
        return super.getItemId(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image1)
        ImageView imageView;

        @BindView(R.id.product_name_textview)
        TextView nameTextView;

        @BindView(R.id.ratingbar)
        RatingBar ratingBar;

        @BindView(R.id.save_textview)
        TextView saveTextView;

        @BindView(R.id.price_textview)
        TextView priceTextView;

        @BindView(R.id.special_price_textview)
        TextView specialPriceTextView;

        @BindView(R.id.add_cart_textview)
        TextView addCartTextView;

        @BindView(R.id.quantity_layout)
        LinearLayout quantityLayout;

        @BindView(R.id.plus_textview)
        ImageView addImageView;

        @BindView(R.id.minus_textview)
        ImageView minusImageView;

        @BindView(R.id.quantity_textview)
        TextView quantityTextView;

        @BindView(R.id.weight_textview)
        TextView weightTextView;

        @BindView(R.id.stock_textview)
        TextView stockTextView;

        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;

        @BindView(R.id.clean_layout)
        LinearLayout cleanLayout;

        @BindView(R.id.dff_imageview)
        ImageView dffImageView;

        @BindView(R.id.dff_textview)
        TextView dffTextView;

        @BindView(R.id.tax_textview)
        TextView taxTextView;

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        @BindView(R.id.progressbar)
        ProgressBar progressBar;

        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;

        @BindView(R.id.weight_spinner)
        TextView weightSpinner;

        @BindView(R.id.weight_spinner_layout)
        LinearLayout weightSpinnerLinearLayout;

        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;

        @BindView(R.id.discount_textview)
        TextView discountTextView;


        /**
         * The quantity shown on screen for this row. It is set from the product on bind and
         * changed by the cart taps.
         */
        int quantity = 0;

        /**
         * When positive, the next add-to-cart tap uses this amount as the quantity instead of
         * adding one.
         */
        int itemToAdd = 0;

        ViewHolder(View view) {
            super(view);
            // bind fills every @BindView field from view; a missing id fails here.
            ButterKnife.bind(this, view);
        }
    }
}
