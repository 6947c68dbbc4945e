/*
 * Shows related products as RecyclerView rows, each with an image, name, prices, stock, a cleaning
 * badge, discount and tax labels, a weight-option chooser, cart quantity controls and a wishlist
 * toggle. onCreateViewHolder inflates the row and creates the AppPreference, which
 * onBindViewHolder reads at the end of every bind. onBindViewHolder reads the Product at the
 * position, sets texts and visibilities, then installs click listeners. Cart and wishlist clicks
 * need NetworkManager.isConnected and call the host context cast to ProductDetailsActivity.
 * Per-row cart state lives in ViewHolder.quantity and itemToAdd, while the spinner state is kept
 * on the Product so it survives a rebind.
 */
package in.wellerio.reseller.product_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Discount;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.utility.WeightAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class RelatedProductRecyclerAdapter extends RecyclerView.Adapter<RelatedProductRecyclerAdapter.ViewHolder> {

    /**
     * Used to inflate layouts, read strings, show toasts and dialogs, and start activities. Click
     * handlers cast it to ProductDetailsActivity, so it must be that activity or they throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference. getItemCount returns its size, and every bind and listener indexes into
     * it by position.
     */
    private ArrayList<Product> productPojos;
    /**
     * Read once from the ApplicationManager singleton. The bold face is applied to the
     * special-price text.
     */
    private Typeface typefaceBold;
    /**
     * Applied to the product name with the BOLD style flag.
     */
    private Typeface typeface;
    /**
     * Set in onCreateViewHolder, not in the constructor. RecyclerView creates a holder before
     * binding it, so this is non-null when onBindViewHolder reads it.
     */
    private AppPreference preference;


    public RelatedProductRecyclerAdapter(Context context, ArrayList<Product> productPojos) {
        this.context = context;
        this.productPojos = productPojos;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: the parent supplies layout params, but RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.new_launches_product_grid_item, parent, false);
        // A new AppPreference replaces the field each time a holder is created.
        preference = new AppPreference(context);
        // Minimum height is a quarter of the parent's measured height. For example, a parent of
        // 800 px gives 200 px. If the parent has not been measured yet, the value is 0 and sets no
        // minimum.
        view.setMinimumHeight(parent.getMeasuredHeight() / 4);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Replaces the row root's params from the layout with wrap_content in both directions.
        // FrameLayout params are used, so its container is expected to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        holder.parentLayout.setLayoutParams(params);

        // Spaces in the image URL are replaced before parsing. The placeholder drawable shows
        // while the image loads.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(productPojos.get(position).getImage())))
                .placeholder(R.drawable.ic_placeholder).into(holder.imageView);

        // The cast requires the name view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.nameTextView.getLayoutParams();

        // Sets a fixed 200 dp width. At a density of 2.0 this becomes 400 px.
        layoutParams.width = getPixelsFromDPs(context, 200);
        holder.nameTextView.setLayoutParams(layoutParams);

        holder.nameTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        holder.nameTextView.setLines(1);
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(productPojos.get(position).getName());

        holder.specialPriceTextView.setTypeface(typefaceBold);
        // The string "false" means there is no special price. In that case the large price view
        // shows the regular price and the strike-through view is hidden. Otherwise the special
        // price is shown large and the regular price is struck through. This and the later checks
        // call equals on the getter result, so these Product fields must be non-null.
        if (productPojos.get(position).getSpecial().equals("false")) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(productPojos.get(position).getPrice());
        } else {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.specialPriceTextView.setText(productPojos.get(position).getSpecial());
            holder.priceTextView.setText(productPojos.get(position).getPrice());
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only "true" counts as in stock. Any other value is shown as text in the stock label, and
        // the cart frame becomes INVISIBLE so it keeps its space.
        if (productPojos.get(position).getStock().equals("true")) {
            holder.stockLinearLayout.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.frameLayout.setVisibility(View.INVISIBLE);
            holder.stockLinearLayout.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(productPojos.get(position).getStock());
        }

        // "1" and "2" each show the badge with a different icon and label. Any other value hides
        // the whole badge row.
        if (productPojos.get(position).getDff_cleaned().equals("1")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("http://shop.example/v8/image/icon/verified-protection.png")
                    .into(holder.dffImageView);
            holder.dffTextView.setText("Cleaned");
        } else if (productPojos.get(position).getDff_cleaned().equals("2")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("http://shop.example/v8/image/icon/verified-n-protection.png")
                    .into(holder.dffImageView);
            holder.dffTextView.setText("Checked");
        } else {
            holder.cleanLayout.setVisibility(View.GONE);
        }
        // The cart quantity is parsed from the Product's string. A value that is not an integer
        // throws NumberFormatException.
        holder.quantity = Integer.parseInt(productPojos.get(position).getQuantity());
        // 0 means no weight option with its own quantity has been picked yet.
        holder.itemToAdd = 0;

        // "false" hides the offer label completely. The save label is made INVISIBLE, so its space
        // is kept.
        if (productPojos.get(position).getSave().equals("false")) {
            holder.discountTextView.setVisibility(View.GONE);
            holder.saveTextView.setVisibility(View.INVISIBLE);
        } else {

            holder.discountTextView.setVisibility(View.VISIBLE);
            holder.discountTextView.setText(productPojos.get(position).getOffer());
            holder.saveTextView.setVisibility(View.VISIBLE);
            holder.saveTextView.setText(context.getString(R.string.save) + " " + productPojos.get(position).getSave());
        }

        if (productPojos.get(position).getTax().equals("false")) {
            holder.taxTextView.setVisibility(View.GONE);
        } else {
            holder.taxTextView.setVisibility(View.VISIBLE);
            holder.taxTextView.setText(productPojos.get(position).getTax());
        }

        // A quantity above 0 shows the stepper with the count. Otherwise the Add to cart button is
        // shown.
        holder.quantityTextView.setText(String.valueOf(holder.quantity));
        if (holder.quantity > 0) {
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addCartTextView.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
            holder.addCartTextView.setText(R.string.add_to_cart);
        }


        // The rating bar is hidden on every row.
        holder.ratingBar.setVisibility(View.GONE);

        // Read from the Product rather than the holder, so a spinner started by a click still
        // shows after the row scrolls away and is rebound.
        if (productPojos.get(position).getProgressBarVisible() == true) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        // If a weight option set itemToAdd, the quantity jumps to it. The cart call is addCart
        // when cart_id is "0" and editCart otherwise. Without an option, the quantity goes up by
        // one and addCart is called. Example: quantity 0, an option with quantity "5", cart_id "0"
        // gives addCart(productId, "5"), and itemToAdd goes back to 0. Listeners capture the
        // position from bind time and are reinstalled on each bind.
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkManager.isConnected(context)) {

                    if (holder.itemToAdd > 0) {
                        holder.quantity = holder.itemToAdd;
                        holder.itemToAdd = 0;
                        if (productPojos.get(position).getCart_id().equals("0")) {
                            ((ProductDetailsActivity) context).addCart(productPojos.get(position).getProduct_id(), String.valueOf(holder.quantity));
                        } else {
                            ((ProductDetailsActivity) context).editCart(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                        }
                    } else {
                        holder.quantity += 1;
                        ((ProductDetailsActivity) context).addCart(productPojos.get(position).getProduct_id(), String.valueOf(holder.quantity));
                    }
                    // Animates the visibility swap below inside the cart frame.
                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                    holder.addCartTextView.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // Marks the Product so a rebind also shows the spinner.
                    productPojos.get(position).setProgressBarVisible(true);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Increments up to 100. At 100 the count stays 100, but editCart is still sent with "100".
        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.quantity < 100) {
                        holder.quantity += 1;
                    }
                    productPojos.get(position).setProgressBarVisible(true);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    ((ProductDetailsActivity) context).editCart(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Decrements down to 0. On reaching 0 the row goes back to the Add to cart button, and
        // editCart is still sent with "0".
        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.quantity > 0) {
                        holder.quantity -= 1;
                    }
                    if (holder.quantity == 0) {
                        holder.quantityLayout.setVisibility(View.GONE);
                        holder.addCartTextView.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setText(R.string.add_to_cart);
                    } else {
                        holder.quantityLayout.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setVisibility(View.GONE);
                    }
                    productPojos.get(position).setProgressBarVisible(true);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    ((ProductDetailsActivity) context).editCart(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens another ProductDetailsActivity for this product, passing its id under the
        // PRODUCT_ID extra.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", productPojos.get(position).getProduct_id());
                context.startActivity(intent);
            }
        });

        // With no discount options, the weight is shown as plain text. For example, weight "500"
        // and unit "g" give "500 g".
        if (productPojos.get(position).getDiscounts().length == 0) {
            holder.weightSpinner.setVisibility(View.INVISIBLE);
            holder.weightSpinnerLinearLayout.setVisibility(View.INVISIBLE);
            holder.weightTextView.setVisibility(View.VISIBLE);
            holder.weightTextView.setText(productPojos.get(position).getWeight() + " " + productPojos.get(position).getUnit());
        } else {

            holder.weightTextView.setVisibility(View.GONE);
            holder.weightSpinner.setVisibility(View.VISIBLE);
            holder.weightSpinnerLinearLayout.setVisibility(View.VISIBLE);

            // the product's own weight option comes first, followed by its discount options
            final ArrayList discountArrayList = new ArrayList<>();
            // Built from the Product's own fields, so picking index 0 in the dialog brings back
            // the base price, tax, save and quantity.
            Discount discount = new Discount();
            discount.setOffer(productPojos.get(position).getOffer());
            discount.setPrice(productPojos.get(position).getPrice());
            discount.setQuantity(productPojos.get(position).getQuantity());
            discount.setSave(productPojos.get(position).getSave());
            discount.setSpecial(productPojos.get(position).getSpecial());
            discount.setTax(productPojos.get(position).getTax());
            discount.setUnit(productPojos.get(position).getUnit());
            discount.setWeight(productPojos.get(position).getWeight());
            discountArrayList.add(discount);
            // Discount options follow the base option, so dialog index i (for i of 1 or more) maps
            // to getDiscounts()[i-1].
            discountArrayList.addAll(Arrays.asList(productPojos.get(position).getDiscounts()));

            // The chooser starts on the base option.
            holder.weightSpinner.setText(((Discount) discountArrayList.get(0)).getWeight() + " " + ((Discount) discountArrayList.get(0)).getUnit());

            holder.weightSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog lists the same option list through WeightAdapter, so its indexes
                    // match discountArrayList.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The parent is null because the dialog supplies the root for this view.
                    View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null, false);
                    builder.setView(view);
                    ListView listView = view.findViewById(R.id.item_listview);
                    WeightAdapter adapter = new WeightAdapter(context, discountArrayList);
                    listView.setAdapter(adapter);
                    // The dialog is created before the item listener is set, so the listener can
                    // dismiss it.
                    final AlertDialog alertDialog = builder.create();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The position parameter here shadows the bind-time position. It
                            // indexes the chosen option in discountArrayList, not the product
                            // list.
                            alertDialog.dismiss();

                            // Applies the same save, price and tax rules as the bind, but to the
                            // chosen option.
                            if (((Discount) discountArrayList.get(position)).getSave().equals("false")) {
                                holder.discountTextView.setVisibility(View.GONE);
                                holder.saveTextView.setVisibility(View.INVISIBLE);
                            } else {

                                holder.discountTextView.setVisibility(View.VISIBLE);
                                holder.discountTextView.setText(((Discount) discountArrayList.get(position)).getOffer());
                                holder.saveTextView.setVisibility(View.VISIBLE);
                                holder.saveTextView.setText(context.getString(R.string.save) + " " + ((Discount) discountArrayList.get(position)).getSave());
                            }

                            if (((Discount) discountArrayList.get(position)).getSpecial().equals("false")) {
                                holder.priceTextView.setVisibility(View.GONE);
                                holder.specialPriceTextView.setText(((Discount) discountArrayList.get(position)).getPrice());
                            } else {
                                holder.priceTextView.setVisibility(View.VISIBLE);
                                holder.specialPriceTextView.setText(((Discount) discountArrayList.get(position)).getSpecial());
                                holder.priceTextView.setText(((Discount) discountArrayList.get(position)).getPrice());
                                holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            if (((Discount) discountArrayList.get(position)).getTax().equals("false")) {
                                holder.taxTextView.setVisibility(View.GONE);
                            } else {
                                holder.taxTextView.setVisibility(View.VISIBLE);
                                holder.taxTextView.setText(((Discount) discountArrayList.get(position)).getTax());
                            }

                            // The option's quantity is stored for the next Add to cart tap.
                            holder.itemToAdd = Integer.parseInt(((Discount) discountArrayList.get(position)).getQuantity());

                            // If the cart holds less than the option's quantity, the button offers
                            // to add that many. Example: quantity 2 and option "5" gives a button
                            // reading "5" plus the add string. Otherwise the stepper shows when
                            // quantity is above 0, and the plain Add to cart button shows when it
                            // is 0.
                            if (holder.quantity < holder.itemToAdd) {
                                holder.addCartTextView.setVisibility(View.VISIBLE);
                                holder.quantityLayout.setVisibility(View.GONE);
                                holder.addCartTextView.setText(((Discount) discountArrayList.get(position)).getQuantity() + " " + context.getString(R.string.add));
                            } else {
                                if (holder.quantity > 0) {
                                    holder.quantityTextView.setText(String.valueOf(holder.quantity));
                                    holder.addCartTextView.setVisibility(View.GONE);
                                    holder.quantityLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.addCartTextView.setVisibility(View.VISIBLE);
                                    holder.quantityLayout.setVisibility(View.GONE);
                                    holder.addCartTextView.setText(R.string.add_to_cart);
                                }
                            }

                            // The chooser label is updated to the picked option's weight and unit.
                            holder.weightSpinner.setText(((Discount) discountArrayList.get(position)).getWeight() + " " + ((Discount) discountArrayList.get(position)).getUnit());
                        }
                    });
                    // Sets the dialog's enter and exit animation from a style. The transparent
                    // window background lets the inflated layout's own background show.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();

                }
            });
        }

        // Only "true" shows the red icon. Any other value shows the gray one.
        if (productPojos.get(position).getWishlist().equals("true")) {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
        } else {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
        }
        // "false" calls addWishlist and turns the icon red. "true" calls removeWishlist and turns
        // it gray. Any other value sends nothing. The icon changes at once, while the Product's
        // wishlist value is left as it is here.
        holder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {

                    if (productPojos.get(position).getWishlist().equals("false")) {
                        ((ProductDetailsActivity) context).addWishlist(productPojos.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
                    } else if (productPojos.get(position).getWishlist().equals("true")) {
                        ((ProductDetailsActivity) context).removeWishlist(productPojos.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                    }

                    // Animates the icon change inside the cart frame.
                    TransitionManager.beginDelayedTransition(holder.frameLayout);

                }else{
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // hide prices from guests when customer pricing is configured
        if(preference.isConfigCustomerPrice() && preference.getUserid() == null){
            // This block runs after every other visibility step, so it overrides them. A null user
            // id counts as a guest. The cart, stock and wishlist controls stay visible.
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setVisibility(View.GONE);
            holder.discountTextView.setVisibility(View.GONE);
            holder.weightSpinnerLinearLayout.setVisibility(View.GONE);
            holder.weightTextView.setVisibility(View.GONE);
            holder.saveTextView.setVisibility(View.GONE);

        }

    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dps times the display density,
     * truncated by the int cast. For example, 200 dp at density 2.625 gives 525 px.
     */
    private static int getPixelsFromDPs(Context context, int dps) {
        return (int) TypedValue.applyDimension(1, dps, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return productPojos.size();
    }

    /**
     * Besides the bound views, it carries cart state per holder. quantity and itemToAdd are reset
     * on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image1)
        ImageView imageView;

        @BindView(R.id.product_name_textview)
        TextView nameTextView;

        @BindView(R.id.ratingbar)
        RatingBar ratingBar;

        @BindView(R.id.price_textview)
        TextView priceTextView;

        @BindView(R.id.special_price_textview)
        TextView specialPriceTextView;

        /**
         * Declared as a Button despite its name, and used as the Add to cart and "N add" button.
         */
        @BindView(R.id.add_cart_textview)
        Button addCartTextView;

        @BindView(R.id.quantity_layout)
        LinearLayout quantityLayout;

        @BindView(R.id.plus_textview)
        ImageView addImageView;

        @BindView(R.id.minus_textview)
        ImageView minusImageView;

        @BindView(R.id.quantity_textview)
        TextView quantityTextView;

        @BindView(R.id.weight_textview) TextView weightTextView;

        @BindView(R.id.clean_layout) LinearLayout cleanLayout;

        @BindView(R.id.parent_layout) LinearLayout parentLayout;

        @BindView(R.id.progressbar) ProgressBar progressBar;

        @BindView(R.id.dff_imageview) ImageView dffImageView;

        @BindView(R.id.dff_textview) TextView dffTextView;

        /**
         * A TextView that works as a chooser: clicking it opens the weight-option dialog.
         */
        @BindView(R.id.weight_spinner) TextView weightSpinner;

        @BindView(R.id.weight_spinner_layout) LinearLayout weightSpinnerLinearLayout;

        @BindView(R.id.save_textview) TextView saveTextView;

        @BindView(R.id.discount_textview) TextView discountTextView;

        @BindView(R.id.frame_layout) FrameLayout frameLayout;

        @BindView(R.id.tax_textview) TextView taxTextView;

        @BindView(R.id.stock_textview)
        TextView stockTextView;

        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;

        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;

        /**
         * The row's cart count as the listeners track it. The plus and minus buttons keep it
         * between 0 and 100.
         */
        int quantity = 0;
        /**
         * The minimum quantity from the chosen weight option. 0 means none is chosen, and the Add
         * to cart tap uses it up.
         */
        int itemToAdd = 0;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields by looking up each id in itemView. The returned Unbinder
            // is not kept, so the fields stay bound for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
