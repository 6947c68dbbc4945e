/*
 * Supplies the rows of a RecyclerView product list: product rows, category-tag rows and loading
 * rows. It also forwards cart and wishlist actions to the host AllProductListActivity.
 * getItemViewType picks the row kind from each list entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and attaches click handlers. The adapter keeps
 * the caller's list, not a copy, and product rows write itemToAdd and progress-bar flags back into
 * their Product, so a rebind restores that state. Paging uses a scroll listener that fires
 * onLoadMore once and then stays quiet until setLoaded() is called.
 */
package in.wellerio.reseller.product_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.transition.TransitionManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import in.wellerio.reseller.OnLoadMoreListener;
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
 * Unchecked warnings are suppressed because the weight-option list is built as a raw ArrayList and
 * each element is cast to Discount where it is used.
 */
@SuppressWarnings("unchecked")
class AllProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Always an AllProductListActivity, since that is the constructor's parameter type; the click
     * handlers rely on this when they cast it to call addCart, editCart, addWishlist and
     * removeWishlist.
     */
    private Activity activity;
    /**
     * The caller's own list, indexed directly by adapter position. A null element stands for a
     * loading row.
     */
    private ArrayList<Product> producPojos;
    private Typeface typeface;
    /**
     * True from the moment a load-more request fires until setLoaded() is called; while true,
     * scrolling triggers nothing.
     */
    private boolean isLoading;
    /**
     * A load is requested once the last visible row is within this many positions of the item
     * count.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM =0;
    private static final int VIEW_TYPE_LOADING=1;
    private static final int VIEW_TYPE_CATEGORY=2;
    /**
     * Rebuilt on every onCreateViewHolder call; onBindViewHolder reads it too, which works because
     * a holder is always created before it is bound.
     */
    private AppPreference preference;
    private Typeface typefaceBold;

    public AllProductRecyclerAdapter(RecyclerView mRecyclerView,ArrayList<Product> producPojos,AllProductListActivity activity){
        this.producPojos=producPojos;
        this.activity=activity;
        typefaceBold= ApplicationManager.getInstance().getBoldTypeface();
        typeface=ApplicationManager.getInstance().getTypeface();
        // The layout manager must already be set on the RecyclerView, and it must be a
        // LinearLayoutManager or a subclass such as GridLayoutManager; the listener needs
        // findLastVisibleItemPosition.
        final LinearLayoutManager linearLayoutManager= (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount=linearLayoutManager.getItemCount();
                lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 40 items and the last visible row at index 35, 40 <= 35 + 5, so a
                // load fires; at index 34 it does not. isLoading is set even when no listener is
                // attached, so scrolls before setOnLoadListener can block loads until setLoaded().
                if (!isLoading && totalItemCount<=(lastVisibleItem+visibleThreshold)){
                    if (onLoadMoreListener!=null){
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading=true;
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; the scroll callback reads this field each time it fires.
     */
    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        preference = new AppPreference(activity);
        if (viewType==VIEW_TYPE_ITEM){
            // The grid or list choice is read when a holder is created, so rows created before a
            // preference change keep their old layout until new holders are made.
            if (!preference.isGridLayout()) {
                view = LayoutInflater.from(activity).inflate(R.layout.product_list_item, parent, false);
                return new ViewHolder(view);
            }else if (preference.isGridLayout()){
                view = LayoutInflater.from(activity).inflate(R.layout.product_grid_item, parent, false);
                return new ViewHolder(view);
            }
        }else if (viewType==VIEW_TYPE_LOADING){
            view=LayoutInflater.from(activity).inflate(R.layout.item_loading,parent,false);
            return new LoadingViewHolder(view);
        }else if (viewType==VIEW_TYPE_CATEGORY){
            view=LayoutInflater.from(activity).inflate(R.layout.category_list_item,parent,false);
            return new CategoryViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // itemPosition is the holder's adapter position at bind time, and position is the bind
            // argument. Both are captured by the click handlers below, so each handler acts on the
            // index that was current when the row was bound.
            final int itemPosition = holder.getAdapterPosition();
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Spaces in the image URL are replaced before parsing. The placeholder shows until
            // Picasso finishes loading into this row's image.
            Picasso.get()
                    .load(Uri.parse(Utils.replaceSpaceInUrl(producPojos.get(itemPosition).getImage())))
                    .placeholder(R.drawable.ic_placeholder)
                    .into(viewHolder.imageView);
            viewHolder.productNameTextView.setTypeface(typeface, Typeface.BOLD);
            viewHolder.productNameTextView.setText(producPojos.get(itemPosition).getName());
            viewHolder.weightTextView.setText(producPojos.get(itemPosition).getWeight() + " " + producPojos.get(itemPosition).getUnit());
            viewHolder.specialPriceTextView.setTypeface(typefaceBold, Typeface.BOLD);
            viewHolder.discountTextView.setTypeface(typeface, Typeface.BOLD);
            // The literal string "false" in special means no special price, so the base price is
            // the main price. Otherwise the special price is shown as the main price and the base
            // price is shown struck through beside it.
            if (producPojos.get(itemPosition).getSpecial().equals("false")) {
                viewHolder.priceTextView.setVisibility(View.GONE);
                viewHolder.specialPriceTextView.setText(producPojos.get(itemPosition).getPrice());
            } else {
                viewHolder.priceTextView.setVisibility(View.VISIBLE);
                viewHolder.specialPriceTextView.setText(producPojos.get(itemPosition).getSpecial());
                viewHolder.priceTextView.setText(producPojos.get(itemPosition).getPrice());
                viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // A stock value of "true" shows the cart controls in frameLayout. Any other value is
            // shown as the stock message itself, and the cart controls are hidden.
            if (producPojos.get(position).getStock().equals("true")) {
                viewHolder.stockLinearLayout.setVisibility(View.GONE);
                viewHolder.frameLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.frameLayout.setVisibility(View.GONE);
                viewHolder.stockLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.stockTextView.setText(producPojos.get(position).getStock());
            }

            // dff_cleaned codes "1" and "2" each pick a badge image and label; any other value
            // hides the badge row.
            if (producPojos.get(itemPosition).getDff_cleaned().equals("1")) {
                viewHolder.cleanLayout.setVisibility(View.VISIBLE);
                Picasso.get().load("http://shop.example/v8/image/icon/verified-protection.png")
                        .into(viewHolder.dffImageView);
                viewHolder.dffTextView.setText("Cleaned");
            } else if (producPojos.get(itemPosition).getDff_cleaned().equals("2")) {
                viewHolder.cleanLayout.setVisibility(View.VISIBLE);
                Picasso.get().load("http://shop.example/v8/image/icon/verified-n-protection.png")
                        .into(viewHolder.dffImageView);
                viewHolder.dffTextView.setText("Checked");
            } else {
                viewHolder.cleanLayout.setVisibility(View.GONE);
            }

            // The count shown in the stepper and sent to addCart or editCart. parseInt throws
            // NumberFormatException if getQuantity() is not an integer string.
            viewHolder.quantity = Integer.parseInt(producPojos.get(itemPosition).getQuantity());

            // A save value of "false" hides both the offer label and the save label; otherwise the
            // offer text is shown and the save amount follows the save string.
            if (producPojos.get(itemPosition).getSave().equals("false")) {
                viewHolder.discountTextView.setVisibility(View.GONE);
                viewHolder.saveTextView.setVisibility(View.GONE);
            } else {
                viewHolder.discountTextView.setVisibility(View.VISIBLE);
                viewHolder.discountTextView.setText(producPojos.get(itemPosition).getOffer());
                viewHolder.saveTextView.setVisibility(View.VISIBLE);
                viewHolder.saveTextView.setText(activity.getString(R.string.save) + " " + producPojos.get(itemPosition).getSave());
            }

            // A rating of "0" hides the bar. Otherwise the string is parsed as a float, so "3.5"
            // shows three and a half stars, and the stars are tinted amber on every bind.
            if (producPojos.get(itemPosition).getRating().equals("0")) {
                viewHolder.ratingBar.setVisibility(View.GONE);
            } else {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setRating(Float.parseFloat(producPojos.get(itemPosition).getRating()));
                viewHolder.ratingBar.getProgressDrawable()
                        .setColorFilter(Color.parseColor("#FFC107"), PorterDuff.Mode.SRC_ATOP);
            }

            // With a quantity above zero, the stepper shows and any pending pack size is dropped
            // from the holder. Otherwise the add button shows. If the Product stores an itemToAdd
            // chosen in the weight dialog, the button is labelled with it: itemToAdd 3 gives "3"
            // followed directly by the add string.
            if (viewHolder.quantity > 0) {
                viewHolder.itemToAdd = 0;
                viewHolder.quantityTextView.setText(String.valueOf(viewHolder.quantity));
                viewHolder.addCartTextView.setVisibility(View.GONE);
                viewHolder.quantityLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemToAdd =producPojos.get(position).getItemToAdd();
                viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                viewHolder.quantityLayout.setVisibility(View.GONE);
                if (viewHolder.itemToAdd > 0) {
                    viewHolder.quantityTextView.setText(String.valueOf(viewHolder.itemToAdd));
                    viewHolder.addCartTextView.setText(viewHolder.itemToAdd + activity.getString(R.string.add));
                } else {
                    viewHolder.quantityTextView.setText(String.valueOf(viewHolder.quantity));
                    viewHolder.addCartTextView.setText(R.string.add_to_cart);
                }
            }

            // The flag is kept on the Product so a spinner started by a click is still shown when
            // the row is rebound. Any value other than true leaves the spinner INVISIBLE, which
            // still reserves its space.
            if (producPojos.get(itemPosition).getProgressBarVisible()) {
                viewHolder.progressbar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.progressbar.setVisibility(View.INVISIBLE);
            }
            // If a pack size is pending, it becomes the quantity: addCart is used when the cart id
            // is "0", editCart otherwise. If none is pending, the quantity rises by one and
            // addCart is called. Example: quantity 0 with itemToAdd 5 sends "5"; quantity 0 with
            // itemToAdd 0 sends "1".
            viewHolder.addCartTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkManager.isConnected(activity)) {
                        if (viewHolder.itemToAdd > 0) {
                            viewHolder.quantity = viewHolder.itemToAdd;
                            viewHolder.itemToAdd = 0;
                            // Clearing the stored pack size keeps a later rebind from labelling
                            // the add button with it again.
                            producPojos.get(position).setItemToAdd(viewHolder.itemToAdd);
                            if (producPojos.get(itemPosition).getCart_id().equals("0")) {
                                ((AllProductListActivity)activity).addCart(producPojos.get(itemPosition).getProduct_id(), String.valueOf(viewHolder.quantity));
                            } else {
                                ((AllProductListActivity)activity).editCart(producPojos.get(itemPosition).getCart_id(),
                                        String.valueOf(viewHolder.quantity));
                            }
                        } else {
                            viewHolder.quantity = viewHolder.quantity + 1;
                            ((AllProductListActivity)activity).addCart(producPojos.get(itemPosition).getProduct_id(),
                                    String.valueOf(viewHolder.quantity));
                        }
                        // Animates the change from the add button to the stepper inside
                        // frameLayout.
                        TransitionManager.beginDelayedTransition(viewHolder.frameLayout);
                        viewHolder.addCartTextView.setVisibility(View.GONE);
                        viewHolder.quantityLayout.setVisibility(View.VISIBLE);
                        viewHolder.progressbar.setVisibility(View.VISIBLE);
                        producPojos.get(itemPosition).setProgressBarVisible(true);
                    } else {
                        Toast.makeText(activity, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            viewHolder.plusTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(activity)) {
                        if(NetworkManager.isConnected(activity)) {

                            // The quantity stops rising at 100; at the cap, editCart is still sent
                            // with the same quantity.
                            if (viewHolder.quantity < 100) {
                                viewHolder.quantity = viewHolder.quantity + 1;
                            }
                            viewHolder.progressbar.setVisibility(View.VISIBLE);
                            producPojos.get(itemPosition).setProgressBarVisible(true);
                            ((AllProductListActivity)activity).editCart(producPojos.get(itemPosition).getCart_id(),
                                    String.valueOf(viewHolder.quantity));
                        }

                    } else {
                        Toast.makeText(activity, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            viewHolder.minusTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isConnected(activity)) {
                        // The quantity never drops below zero. At zero, the stepper is swapped
                        // back for the add button, and editCart is sent with "0".
                        if (viewHolder.quantity > 0) {
                            viewHolder.quantity = viewHolder.quantity - 1;
                        }
                        if (viewHolder.quantity == 0) {
                            viewHolder.quantityLayout.setVisibility(View.GONE);
                            viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                            viewHolder.addCartTextView.setText(R.string.add_to_cart);
                        }
                        viewHolder.progressbar.setVisibility(View.VISIBLE);
                        producPojos.get(itemPosition).setProgressBarVisible(true);
                        ((AllProductListActivity)activity).editCart(producPojos.get(itemPosition).getCart_id(),
                                String.valueOf(viewHolder.quantity));
                    } else {
                        Toast.makeText(activity, R.string.not_connected_internet,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Tapping anywhere on the row opens ProductDetailsActivity, with the product id in the
            // PRODUCT_ID extra.
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent productDetailsIntent = new Intent(activity,
                            ProductDetailsActivity.class);
                    productDetailsIntent.putExtra("PRODUCT_ID", producPojos.get(itemPosition).getProduct_id());
                    activity.startActivity(productDetailsIntent);
                }
            });

            // With no discount entries, only the plain weight text is shown. Otherwise a tappable
            // weight selector replaces it and opens a dialog of pack options.
            if (producPojos.get(itemPosition).getDiscounts().length == 0) {
                viewHolder.weightSpinnerLinearLayout.setVisibility(View.GONE);
                viewHolder.weightSpinner.setVisibility(View.GONE);
                viewHolder.weightTextView.setVisibility(View.VISIBLE);

            } else {
                viewHolder.weightSpinnerLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.weightSpinner.setVisibility(View.VISIBLE);
                viewHolder.weightTextView.setVisibility(View.GONE);
                // Option 0 is built from the product's own fields, followed by its discount
                // entries. Picking the first option in the dialog therefore restores the original
                // price, offer and pack.
                final ArrayList discountArrayList = new ArrayList<Discount>();
                Discount discount = new Discount();
                discount.setOffer(producPojos.get(itemPosition).getOffer());
                discount.setPrice(producPojos.get(itemPosition).getPrice());
                discount.setQuantity(producPojos.get(itemPosition).getQuantity());
                discount.setSave(producPojos.get(itemPosition).getSave());
                discount.setSpecial(producPojos.get(itemPosition).getSpecial());
                discount.setTax(producPojos.get(itemPosition).getTax());
                discount.setUnit(producPojos.get(itemPosition).getUnit());
                discount.setWeight(producPojos.get(itemPosition).getWeight());
                discountArrayList.add(discount);

                discountArrayList.addAll(Arrays.asList(producPojos.get(itemPosition).getDiscounts()));

                // The selector starts out labelled with the base pack, option 0.
                viewHolder.weightSpinner.setText(((Discount) discountArrayList.get(0)).getWeight() + " "
                        + ((Discount) discountArrayList.get(0)).getUnit());

                // A new dialog and WeightAdapter are built on each tap, both over the same option
                // list captured at bind time.
                viewHolder.weightSpinnerLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View view1 = inflater.inflate(R.layout.spinner_item, null, false);
                        builder.setView(view1);
                        ListView listView = (ListView) view1.findViewById(R.id.item_listview);
                        WeightAdapter weightAdapter = new WeightAdapter(
                                activity, discountArrayList);
                        listView.setAdapter(weightAdapter);
                        final AlertDialog alertDialog = builder.create();

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position1, long id) {
                                alertDialog.dismiss();

                                // The save and special checks repeat the bind-time rules for the
                                // chosen option, so the labels match what a bind would show for
                                // that pack.
                                if (((Discount) discountArrayList.get(position1)).getSave().equals("false")) {
                                    viewHolder.discountTextView.setVisibility(View.GONE);
                                    viewHolder.saveTextView.setVisibility(View.GONE);
                                } else {
                                    viewHolder.discountTextView.setVisibility(View.VISIBLE);
                                    viewHolder.discountTextView.setText(((Discount) discountArrayList.get(position1)).getOffer());
                                    viewHolder.saveTextView.setVisibility(View.VISIBLE);
                                    viewHolder.saveTextView.setText(activity.getString(R.string.save) + " "
                                            + ((Discount) discountArrayList.get(position1)).getSave());
                                }
                                viewHolder.weightTextView.setText(((Discount) discountArrayList.get(position1)).getWeight() + " "
                                        + ((Discount) discountArrayList.get(position1)).getUnit());


                                if (((Discount) discountArrayList.get(position1)).getSpecial().equals("false")) {
                                    viewHolder.priceTextView.setVisibility(View.GONE);
                                    viewHolder.specialPriceTextView.setText(((Discount) discountArrayList.get(position1)).getPrice());
                                } else {
                                    viewHolder.priceTextView.setVisibility(View.VISIBLE);
                                    viewHolder.specialPriceTextView.setText(((Discount) discountArrayList
                                            .get(position1)).getSpecial());
                                    viewHolder.priceTextView.setText(((Discount) discountArrayList
                                            .get(position1)).getPrice());
                                    viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }

                                // The chosen pack's quantity becomes the pending pack size. It is
                                // stored on the Product at the bind argument position, so a rebind
                                // shows it again.
                                viewHolder.itemToAdd = Integer.parseInt(((Discount) discountArrayList.get(
                                        position1)).getQuantity());
                                producPojos.get(position).setItemToAdd(viewHolder.itemToAdd);

                                // Example: cart quantity 2 with a 5-pack chosen shows the add
                                // button as "5" and the add string. Cart quantity 6 with a 5-pack
                                // keeps the stepper at 6. Quantity 0 with a pack quantity of 0
                                // shows the plain add-to-cart label.
                                if (viewHolder.quantity < viewHolder.itemToAdd) {
                                    viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                                    viewHolder.quantityLayout.setVisibility(View.GONE);
                                    viewHolder.addCartTextView.setText(((Discount) discountArrayList
                                            .get(position1)).getQuantity() + " " + activity.getString(R.string.add));
                                } else {
                                    if (viewHolder.quantity > 0) {
                                        viewHolder.quantityTextView.setText(String.valueOf(viewHolder.quantity));
                                        viewHolder.addCartTextView.setVisibility(View.GONE);
                                        viewHolder.quantityLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.addCartTextView.setVisibility(View.VISIBLE);
                                        viewHolder.quantityLayout.setVisibility(View.GONE);
                                        viewHolder.addCartTextView.setText(R.string.add_to_cart);
                                    }
                                }
                                viewHolder.weightSpinner.setText(((Discount) discountArrayList
                                        .get(position1)).getWeight() + " " + ((Discount) discountArrayList
                                        .get(position1)).getUnit());
                            }
                        });

                        // The window animation and transparent background are set on the created
                        // dialog before show().
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                    }
                });
            }

            // A wishlist value of "true" shows the red icon; any other value shows the gray one.
            if (producPojos.get(itemPosition).getWishlist().equals("true")) {
                viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
            } else {
                viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
            }

            // Whether to add or remove is decided from the Product's wishlist string, not from the
            // icon; only the icon is changed here. A value other than "false" or "true" makes a
            // tap do nothing beyond the transition.
            viewHolder.wishlist_imagebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("positionlog", String.valueOf(position));
                    Log.d("itempositionlog", String.valueOf(itemPosition));
                    if (NetworkManager.isConnected(activity)) {
                        if (producPojos.get(itemPosition).getWishlist().equals("false")) {
                            ((AllProductListActivity)activity).addWishlist(producPojos.get(itemPosition)
                                    .getProduct_id());
                            viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_red);
                        } else if (producPojos.get(itemPosition).getWishlist().equals("true")) {
                            ((AllProductListActivity)activity).removeWishlist(producPojos
                                    .get(itemPosition).getProduct_id());
                            viewHolder.wishlist_imagebutton.setImageResource(R.drawable.wishlist_gray);
                        }
                        TransitionManager.beginDelayedTransition(viewHolder.frameLayout);
                    } else {
                        Toast.makeText(activity, R.string.not_connected_internet,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // When isConfigCustomerPrice() is true and getUserid() is null, the price, discount,
            // save and weight views are all hidden. This runs last so it overrides the visibility
            // set above.
            if (preference.isConfigCustomerPrice() && preference.getUserid()==null){
                viewHolder.priceTextView.setVisibility(View.GONE);
                viewHolder.specialPriceTextView.setVisibility(View.GONE);
                viewHolder.discountTextView.setVisibility(View.GONE);
                viewHolder.weightSpinnerLinearLayout.setVisibility(View.GONE);
                viewHolder.weightTextView.setVisibility(View.GONE);
                viewHolder.saveTextView.setVisibility(View.GONE);
            }
        }else if (holder instanceof LoadingViewHolder){
            ((LoadingViewHolder)holder).progressBar.setIndeterminate(true);
        }else if (holder instanceof CategoryViewHolder){
            // Category rows lay their tags out as horizontal LinearLayouts stacked inside tagView.
            final CategoryViewHolder categoryViewHolder= (CategoryViewHolder) holder;
            categoryViewHolder.shopByTextView.setTypeface(typefaceBold);
            // All rows are removed on every bind so a recycled holder does not keep old tags. The
            // check below is then always true, and one empty first row is added.
            categoryViewHolder.tagView.removeAllViews();
            final LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT));
            if (categoryViewHolder.tagView.getChildCount() <= 0) {
                categoryViewHolder.tagView.addView(linearLayout);
            }
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins and padding here are raw pixels, not dp.
            layoutParams.setMargins(4, 8, 4, 4);
            final int color = activity.getResources().getColor(R.color.text_color);
            WindowManager windowManager = activity.getWindowManager();
            Point size = new Point();
            int width = 0;
            // The screen width in pixels is the limit used for row fitting: getSize on API 13 and
            // up, display metrics below that.
            if (Build.VERSION.SDK_INT >= 13) {
                windowManager.getDefaultDisplay().getSize(size);
                width = size.x;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
            }

            try {
                // For each category name, rows are tried in order and a new TextView is made for
                // each row tried. The tag goes into the first row whose measured width is under
                // half the screen, or into a new row appended when the last row is too wide.
                for (int j = 0; j < producPojos.get(position).getCategories().size(); j++) {
                    final String tag = producPojos.get(position).getCategories().get(j).getCategoryName();
                    for (int i =0;i< categoryViewHolder.tagView.getChildCount(); i++) {
                        LinearLayout layout = (LinearLayout) categoryViewHolder.tagView.getChildAt(i);
                        final TextView textView = new TextView(activity);
                        textView.setClickable(true);
                        textView.setTypeface(typefaceBold);
                        textView.setText(tag);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(16, 16, 16, 16);
                        textView.setBackground(activity.getResources().getDrawable(R.drawable.search_background));
                        textView.setSingleLine(true);
                        textView.setTextColor(color);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        // The loop index is copied to a final local so the click listener can
                        // capture it.
                        final int finalJ = j;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens ProductListActivity for the tapped category, passing its
                                // name and id as extras.
                                Intent productListIntent = new Intent(activity, ProductListActivity.class);
                                productListIntent.putExtra("categoryName", producPojos.get(position)
                                        .getCategories().get(finalJ).getCategoryName());
                                productListIntent.putExtra("categoryId", producPojos.get(position)
                                        .getCategories().get(finalJ).getCategoryId());
                                activity.startActivity(productListIntent);
                            }
                        });
                        // Put the tag into a row that still has room, or start a new row after the last one.
                        layout.measure(0, 0);
                        // Example: on a 1080 px screen, a row measuring 500 leaves 580, which is
                        // more than 500, so the tag is added; a row measuring 600 leaves 480, so a
                        // new row is started if it is the last one.
                        int remainingLayoutWidth = width - layout.getMeasuredWidth();
                        try {
                            if (remainingLayoutWidth > layout.getMeasuredWidth()) {
                                layout.addView(textView);
                                layout.invalidate();
                                // Stops the row scan for this tag; it also keeps the loop from
                                // visiting a row just appended, since the child count is re-read
                                // on every pass.
                                break;
                            } else if (i == categoryViewHolder.tagView.getChildCount() - 1 && remainingLayoutWidth < layout.getMeasuredWidth()) {
                                LinearLayout linearLayout1 = new LinearLayout(activity);
                                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                                try {
                                    linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    linearLayout1.addView(textView);
                                    categoryViewHolder.tagView.addView(linearLayout1);
                                    linearLayout1.invalidate();
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            categoryViewHolder.tagView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return producPojos == null ? 0 : producPojos.size();
    }

    /**
     * The owner calls this when a load-more request finishes, so the scroll listener can fire
     * again.
     */
    public void setLoaded(){
        isLoading=false;
    }

    /**
     * Holder for null list entries; its spinner is made indeterminate at bind time.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder{
        private ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is a loading row, getTYPE() 1 is a product row, and any other type value is
        // a category row.
        if (producPojos.get(position)==null){
            return VIEW_TYPE_LOADING;
        }
        else if (producPojos.get(position).getTYPE()==1){
            return VIEW_TYPE_ITEM;
        }else {

            return VIEW_TYPE_CATEGORY;
        }
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the default, which returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    /**
     * Holder for category rows; tagView holds the horizontal rows of tag labels built in
     * onBindViewHolder.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        LinearLayout tagView;
        TextView shopByTextView;
        CategoryViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tagView);
            shopByTextView = itemView.findViewById(R.id.shop_by_textview);

        }
    }



     /**
      * Product-row holder. Its views are bound by ButterKnife, and quantity and itemToAdd carry
      * this row's cart state between bind time and the click handlers.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The cart count for the product bound to this row, reset from the Product on every bind.
         */
        int quantity = 0;
        @BindView(R.id.image1)
        ImageView imageView;
        @BindView(R.id.product_name_textview)
        TextView productNameTextView;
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
        ImageView plusTextView;
        @BindView(R.id.minus_textview)
        ImageView minusTextView;
        @BindView(R.id.quantity_textview)
        TextView quantityTextView;
        @BindView(R.id.weight_textview)
        TextView weightTextView;
        @BindView(R.id.clean_layout)
        LinearLayout cleanLayout;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.progressbar)
        ProgressBar progressbar;
        @BindView(R.id.dff_imageview)
        ImageView dffImageView;
        @BindView(R.id.dff_textview)
        TextView dffTextView;
        /**
         * The pack size picked in the weight dialog that the add button would send; 0 means none
         * is pending.
         */
        int itemToAdd = 0;
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        @BindView(R.id.weight_spinner)
        TextView weightSpinner;
        @BindView(R.id.weight_spinner_layout)
        LinearLayout weightSpinnerLinearLayout;
        @BindView(R.id.save_textview)
        TextView saveTextView;
        @BindView(R.id.discount_textview)
        TextView discountTextView;
        @BindView(R.id.stock_textview)
        TextView stockTextView;
        @BindView(R.id.stock_layout)
        LinearLayout stockLinearLayout;
        @BindView(R.id.wishlist_imagebutton)
        ImageButton wishlist_imagebutton;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; this must run before onBindViewHolder
            // touches any of those fields.
            ButterKnife.bind(this,itemView);
        }
    }



}
