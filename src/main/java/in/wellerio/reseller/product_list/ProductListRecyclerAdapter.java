/*
 * Feeds a RecyclerView from a list of Product entries, drawing each as either a product card or a
 * block of category tags, chosen per position by the product's TYPE. Product cards show image,
 * prices, stock, a cleaning badge, rating, wishlist state and a cart quantity control. Their
 * clicks send cart and wishlist changes through the hosting BaseActivity and set a progress flag
 * on the Product so the spinner survives rebinding. A weight dialog offers the product's own
 * values plus its Discount entries; picking one changes the shown price and the quantity the add
 * button will set. Category blocks wrap tags into rows that open ProductListActivity, and the
 * context is cast to Activity and BaseActivity, so it must be one.
 */
package in.wellerio.reseller.product_list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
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

/**
 * Holds the caller's list by reference, so flags set on a Product here, such as progress
 * visibility, are seen by the caller and by later binds of the same position.
 */
public class ProductListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position in every bind and click handler; its size is the item count.
     */
    private ArrayList<Product> productPojos;
    private Context context;
    /**
     * Assigned only in onCreateViewHolder and read in onBindViewHolder; binding works because
     * RecyclerView creates a holder before it binds one.
     */
    private AppPreference preference;
    private Typeface typeface;
    private Typeface typefaceBold;
    /**
     * View type for product cards; getItemViewType returns it for every Product whose TYPE is not
     * CATEGORY_TYPE.
     */
    public static final int PRODUCT_TYPE = 1;
    public static final int CATEGORY_TYPE = 2;

    /**
     * Both typefaces are fetched once from ApplicationManager and reused for every bind instead of
     * per row.
     */
    public ProductListRecyclerAdapter(Context context, ArrayList<Product> productPojos) {
        this.productPojos = productPojos;
        this.context = context;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    /**
     * Product rows get the list or grid layout depending on the preference at the moment the
     * holder is created; both layouts feed the same ViewHolder, so they must share its view ids.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh AppPreference per creation means a changed grid setting affects holders created
        // afterwards, while existing holders keep their inflated layout.
        preference = new AppPreference(context);

        if (viewType == PRODUCT_TYPE) {
            if (!preference.isGridLayout()) {
                View  itemView= LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);
                return new ViewHolder(itemView);
            } else if (preference.isGridLayout()){

                View itemView = LayoutInflater.from(context).inflate(R.layout.product_grid_item, parent, false);
                return new ViewHolder(itemView);
            }
        } else if (viewType == CATEGORY_TYPE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.category_list_item, parent, false);
            return new CategoryViewHolder(itemView);
        }

        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Rebuilds the whole row on each bind, including every click listener, so a recycled holder
     * never keeps handlers from the product it showed before; handlers capture this position and
     * read the Product at it when clicked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductListRecyclerAdapter.ViewHolder) {

            final ViewHolder viewHolder = (ViewHolder) holder;

            // The image address passes through Utils.replaceSpaceInUrl before parsing, and the
            // placeholder drawable is shown while Picasso loads it.
            Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(productPojos.get(position).getImage()))).placeholder(R.drawable.ic_placeholder).into(viewHolder.imageView);

            viewHolder.nameTextView.setText(productPojos.get(position).getName());
            // Label is weight, a space, then unit; weight "500" with unit "g" shows "500 g".
            viewHolder.weightTextView.setText(productPojos.get(position).getWeight() + " " + productPojos.get(position).getUnit());

            viewHolder.specialPriceTextView.setTypeface(typefaceBold, Typeface.BOLD);
            viewHolder.discountTextView.setTypeface(typeface, Typeface.BOLD);
            viewHolder.nameTextView.setTypeface(typeface, Typeface.BOLD);

            // A Special value of "false" means no special price, so only Price is shown in the
            // bold view; otherwise Special goes in the bold view and Price is shown struck through
            // beside it, e.g. price "100" and special "80".
            if (productPojos.get(position).getSpecial().equals("false")) {
                viewHolder.priceTextView.setVisibility(View.GONE);
                viewHolder.specialPriceTextView.setText(productPojos.get(position).getPrice());
            } else {
                viewHolder.priceTextView.setVisibility(View.VISIBLE);
                viewHolder.specialPriceTextView.setText(productPojos.get(position).getSpecial());
                viewHolder.priceTextView.setText(productPojos.get(position).getPrice());
                // The strike-through flag is ORed in and not removed in the other branch, where
                // the view is hidden instead, so a recycled struck view does not appear.
                viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Stock "true" shows the cart controls in frameLayout; any other value hides them and
            // shows the Stock string itself as the message.
            if (productPojos.get(position).getStock().equals("true")) {
                viewHolder.stockLinearLayout.setVisibility(View.GONE);
                viewHolder.frameLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.frameLayout.setVisibility(View.GONE);
                viewHolder.stockLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.stockTextView.setText(productPojos.get(position).getStock());
            }

            // Dff_cleaned "1" and "2" pick the badge icon and its label; every other value hides
            // the badge block.
            if (productPojos.get(position).getDff_cleaned().equals("1")) {
                viewHolder.cleanLayout.setVisibility(View.VISIBLE);
                Picasso.get().load("http://shop.example/v8/image/icon/verified-protection.png").into(viewHolder.dffImageView);
                viewHolder.dffTextView.setText("Cleaned");
            } else if (productPojos.get(position).getDff_cleaned().equals("2")) {
                viewHolder.cleanLayout.setVisibility(View.VISIBLE);
                Picasso.get().load("http://shop.example/v8/image/icon/verified-n-protection.png").into(viewHolder.dffImageView);
                viewHolder.dffTextView.setText("Checked");
            } else {
                viewHolder.cleanLayout.setVisibility(View.GONE);
            }

            // Quantity is the cart count stored as text on the Product and must parse as an int or
            // parseInt throws; itemToAdd is cleared so a weight choice made for a previous product
            // does not carry over.
            viewHolder.quantity = Integer.parseInt(productPojos.get(position).getQuantity());
            viewHolder.itemToAdd = 0;

            // Save "false" hides both savings labels; otherwise Offer fills the discount label and
            // the save string is followed by two spaces and the Save value.
            if (productPojos.get(position).getSave().equals("false")) {
                viewHolder.discountTextView.setVisibility(View.GONE);
                viewHolder.saveTextView.setVisibility(View.GONE);
            } else {
                viewHolder.discountTextView.setVisibility(View.VISIBLE);
                viewHolder.discountTextView.setText(productPojos.get(position).getOffer());
                viewHolder.saveTextView.setVisibility(View.VISIBLE);
                viewHolder.saveTextView.setText(context.getString(R.string.save) + "  " + productPojos.get(position).getSave());
            }

            viewHolder.quantityTextView.setText(String.valueOf(viewHolder.quantity));

            // A positive cart count shows the plus/minus stepper; zero shows the plain add-to-cart
            // button.
            if (viewHolder.quantity > 0) {
                viewHolder.addCartTextView.setVisibility(View.GONE);
                viewHolder.quantityLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                viewHolder.addCartTextView.setText(R.string.add_to_cart);
                viewHolder.quantityLayout.setVisibility(View.GONE);
            }

            // Rating "0" hides the bar; any other value is parsed as a float, so "3.5" fills three
            // and a half stars, and the bar is tinted amber with a SRC_ATOP color filter.
            if (productPojos.get(position).getRating().equals("0")) {
                viewHolder.ratingBar.setVisibility(View.GONE);
            } else {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setRating(Float.parseFloat(productPojos.get(position).getRating()));

                viewHolder.ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_ATOP);
            }

            // The flag lives on the Product rather than the holder, so a pending cart request
            // keeps its spinner when the row is rebound; INVISIBLE keeps the spinner's layout
            // space.
            if (productPojos.get(position).getProgressBarVisible()) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            if (productPojos.get(position).getWishlist().equals("true")) {
                viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
            } else {
                viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
            }

            // Needs a connection; chooses add or remove from the Product's wishlist string and
            // switches the icon at once, before anything comes back from the BaseActivity call,
            // and animates the change inside frameLayout.
            viewHolder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(context)) {
                        if (productPojos.get(position).getWishlist().equals("false")) {
                            ((BaseActivity) context).addWishlistProduct(context, productPojos.get(position).getProduct_id());
                            viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
                        } else if (productPojos.get(position).getWishlist().equals("true")) {
                            ((BaseActivity) context).removeWishlistProduct(context, productPojos.get(position).getProduct_id());
                            viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                        }

                        TransitionManager.beginDelayedTransition(viewHolder.frameLayout);
                    } else {
                        Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Two paths: if the weight dialog set itemToAdd, the cart count becomes that pack
            // count and the product is added when Cart_id is "0" or its cart entry edited
            // otherwise; if not, the count goes up by one and addCartProduct is sent. Example:
            // count 0 and no choice gives count 1; count 2 after choosing a pack of 5 gives count
            // 5.
            viewHolder.addCartTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(context)) {
                        if (viewHolder.itemToAdd > 0) {
                            viewHolder.quantity = viewHolder.itemToAdd;
                            // itemToAdd is cleared after use so the next press falls back to
                            // adding one.
                            viewHolder.itemToAdd = 0;

                            if (productPojos.get(position).getCart_id().equals("0")) {
                                ((BaseActivity) context).addCartProduct(productPojos.get(position).getProduct_id(), String.valueOf(viewHolder.quantity));
                            } else {
                                ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(viewHolder.quantity));
                            }
                        } else {
                            viewHolder.quantity++;
                            ((BaseActivity) context).addCartProduct(productPojos.get(position).getProduct_id(), String.valueOf(viewHolder.quantity));
                        }

                        // After sending, the row swaps to the stepper and shows the spinner, and
                        // the Product flag is set so a rebind keeps showing it.
                        TransitionManager.beginDelayedTransition(viewHolder.frameLayout);
                        viewHolder.addCartTextView.setVisibility(View.GONE);
                        viewHolder.quantityLayout.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);

                        productPojos.get(position).setProgressBarVisible(true);
                    } else {
                        Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Raises the count by one but never past 100; at 100 the edit request is still sent
            // with 100, always through editCartProduct with the current Cart_id.
            viewHolder.addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(context)) {
                        if (viewHolder.quantity < 100) {
                            viewHolder.quantity++;
                        }

                        productPojos.get(position).setProgressBarVisible(true);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(viewHolder.quantity));
                    } else {
                        Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Lowers the count but never below 0; reaching 0 switches back to the add button, and
            // the edit request is sent with "0".
            viewHolder.minusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(context)) {
                        if (viewHolder.quantity > 0) {
                            viewHolder.quantity--;
                        }

                        if (viewHolder.quantity == 0) {
                            viewHolder.quantityLayout.setVisibility(View.GONE);
                            viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                            viewHolder.addCartTextView.setText(R.string.add_to_cart);
                        }

                        productPojos.get(position).setProgressBarVisible(true);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        ((BaseActivity) context).editCartProduct(productPojos.get(position).getCart_id(), String.valueOf(viewHolder.quantity));
                    } else {
                        Toast.makeText(context, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Tapping the card opens ProductDetailsActivity with the product id under the
            // PRODUCT_ID extra.
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("PRODUCT_ID", productPojos.get(position).getProduct_id());
                    context.startActivity(intent);
                }
            });

            // With no Discount entries the plain weight label is shown; otherwise a weight picker
            // replaces it.
            if (productPojos.get(position).getDiscounts().length == 0) {
                viewHolder.weightSpinnerLinearLayout.setVisibility(View.GONE);
                viewHolder.weightSpinner.setVisibility(View.GONE);
                viewHolder.weightTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.weightSpinnerLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.weightSpinner.setVisibility(View.VISIBLE);
                viewHolder.weightTextView.setVisibility(View.GONE);

                // Entry 0 is a Discount copied from the product's own fields, followed by its
                // Discount entries, so choosing the first row in the dialog restores the base
                // pricing.
                final ArrayList<Discount> discountArrayList = new ArrayList<>();
                Discount currentValues = new Discount();

                currentValues.setOffer(productPojos.get(position).getOffer());
                currentValues.setPrice(productPojos.get(position).getPrice());
                currentValues.setQuantity(productPojos.get(position).getQuantity());
                currentValues.setSave(productPojos.get(position).getSave());
                currentValues.setSpecial(productPojos.get(position).getSpecial());
                currentValues.setTax(productPojos.get(position).getTax());
                currentValues.setUnit(productPojos.get(position).getUnit());
                currentValues.setWeight(productPojos.get(position).getWeight());

                discountArrayList.add(currentValues);
                discountArrayList.addAll(Arrays.asList(productPojos.get(position).getDiscounts()));

                // The picker starts on entry 0, the product's own weight and unit.
                viewHolder.weightSpinner.setText(discountArrayList.get(0).getWeight() + " " + discountArrayList.get(0).getUnit());

                // Each tap builds a new dialog over the same list, wrapped in a WeightAdapter.
                viewHolder.weightSpinnerLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder listDialog = new AlertDialog.Builder(context);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflated with a null root because the dialog supplies the parent; the
                        // annotation silences the lint warning about that.
                        @SuppressLint("InflateParams") final View listView = inflater.inflate(R.layout.spinner_item, null, false);
                        listDialog.setView(listView);

                        final ListView listViewAdapter = listView.findViewById(R.id.item_listview);
                        listViewAdapter.setAdapter(new WeightAdapter(context, discountArrayList));

                        // The dialog is created before the item listener is set so that listener
                        // can dismiss it.
                        final AlertDialog alertDialog = listDialog.create();

                        listViewAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Here position is the tapped row in the dialog list, not the
                                // adapter position, and every read uses discountArrayList; the
                                // savings, weight and price views are refreshed with the same
                                // rules used in the bind.
                                alertDialog.dismiss();

                                if (discountArrayList.get(position).getSave().equals("false")) {
                                    viewHolder.discountTextView.setVisibility(View.GONE);
                                    viewHolder.saveTextView.setVisibility(View.GONE);
                                } else {
                                    viewHolder.discountTextView.setVisibility(View.VISIBLE);
                                    viewHolder.discountTextView.setText(discountArrayList.get(position).getOffer());
                                    viewHolder.saveTextView.setVisibility(View.VISIBLE);
                                    viewHolder.saveTextView.setText(context.getString(R.string.save) + " " + discountArrayList.get(position).getSave());
                                }

                                viewHolder.weightTextView.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());

                                if (discountArrayList.get(position).getSpecial().equals("false")) {
                                    viewHolder.priceTextView.setVisibility(View.GONE);
                                    viewHolder.specialPriceTextView.setText(discountArrayList.get(position).getPrice());
                                } else {
                                    viewHolder.priceTextView.setVisibility(View.VISIBLE);
                                    viewHolder.specialPriceTextView.setText(discountArrayList.get(position).getSpecial());
                                    viewHolder.priceTextView.setText(discountArrayList.get(position).getPrice());
                                    viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }

                                // itemToAdd takes the chosen entry's quantity. If the cart count
                                // is below it, the add button shows that quantity plus the add
                                // string and pressing it sets the count to it. Example: count 2
                                // and entry "5" gives a "5" button that sets 5. Picking entry 0
                                // copies the product's own quantity, equal to the count, so it
                                // falls to the stepper when positive or to plain add-to-cart at
                                // zero.
                                viewHolder.itemToAdd = Integer.parseInt(discountArrayList.get(position).getQuantity());

                                if (viewHolder.quantity < viewHolder.itemToAdd) {
                                    viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                                    viewHolder.quantityLayout.setVisibility(View.GONE);
                                    viewHolder.addCartTextView.setText(discountArrayList.get(position).getQuantity() + " " + context.getString(R.string.add));
                                } else if (viewHolder.quantity > 0) {
                                    viewHolder.quantityTextView.setText(String.valueOf(viewHolder.quantity));
                                    viewHolder.addCartTextView.setVisibility(View.GONE);
                                    viewHolder.quantityLayout.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                                    viewHolder.quantityLayout.setVisibility(View.GONE);
                                    viewHolder.addCartTextView.setText(R.string.add_to_cart);
                                }

                                viewHolder.weightSpinner.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());
                            }
                        });

                        // Applies the dialog animation style and a transparent window so only the
                        // inflated layout's own background is drawn; getWindow is non-null here
                        // because the dialog was already created.
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                    }
                });
            }

            // When customer pricing is configured and no user id is stored, all price, weight and
            // savings views are hidden; this runs after every other visibility setting in the
            // bind, so it overrides them and must stay last.
            if (preference.isConfigCustomerPrice()) {
                if (preference.getUserid() == null) {
                    viewHolder.priceTextView.setVisibility(View.GONE);
                    viewHolder.specialPriceTextView.setVisibility(View.GONE);
                    viewHolder.discountTextView.setVisibility(View.GONE);
                    viewHolder.weightSpinnerLinearLayout.setVisibility(View.GONE);
                    viewHolder.weightTextView.setVisibility(View.GONE);
                    viewHolder.saveTextView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ProductListRecyclerAdapter.CategoryViewHolder) {
            // Category rows lay their tags out by hand into horizontal rows inside tagView,
            // rebuilt from scratch on each bind.
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.shopByTextView.setTypeface(typefaceBold);

            // Clears rows left from a previous bind of this recycled holder; tagView is then
            // empty, so the first row is always added.
            categoryViewHolder.tagView.removeAllViews();

            final LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(parentParams);
            if (categoryViewHolder.tagView.getChildCount() <= 0) {
                categoryViewHolder.tagView.addView(rootLayout);
            }

            // One params object, drawable and text color are shared by every tag created in this
            // bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(4, 8, 4, 4);
            final Drawable drawable = context.getResources().getDrawable(R.drawable.search_background);
            int color = context.getResources().getColor(R.color.text_color);
            // Screen width is the limit each row is tested against; the context is cast to
            // Activity to reach its WindowManager, using Display.getSize on API 13 and later and
            // DisplayMetrics before that.
            WindowManager manager = ((Activity) context).getWindowManager();
            int windowWidth;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();
                manager.getDefaultDisplay().getSize(point);
                windowWidth = point.x;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                windowWidth = metrics.widthPixels;
            }

            // Each category name becomes a clickable tag placed into the first existing row that
            // passes the width test, or into a new row after the last one.
            try {
                for (int i = 0; i < productPojos.get(position).getCategories().size(); i++) {
                    String str = productPojos.get(position).getCategories().get(i).getCategoryName();

                    // A new TextView is made for each row tried, but it is added only when a
                    // branch below accepts it, and the loop then breaks.
                    for (int j = 0; j < categoryViewHolder.tagView.getChildCount(); j++) {
                        LinearLayout nextChild = (LinearLayout) categoryViewHolder.tagView.getChildAt(j);
                        final TextView textView = new TextView(context);

                        textView.setTypeface(typefaceBold);
                        textView.setText(str);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(16, 16, 16, 16);
                        textView.setBackground(drawable);
                        textView.setSingleLine(true);
                        textView.setTextColor(color);
                        textView.setEllipsize(TextUtils.TruncateAt.END);

                        // The loop index is copied into a final local so the anonymous click
                        // listener can capture it.
                        final int finalI = i;

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tag click opens ProductListActivity for that category, passing
                                // its name and id as extras.
                                Intent intent = new Intent(context, ProductListActivity.class);

                                intent.putExtra("categoryName", productPojos.get(position).getCategories().get(finalI).getCategoryName());
                                intent.putExtra("categoryId", productPojos.get(position).getCategories().get(finalI).getCategoryId());
                                context.startActivity(intent);
                            }
                        });

                        // measure(0, 0) measures with an unspecified size, giving the row's
                        // natural width of the tags it already holds.
                        nextChild.measure(0, 0);
                        int availableWidth = windowWidth - nextChild.getMeasuredWidth();
                        // Put the tag into this row if there is room, otherwise open a new row after the last one
                        try {
                            // A row accepts the tag when the window width minus the row width
                            // exceeds the row width, i.e. the row is narrower than half the
                            // window. Example: window 1080 and row 400 leaves 680, so the tag is
                            // added; a row of 600 leaves 480 and is skipped.
                            if (availableWidth > nextChild.getMeasuredWidth()) {
                                nextChild.addView(textView);
                                nextChild.invalidate();
                                break;
                            } else if (j == categoryViewHolder.tagView.getChildCount() - 1 && availableWidth < nextChild.getMeasuredWidth()) {
                                final LinearLayout theNextChild = new LinearLayout(context);
                                theNextChild.setOrientation(LinearLayout.HORIZONTAL);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                theNextChild.setLayoutParams(params);
                                theNextChild.addView(textView);

                                categoryViewHolder.tagView.addView(theNextChild);
                                theNextChild.invalidate();
                                break;
                            }
                        } catch (Exception e) {
                            // Errors while placing one tag are printed and reported to
                            // Crashlytics, and the loop moves on to the next row.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            } catch (Exception e) {
                // An error outside the per-row block, such as in reading categories, stops the
                // remaining tags but is still reported instead of crashing the bind.
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            categoryViewHolder.tagView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // Counts both product and category entries, since both live in the same list.
        return productPojos.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView, which returns NO_ID unless stable ids are enabled.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only a TYPE equal to CATEGORY_TYPE gives a category row; every other value, including
        // unknown ones, is drawn as a product.
        if (productPojos.get(position).getTYPE() == CATEGORY_TYPE) {
            return CATEGORY_TYPE;
        }

        return PRODUCT_TYPE;
    }

    /**
     * Views are bound by ButterKnife in the constructor. quantity and itemToAdd are per-holder UI
     * state, so onBindViewHolder resets them when the holder is recycled.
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

        @BindView(R.id.clean_layout)
        LinearLayout cleanLayout;

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        @BindView(R.id.progressbar)
        ProgressBar progressBar;

        @BindView(R.id.dff_imageview)
        ImageView dffImageView;

        @BindView(R.id.dff_textview)
        TextView dffTextView;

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

        @BindView(R.id.stock_textview)
        TextView stockTextView;

        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;

        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;

        /**
         * quantity is reloaded from the Product on each bind; itemToAdd is set only by the weight
         * dialog and cleared on each bind and by the add button.
         */
        int quantity = 0;
        int itemToAdd = 0;

        ViewHolder(View itemView) {
            // ButterKnife.bind fills the annotated fields and throws if the inflated layout lacks
            // any of their ids, so a broken layout fails when the holder is created rather than
            // later in a bind.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for category blocks; its two views are found with findViewById rather than
     * ButterKnife.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container whose children are the horizontal tag rows built in onBindViewHolder; the bind
         * casts each child to LinearLayout.
         */
        LinearLayout tagView;

        TextView shopByTextView;

        CategoryViewHolder(View itemView) {
            super(itemView);

            tagView = itemView.findViewById(R.id.tagView);
            shopByTextView = itemView.findViewById(R.id.shop_by_textview);
        }
    }
}
