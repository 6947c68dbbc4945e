/*
 * Fills product list rows from a list of Product records: image, name, price, stock, saving, tax,
 * rating, cleaned marker, cart quantity controls, a weight option dialog and a wishlist toggle.
 * Cart and wishlist clicks change the row at once and pass the change to the hosting context cast
 * to NotificationProductListActivity, so the adapter only works inside that activity. Before such
 * a request, the product's progress flag is set so that a later rebind keeps the spinner showing.
 * Each holder carries its own quantity and pending option count, and both are reset on every bind.
 * onCreateViewHolder must run before onBindViewHolder because it creates the preference that
 * binding reads.
 */
package in.wellerio.reseller.product_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Discount;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.utility.WeightAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationProductRecyclerAdapter extends RecyclerView.Adapter<NotificationProductRecyclerAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference; every row reads it through get(position), and
     * getItemCount reads its size.
     */
    private ArrayList<Product> bestSellerProduct;
    private Context context;
    /**
     * Assigned in onCreateViewHolder rather than in the constructor, and replaced on each holder
     * creation; RecyclerView always creates a holder before binding one, so it is set when binding
     * reads it.
     */
    private AppPreference preference;
    private Typeface boldTypeface;
    private Typeface typeface;

    /**
     * Both typefaces are fetched once here and reused for every row.
     */
    public NotificationProductRecyclerAdapter(Context context, ArrayList<Product> bestSellerProduct) {
        this.context = context;
        this.bestSellerProduct = bestSellerProduct;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);
        preference = new AppPreference(context);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image URL goes through replaceSpaceInUrl before parsing; the placeholder shows until
        // Picasso finishes loading into the row.
        Picasso.get()
                .load(Uri.parse(Utils.replaceSpaceInUrl(bestSellerProduct.get(position).getImage())))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(this.bestSellerProduct.get(position).getName());
        holder.weightTextView.setText(this.bestSellerProduct.get(position).getWeight() + " " +
                this.bestSellerProduct.get(position).getUnit());

        // The product's cart quantity arrives as a string; a non-numeric value throws
        // NumberFormatException. itemToAdd is cleared so that a weight option picked in a recycled
        // row does not carry over to this product.
        holder.quantity = Integer.parseInt(this.bestSellerProduct.get(position).getQuantity());
        holder.itemToAdd = 0;

        holder.specialPriceTextView.setTypeface(boldTypeface);
        // The string "false" means there is no special price, and then the regular price goes into
        // the large label. Otherwise both are shown; for example, special "90" with price "100"
        // shows 90 in bold and 100 struck through.
        if (bestSellerProduct.get(position).getSpecial().equals("false")) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(bestSellerProduct.get(position).getPrice());
        } else {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.specialPriceTextView.setText(bestSellerProduct.get(position).getSpecial());
            holder.priceTextView.setText(bestSellerProduct.get(position).getPrice());
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only the exact text "In Stock" shows the cart controls in frameLayout; any other stock
        // text hides them and is shown as is.
        if (bestSellerProduct.get(position).getStock().equals("In Stock")) {
            holder.stockLinearLayout.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.frameLayout.setVisibility(View.GONE);
            holder.stockLinearLayout.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(bestSellerProduct.get(position).getStock());
        }


        // A save value of "false" hides both the offer and the saving label; any other value is
        // shown after the localized save word.
        if (bestSellerProduct.get(position).getSave().equals("false")) {
            holder.discountTextView.setVisibility(View.GONE);
            holder.saveTextView.setVisibility(View.GONE);
        } else {
            holder.discountTextView.setVisibility(View.VISIBLE);
            holder.discountTextView.setText(bestSellerProduct.get(position).getOffer());
            holder.saveTextView.setVisibility(View.VISIBLE);
            holder.saveTextView.setText(context.getString(R.string.save) + " " + bestSellerProduct.get(position).getSave());
        }

        if (bestSellerProduct.get(position).getTax().equals("false")) {
            holder.taxTextView.setVisibility(View.GONE);
        } else {
            holder.taxTextView.setVisibility(View.VISIBLE);
            holder.taxTextView.setText(bestSellerProduct.get(position).getTax());
        }

        holder.quantityTextView.setText(String.valueOf(holder.quantity));

        // A product already in the cart shows the plus and minus controls with its count;
        // otherwise the add-to-cart button shows.
        if (holder.quantity > 0) {
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addCartTextView.setVisibility(View.VISIBLE);
            holder.addCartTextView.setText(R.string.add_to_cart);
            holder.quantityLayout.setVisibility(View.GONE);
        }

        // A rating of "0" hides the bar; any other value must parse as a float, and the bar is
        // tinted on each bind.
        if (bestSellerProduct.get(position).getRating().equals("0")) {
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(Float.parseFloat(bestSellerProduct.get(position).getRating()));
            holder.ratingBar.getProgressDrawable().setColorFilter(
                    Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_ATOP);
        }

        // Only the values "1" and "2" show the marker, each with its own icon and label; every
        // other value hides the layout.
        if (bestSellerProduct.get(position).getDff_cleaned().equals("1")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load("http://shop.example/v8/image/icon/verified-protection.png")
                    .into(holder.dffImageView);
            holder.dffTextView.setText("Cleaned");
        } else if (bestSellerProduct.get(position).getDff_cleaned().equals("2")) {
            holder.cleanLayout.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load("http://shop.example/v8/image/icon/verified-n-protection.png")
                    .into(holder.dffImageView);
            holder.dffTextView.setText("Checked");
        } else {
            holder.cleanLayout.setVisibility(View.GONE);
        }
        // The flag lives on the Product, not the holder, so a row rebound while a request is
        // pending still shows the spinner; INVISIBLE keeps the spinner's space in the layout.
        if (bestSellerProduct.get(position).getProgressBarVisible()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }


        // With a weight option pending (itemToAdd > 0), the quantity jumps to that option's count
        // and the cart entry is added when cart_id is "0" or edited otherwise. Without one, the
        // quantity grows by one and addCart is called. Example: option count 5 and quantity 0 give
        // quantity 5 and addCart(id, "5").
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkManager.isConnected(context)) {
                    if (holder.itemToAdd > 0) {
                        holder.quantity = holder.itemToAdd;
                        holder.itemToAdd = 0;
                        if (bestSellerProduct.get(position).getCart_id().equals("0")) {
                            ((NotificationProductListActivity) context).addCart(bestSellerProduct.get(position).getProduct_id(),
                                    String.valueOf(holder.quantity));
                        } else {
                            ((NotificationProductListActivity) context).editCart(bestSellerProduct.get(position).getCart_id(),
                                    String.valueOf(holder.quantity));
                        }
                    } else {
                        holder.quantity++;
                        ((NotificationProductListActivity) context).addCart(bestSellerProduct.get(position).getProduct_id(),
                                String.valueOf(holder.quantity));
                    }
                    // Animates the swap from the add button to the quantity controls inside
                    // frameLayout.
                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                    holder.addCartTextView.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    bestSellerProduct.get(position).setProgressBarVisible(true);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkManager.isConnected(context)) {
                    // Quantity stops at 100; a click at 100 still sends editCart with 100.
                    if (holder.quantity < 100) {
                        holder.quantity++;
                    }
                    holder.progressBar.setVisibility(View.VISIBLE);
                    bestSellerProduct.get(position).setProgressBarVisible(true);
                    ((NotificationProductListActivity) context).editCart(bestSellerProduct.get(position).getCart_id(),
                            String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkManager.isConnected(context)) {
                    // Quantity never drops below 0; reaching 0 hides the controls, shows the add
                    // button again and sends editCart with "0".
                    if (holder.quantity > 0) holder.quantity--;
                    if (holder.quantity == 0) {
                        holder.quantityLayout.setVisibility(View.GONE);
                        holder.addCartTextView.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setText(R.string.add_to_cart);
                    } else {
                        holder.quantityLayout.setVisibility(View.VISIBLE);
                        holder.addCartTextView.setVisibility(View.GONE);
                    }
                    holder.progressBar.setVisibility(View.VISIBLE);
                    bestSellerProduct.get(position).setProgressBarVisible(true);
                    ((NotificationProductListActivity) context).editCart(bestSellerProduct.get(position).getCart_id(),
                            String.valueOf(holder.quantity));
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details screen for this product, passing its id under the PRODUCT_ID
                // extra.
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", bestSellerProduct.get(position).getProduct_id());
                context.startActivity(intent);
            }
        });

        // With no discounts, the plain weight label shows; otherwise a tappable weight selector
        // replaces it.
        if (bestSellerProduct.get(position).getDiscounts().length == 0) {
            holder.weightSpinnerLinearLayout.setVisibility(View.GONE);
            holder.weightSpinner.setVisibility(View.GONE);
            holder.weightTextView.setVisibility(View.VISIBLE);
        } else {
            holder.weightSpinnerLinearLayout.setVisibility(View.VISIBLE);
            holder.weightSpinner.setVisibility(View.VISIBLE);
            holder.weightTextView.setVisibility(View.GONE);
            // Item 0 is built from the product's own fields so that the base weight and price stay
            // selectable, followed by the product's discount entries. The list is final because
            // the dialog listeners below read it.
            final ArrayList<Discount> discountArrayList = new ArrayList<>();
            Discount discount = new Discount();
            discount.setOffer(bestSellerProduct.get(position).getOffer());
            discount.setPrice(bestSellerProduct.get(position).getPrice());
            discount.setQuantity(bestSellerProduct.get(position).getQuantity());
            discount.setSave(bestSellerProduct.get(position).getSave());
            discount.setSpecial(bestSellerProduct.get(position).getSpecial());
            discount.setTax(bestSellerProduct.get(position).getTax());
            discount.setUnit(bestSellerProduct.get(position).getUnit());
            discount.setWeight(bestSellerProduct.get(position).getWeight());
            discountArrayList.add(discount);
            discountArrayList.addAll(Arrays.asList(bestSellerProduct.get(position).getDiscounts()));
            // The selector starts on the base option.
            holder.weightSpinner.setText(discountArrayList.get(0).getWeight() + " " + discountArrayList.get(0).getUnit());

            holder.weightSpinnerLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog whose list shows every option through
                    // WeightAdapter.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null, false);
                    builder.setView(dialogView);
                    ListView listView = (ListView) dialogView.findViewById(R.id.item_listview);
                    listView.setAdapter(new WeightAdapter(context, discountArrayList));
                    final AlertDialog alertDialog = builder.create();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // After a pick, the row's saving, weight, price and tax labels are
                            // redrawn from the chosen entry by the same rules used when binding.
                            alertDialog.dismiss();
                            if (discountArrayList.get(i).getSave().equals("false")) {
                                holder.discountTextView.setVisibility(View.GONE);
                                holder.saveTextView.setVisibility(View.GONE);
                            } else {
                                holder.discountTextView.setVisibility(View.VISIBLE);
                                holder.discountTextView.setText(discountArrayList.get(i).getOffer());
                                holder.saveTextView.setVisibility(View.VISIBLE);
                                holder.saveTextView.setText(context.getString(R.string.save) + " " + discountArrayList.get(i).getSave());
                            }
                            holder.weightTextView.setText(discountArrayList.get(i).getWeight() + " " + discountArrayList.get(i).getUnit());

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
                            // The chosen option's quantity becomes the pending count. If the cart
                            // holds fewer items, the button offers that count, and the next add
                            // click sets the quantity to it. Example: quantity 2 and option "5"
                            // show the button with 5; quantity 6 keeps the count controls.
                            holder.itemToAdd = Integer.parseInt(discountArrayList.get(i).getQuantity());
                            if (holder.quantity < holder.itemToAdd) {
                                holder.addCartTextView.setVisibility(View.VISIBLE);
                                holder.quantityLayout.setVisibility(View.GONE);
                                holder.addCartTextView.setText(discountArrayList.get(i).getQuantity() + " " + context.getString(R.string.add));
                            } else {
                                if (holder.quantity > 0) {
                                    holder.quantityTextView.setText(String.valueOf(holder.quantity));
                                    holder.addCartTextView.setVisibility(View.GONE);
                                    holder.quantityLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Reached when the cart is empty and the option's count is 0,
                                    // so a plain add-to-cart button is shown.
                                    holder.addCartTextView.setVisibility(View.VISIBLE);
                                    holder.quantityLayout.setVisibility(View.GONE);
                                    holder.addCartTextView.setText(R.string.add_to_cart);
                                }
                            }
                            holder.weightSpinner.setText(discountArrayList.get(i).getWeight() + " " + discountArrayList.get(i).getUnit());
                        }
                    });
                    // The dialog's animation style and transparent background are set on its
                    // window before show.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
            });
        }

        // Only the exact string "true" shows the red icon.
        if (bestSellerProduct.get(position).getWishlist().equals("true")) {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
        } else {
            holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
        }

        holder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkManager.isConnected(context)) {
                    // The call to make is chosen from the Product's stored wishlist string; a
                    // value other than "true" or "false" calls neither method but still runs the
                    // transition.
                    if (bestSellerProduct.get(position).getWishlist().equals("false")) {
                        ((NotificationProductListActivity) context).addWishlist(bestSellerProduct.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
                    } else if (bestSellerProduct.get(position).getWishlist().equals("true")) {
                        ((NotificationProductListActivity) context).removeWishlist(bestSellerProduct.get(position).getProduct_id());
                        holder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                    }
                    TransitionManager.beginDelayedTransition(holder.frameLayout);
                } else {
                    Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This runs last on purpose: when the customer-price config is on and no user id is
        // stored, it hides the price, discount, saving and weight views even if the steps above
        // made them visible.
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
        return bestSellerProduct.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID unless stable ids are set
        // up.
        return super.getItemId(position);
    }

    /**
     * Views are filled by ButterKnife.bind in the constructor; the two ints hold row state that
     * the click listeners created in onBindViewHolder read and change.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.image1)
        ImageView imageView;
        @BindView(R.id.dff_imageview)
        ImageView dffImageView;
        @BindView(R.id.plus_textview)
        ImageView addImageView;
        @BindView(R.id.minus_textview)
        ImageView minusImageView;
        @BindView(R.id.clean_layout)
        LinearLayout cleanLayout;
        @BindView(R.id.product_name_textview)
        TextView nameTextView;
        @BindView(R.id.dff_textview)
        TextView dffTextView;
        @BindView(R.id.tax_textview)
        TextView taxTextView;
        @BindView(R.id.weight_textview)
        TextView weightTextView;
        @BindView(R.id.stock_textview)
        TextView stockTextView;
        @BindView(R.id.price_textview)
        TextView priceTextView;
        @BindView(R.id.quantity_textview)
        TextView quantityTextView;
        @BindView(R.id.add_cart_textview)
        TextView addCartTextView;
        @BindView(R.id.weight_spinner)
        TextView weightSpinner;
        @BindView(R.id.save_textview)
        TextView saveTextView;
        @BindView(R.id.discount_textview)
        TextView discountTextView;
        @BindView(R.id.special_price_textview)
        TextView specialPriceTextView;
        @BindView(R.id.ratingbar)
        RatingBar ratingBar;
        @BindView(R.id.weight_spinner_layout)
        LinearLayout weightSpinnerLinearLayout;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.quantity_layout)
        LinearLayout quantityLayout;
        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;
        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        /**
         * quantity is the cart count shown in the row; itemToAdd is the count of the weight option
         * picked in the dialog, and 0 when no option is pending.
         */
        int quantity = 0;
        int itemToAdd = 0;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row; binding fails if any id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
