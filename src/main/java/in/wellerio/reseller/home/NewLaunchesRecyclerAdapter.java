/*
 * Fills a RecyclerView grid with products from a shared list. Each item shows the product's image,
 * name, price, stock, cleaning badge, offer, tax and weight options, and has cart, wishlist and
 * detail-screen taps wired to it. onCreateViewHolder inflates the item layout and builds the
 * preference object that onBindViewHolder reads at its end to hide prices. onBindViewHolder sets
 * every view's state on each call because holders are reused for other positions. Cart and
 * wishlist requests go through the context cast to BaseActivity. Each ViewHolder keeps a quantity
 * and a pending itemToAdd, which the click listeners and the weight dialog read and change between
 * them.
 */
package in.wellerio.reseller.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Discount;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.utility.WeightAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class NewLaunchesRecyclerAdapter extends RecyclerView.Adapter<NewLaunchesRecyclerAdapter.ViewHolder> {
    /**
     * Used for inflating, loading strings, starting activities and showing toasts. It is also cast
     * to BaseActivity for cart and wishlist calls, so passing any other kind of Context makes
     * those taps throw ClassCastException.
     */
    private Context context;
    /**
     * The caller's list is stored by reference, not copied. Positions index straight into it, and
     * the click listeners write progressBarVisible back into its Product objects so the spinner
     * state survives a rebind.
     */
    private ArrayList<Product> productPojos;
    /**
     * Stays null until the first onCreateViewHolder call. onBindViewHolder dereferences it, which
     * relies on RecyclerView creating a holder before it binds one.
     */
    private AppPreference preference;

    public NewLaunchesRecyclerAdapter(Context context, ArrayList<Product> productPojos) {
        this.context = context;
        this.productPojos = productPojos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.new_launches_product_grid_item, parent, false);

        // A new AppPreference is built for every created holder, and the field keeps whichever was
        // built last.
        preference = new AppPreference(context);

        // Example: a parent measured at 800 px gives each item a minimum height of 200 px. If the
        // parent has not been measured yet, this yields 0 and sets no effective minimum.
        view.setMinimumHeight(parent.getMeasuredHeight() / 4);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind replaces parentLayout's layout params with wrap_content in both directions,
        // overriding whatever size the layout file gives it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        holder.parentLayout.setLayoutParams(layoutParams);

        String imgUrl = productPojos.get(position).getImage();
        // The URL passes through Utils.replaceSpaceInUrl before parsing. Picasso shows
        // ic_placeholder in the image view until the load completes.
        imgUrl = Utils.replaceSpaceInUrl(imgUrl);
        Uri uri = Uri.parse(imgUrl);
        Picasso.get().load(uri).placeholder(R.drawable.ic_placeholder).into(holder.imageView);

        // The cast requires nameTextView's parent to be a LinearLayout, or it throws
        // ClassCastException. The name is then fixed at 200 dp, converted to pixels, on one
        // centred line.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.nameTextView.getLayoutParams();
        layoutParams1.width = Utils.getPixelsFromDPs(context, 200);
        holder.nameTextView.setLayoutParams(layoutParams1);
        holder.nameTextView.setGravity(Gravity.CENTER);
        holder.nameTextView.setLines(1);
        holder.nameTextView.setText(productPojos.get(position).getName());

        // A special value of "false" means there is no special price, so the regular price goes
        // into the special slot and the old-price view is hidden. Otherwise the special price is
        // shown next to the regular price, which is struck through.
        if (productPojos.get(position).getSpecial().equals("false")) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(productPojos.get(position).getPrice());
        } else {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.specialPriceTextView.setText(productPojos.get(position).getSpecial());
            holder.priceTextView.setText(productPojos.get(position).getPrice());
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // "true" shows the cart area. Any other stock string is displayed as text in the stock
        // layout, and the cart area becomes INVISIBLE so it still takes up its space.
        if (productPojos.get(position).getStock().equals("true")) {
            holder.stockLinearLayout.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.frameLayout.setVisibility(View.INVISIBLE);
            holder.stockLinearLayout.setVisibility(View.VISIBLE);
            String stock = productPojos.get(position).getStock();
            holder.stockTextView.setText(stock);
        }

        // Only "1" and "2" select a badge, each with its own image URL and text from Utils. Any
        // other value hides the badge.
        if (productPojos.get(position).getDff_cleaned().equals("1")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(Utils.CLEAN_IMAGE_URL).into(holder.dffImageView);
            holder.dffTextView.setText(Utils.CLEAN_TEXT);
        } else if (productPojos.get(position).getDff_cleaned().equals("2")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(Utils.CHECK_IMAGE_URL).into(holder.dffImageView);
            holder.dffTextView.setText(Utils.CHECK_TEXT);
        } else {
            holder.cleanLayout.setVisibility(View.GONE);
        }

        // Integer.parseInt throws NumberFormatException if the quantity string is not a whole
        // number. itemToAdd is reset so that a pack size picked in the weight dialog for a product
        // once shown in this reused holder does not carry over.
        holder.quantity = Integer.parseInt(productPojos.get(position).getQuantity());
        holder.itemToAdd = 0;

        // saveTextView becomes INVISIBLE rather than GONE, so the row keeps its height when there
        // is no saving.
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

        holder.quantityTextView.setText(String.valueOf(holder.quantity));

        // A positive count shows the plus/minus stepper. A count of zero or less shows the
        // add-to-cart button instead.
        if (holder.quantity > 0) {
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addCartTextView.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
            holder.addCartTextView.setText(R.string.add_to_cart);
        }

        // The rating bar is always hidden. The weight text is hidden here and shown again below
        // only when the product has no discounts.
        holder.weightTextView.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);

        // The flag is set to true by the cart listeners below when they send a cart change, so the
        // spinner reappears if the item is rebound meanwhile.
        if (productPojos.get(position).getProgressBarVisible())
            holder.progressBar.setVisibility(View.VISIBLE);
        else
            holder.progressBar.setVisibility(View.INVISIBLE);

        // Two paths lead here. If a pack was picked (itemToAdd > 0), the count jumps to that pack
        // size, and the product is added when cart_id is "0" or edited otherwise. Example: pack 5
        // with cart_id "12" calls editCartProduct("12", "5"). With no pack picked, the count goes
        // up by one. Example: 0 becomes 1, and addCartProduct(product_id, "1") is called.
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.itemToAdd > 0) {
                        holder.quantity = holder.itemToAdd;
                        holder.itemToAdd = 0;
                        if (productPojos.get(position).getCart_id().equals("0"))
                            ((BaseActivity) context).addCartProduct(productPojos.get(position).getProduct_id(), String.valueOf(holder.quantity));
                        else
                            ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                    } else {
                        holder.quantity++;
                        ((BaseActivity) context).addCartProduct(productPojos.get(position).getProduct_id(), String.valueOf(holder.quantity));
                    }
                    // Animates the swap from the button to the stepper within frameLayout.
                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                    holder.addCartTextView.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The flag is stored on the Product so the onBindViewHolder check above keeps
                    // the spinner shown after recycling.
                    productPojos.get(position).setProgressBarVisible(true);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The count is capped at 100, but the edit is still sent. Example: 99 becomes 100 and
        // sends "100"; a tap at 100 sends "100" again.
        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.quantity < 100)
                        holder.quantity++;
                    productPojos.get(position).setProgressBarVisible(true);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The count never drops below 0. Reaching 0 swaps the stepper back to the add button, and
        // the edit is still sent. Example: 1 becomes 0 and calls editCartProduct(cart_id, "0").
        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.quantity > 0)
                        holder.quantity--;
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
                    ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A tap anywhere on the item opens the product details screen with the product id, without
        // checking connectivity.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", productPojos.get(position).getProduct_id());
                context.startActivity(intent);
            }
        });

        // With no discounts, a fixed "weight unit" label is shown. Otherwise a tappable weight
        // chooser lists the product's own option followed by each discount.
        if (productPojos.get(position).getDiscounts().length == 0) {
            holder.weightSpinner.setVisibility(View.INVISIBLE);
            holder.weightSpinnerLinearLayout.setVisibility(View.INVISIBLE);
            holder.weightTextView.setVisibility(View.VISIBLE);
            holder.weightTextView.setText(productPojos.get(position).getWeight() + " " + productPojos.get(position).getUnit());
        } else {
            holder.weightSpinner.setVisibility(View.VISIBLE);
            holder.weightSpinnerLinearLayout.setVisibility(View.VISIBLE);
            holder.weightTextView.setVisibility(View.GONE);

            // The product's own offer comes first, followed by its listed discounts
            final ArrayList<Discount> discountArrayList = new ArrayList<>();
            // Copies the product's own fields into a Discount. Index 0 of the chooser therefore
            // restores the base price, offer and tax when it is picked.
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
            discountArrayList.addAll(Arrays.asList(productPojos.get(position).getDiscounts()));

            // The chooser label starts at index 0, the product's own weight and unit.
            holder.weightSpinner.setText(discountArrayList.get(0).getWeight() + " " + discountArrayList.get(0).getUnit());

            // Each tap builds and shows a new dialog, with a WeightAdapter over the same option
            // list built at bind time.
            holder.weightSpinnerLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    // The root is null because the dialog supplies the parent for the content
                    // view.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null, false);
                    builder.setView(itemView);

                    final ListView itemListView = (ListView) itemView.findViewById(R.id.item_listview);
                    itemListView.setAdapter(new WeightAdapter(context, discountArrayList));

                    // The dialog is created before the item listener is set, so the listener can
                    // dismiss it.
                    final AlertDialog alertDialog = builder.create();

                    itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            alertDialog.dismiss();

                            // Applies the same save, special-price and tax rules as the bind code
                            // above, using the picked option's values instead of the product's.
                            if (discountArrayList.get(i).getSave().equals("false")) {
                                holder.discountTextView.setVisibility(View.GONE);
                                holder.saveTextView.setVisibility(View.INVISIBLE);
                            } else {
                                holder.discountTextView.setVisibility(View.VISIBLE);
                                holder.discountTextView.setText(discountArrayList.get(i).getOffer());
                                holder.saveTextView.setVisibility(View.VISIBLE);
                                holder.saveTextView.setText(context.getString(R.string.save) + " " + discountArrayList.get(i).getSave());
                            }

                            if (discountArrayList.get(i).getSpecial().equals("false")) {
                                holder.priceTextView.setVisibility(View.GONE);
                                holder.specialPriceTextView.setText(discountArrayList.get(i).getPrice());
                            } else {
                                holder.priceTextView.setVisibility(View.VISIBLE);
                                holder.specialPriceTextView.setText(discountArrayList.get(i).getSpecial());
                                holder.priceTextView.setText(discountArrayList.get(i).getPrice());
                                holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            if (discountArrayList.get(i).getTax().equals("false")) {
                                holder.taxTextView.setVisibility(View.GONE);
                            } else {
                                holder.taxTextView.setVisibility(View.VISIBLE);
                                holder.taxTextView.setText(discountArrayList.get(i).getTax());
                            }

                            // Picking index 0 sets itemToAdd to the product's own quantity string.
                            // parseInt throws if the option's quantity is not a whole number.
                            holder.itemToAdd = Integer.parseInt(discountArrayList.get(i).getQuantity());

                            // Example: count 0 and pack "5" show the button as "5 " plus the add
                            // string, and the next tap on it sets the count to 5. Count 3 with
                            // pack 2 keeps the stepper showing 3. Count 0 with pack 0 shows the
                            // plain add-to-cart button.
                            if (holder.quantity < holder.itemToAdd) {
                                holder.addCartTextView.setVisibility(View.VISIBLE);
                                holder.quantityLayout.setVisibility(View.GONE);
                                holder.addCartTextView.setText(discountArrayList.get(i).getQuantity() + " " + context.getString(R.string.add));
                            } else if (holder.quantity > 0) {
                                holder.quantityTextView.setText(String.valueOf(holder.quantity));
                                holder.addCartTextView.setVisibility(View.GONE);
                                holder.quantityLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.addCartTextView.setVisibility(View.VISIBLE);
                                holder.quantityLayout.setVisibility(View.GONE);
                                holder.addCartTextView.setText(R.string.add_to_cart);
                            }

                            holder.weightSpinner.setText(discountArrayList.get(i).getWeight() + " " + discountArrayList.get(i).getUnit());
                        }
                    });

                    // The window animation comes from DialogTheme. The transparent background
                    // leaves only the spinner_item layout's own drawing visible.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
            });
        }

        // The wishlist icon and listener are set for every product, with or without discounts.
        if (productPojos.get(position).getWishlist().equals("true"))
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
        else
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);

        // The next action is chosen from the product's wishlist string: "false" adds the product,
        // "true" removes it, and the icon is swapped to match. Any other value sends nothing, and
        // only the transition runs.
        holder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkManager.isConnected(context)) {
                    if (productPojos.get(position).getWishlist().equals("false")) {
                        ((BaseActivity) context).addWishlistProduct(context, productPojos.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
                    } else if (productPojos.get(position).getWishlist().equals("true")) {
                        ((BaseActivity) context).removeWishlistProduct(context, productPojos.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                    }

                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This runs last so it overrides every visibility set above. When the customer-price
        // setting is on and no user id is stored, all price, discount, saving and weight views are
        // hidden.
        if (preference.isConfigCustomerPrice() && preference.getUserid() == null) {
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
        // The count follows the shared list's current size. Changes to that list must be reported
        // to RecyclerView through the notify methods so positions stay valid.
        return productPojos.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. Its view fields are filled
     * in the constructor by the ViewHolder_ViewBinding lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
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
        @BindView(R.id.weight_textview)
        TextView weightTextView;
        @BindView(R.id.clean_layout)
        LinearLayout cleanLayout;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.dff_imageview)
        ImageView dffImageView;
        @BindView(R.id.dff_textview)
        TextView dffTextView;
        /**
         * Despite its name this is a TextView that only shows the chosen "weight unit" label. Taps
         * go to weightSpinnerLinearLayout.
         */
        @BindView(R.id.weight_spinner)
        TextView weightSpinner;
        @BindView(R.id.weight_spinner_layout)
        LinearLayout weightSpinnerLinearLayout;
        @BindView(R.id.save_textview)
        TextView saveTextView;
        @BindView(R.id.discount_textview)
        TextView discountTextView;
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        @BindView(R.id.tax_textview)
        TextView taxTextView;
        @BindView(R.id.stock_textview)
        TextView stockTextView;
        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;
        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;

        /**
         * quantity is the count shown in the stepper and sent with cart requests. itemToAdd is the
         * pack size picked in the weight dialog, and 0 means none is pending. onBindViewHolder
         * resets both, and the listeners and the dialog change them.
         */
        int quantity = 0, itemToAdd = 0;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching binding class and fills every @BindView field from
            // itemView. It throws if a required view is missing or has the wrong type.
            ButterKnife.bind(this, itemView);
        }
    }
}
