/*
 * Shows one product and lets the user change its cart line and wishlist flag, read and write
 * reviews, and act on two product lists below it. Requests go out through the ProductManager
 * singleton, and each answer returns through one of the listener methods this activity implements;
 * cart and wishlist answers are read from HomeManager. The local cart and wishlist tables hold
 * counts and flags. Each answer writes the tables first, then the screen's product, the quantity
 * field and any row with the same product id. The fields product, quantity, itemToAdd and
 * isOptionRequest are shared by click handlers and callbacks, and most product actions are ignored
 * until a details answer has set product.
 */
package in.wellerio.reseller.product_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.VideoDialogFragment;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.ProductListRecyclerAdapter;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Discount;
import in.wellerio.reseller.utility.GridDividerItemDecoration;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.utility.WeightAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * Details of one product (extra "PRODUCT_ID"): images, prices and packs, stock, cart stepper,
 * wishlist, share, description and tags tabs, reviews (read and written), related products and an
 * all-products card. Guests who want to write a review go to login with fromFlag 4 and come back
 * through onNewIntent with "FROM_FLAG" 4 and no product id, so the id is kept in a field.
 */
public class ProductDetailsActivity extends BaseActivity implements ProductListener, RelatedProductListener,
        ReviewListener, WriteReviewListener, AllProductListener {

    /**
     * The details, review and write-review requests show this loader, and each of their success,
     * failure and timeout callbacks hides it again.
     */
    @BindView(R.id.loader_layout) View loaderView;
    @BindView(R.id.parent_layout) LinearLayout parentLayout;
    @BindView(R.id.quantity_layout) LinearLayout quantityLayout;
    @BindView(R.id.quantity_textview) TextView quantityTextView;
    @BindView(R.id.add_cart_layout) TextView addCartLayout;
    @BindView(R.id.price_textview) TextView priceTextView;
    @BindView(R.id.special_price_textview) TextView specialPriceTextView;
    @BindView(R.id.product_name_textview) TextView nameTextView;
    @BindView(R.id.product_imageview) ImageView productImageView;
    @BindView(R.id.weight_textview) TextView weightTextView;
    /**
     * A TextView that acts as a spinner; showProduct makes it open the pack dialog when the
     * product has discount packs.
     */
    @BindView(R.id.weight_spinner) TextView weightSpinner;
    @BindView(R.id.discount_textview) TextView discountTextView;
    @BindView(R.id.save_textview) TextView saveTextView;
    @BindView(R.id.text_ratings) TextView ratingTextView;
    @BindView(R.id.text_ratings_reviews) TextView reviewTextView;
    @BindView(R.id.relatedRecyclerView) RecyclerView relatedRecyclerView;
    @BindView(R.id.related_cardview) CardView relatedCardView;
    @BindView(R.id.clean_layout) LinearLayout cleanedLayout;
    @BindView(R.id.dff_textview) TextView dffTextView;
    @BindView(R.id.dff_imageview) ImageView dffImageView;
    @BindView(R.id.progressbar) ProgressBar progressbar;
    @BindView(R.id.all_product_cardview) CardView allProductsCardView;
    @BindView(R.id.all_product_recyclerview) RecyclerView allProductsRecyclerView;
    /**
     * Pager for the extra images; the page listener added in onCreate keeps the dots in layoutDots
     * in step with the selected page.
     */
    @BindView(R.id.product_details_viewpager) ViewPager productDetailsViewpager;
    @BindView(R.id.layoutDots) LinearLayout layoutDots;
    @BindView(R.id.nested_scrollview) NestedScrollView nestedScrollView;
    @BindView(R.id.cart_button_layout) LinearLayout cartButtonLayout;
    @BindView(R.id.stock_layout) LinearLayout stockLayout;
    @BindView(R.id.weight_layout) LinearLayout weightLinearLayout;
    @BindView(R.id.stock_textview) TextView stockTextView;
    /**
     * Overlay filled and shown by zoomImageFromThumb; tapping it hides it again.
     */
    @BindView(R.id.expanded_image) ImageView expandedImageView;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.tabViewPager) WrappingViewPager tabViewPager;
    @BindView(R.id.wishlist_textview) TextView wishlist_textview;

    private AppPreference preference;
    /**
     * Id used for every request and table lookup of this screen; onNewIntent keeps it when the new
     * intent brings no id.
     */
    private String productId;
    /**
     * Null until the first details answer; click handlers and cart or wishlist callbacks check it
     * before touching the screen's product.
     */
    private Product product;
    /** Cart count of this product. */
    private int quantity;
    /** Pack size picked in the weight dialog, 0 when none is pending. */
    private int itemToAdd;
    /**
     * Number of dots addDots draws; set only when the product has extra images.
     */
    private int imageCount;
    /** True while a details request runs only to open the option sheet of a list product. */
    private boolean isOptionRequest;
    /**
     * Filled and cleared in place, so the adapter built in onCreate always holds this same list
     * object.
     */
    private ArrayList<Product> relatedProductList;
    private RelatedProductRecyclerAdapter relatedProductRecyclerAdapter;
    private ArrayList<Product> allProductList;
    private ProductListRecyclerAdapter allProductRecyclerAdapter;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context so the Calligraphy library can apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Fills the @BindView fields and connects the @OnClick handler; the views are null before
        // this call.
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        productId = getIntent().getStringExtra("PRODUCT_ID");

        relatedProductList = new ArrayList<>();
        relatedProductRecyclerAdapter = new RelatedProductRecyclerAdapter(this, relatedProductList);
        // A horizontal strip inside the scroll view; with nested scrolling off, vertical drags
        // over it move the outer NestedScrollView.
        relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedRecyclerView.setNestedScrollingEnabled(false);
        relatedRecyclerView.setAdapter(relatedProductRecyclerAdapter);

        allProductList = new ArrayList<>();
        allProductRecyclerAdapter = new ProductListRecyclerAdapter(this, allProductList);
        // Follows the user's grid or list preference; each layout manager gets its matching
        // divider decoration, and the grid has 2 columns.
        if (preference.isGridLayout()) {
            allProductsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            allProductsRecyclerView.addItemDecoration(new GridDividerItemDecoration(1, 2));
        } else {
            allProductsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            allProductsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        }
        allProductsRecyclerView.setNestedScrollingEnabled(false);
        allProductsRecyclerView.setAdapter(allProductRecyclerAdapter);

        // Each time the image pager settles on a page, the dots are redrawn so the red dot marks
        // the image on screen.
        productDetailsViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addDots(position);
            }
        });

        // Listeners are registered before the requests go out, so each answer reaches this screen.
        registerListeners();
        loadProduct();
        // The all-products card is requested only here, ordered by p.sort_order ascending;
        // onNewIntent does not send it again, so the card keeps its first result.
        ProductManager.getInstance().sendAllProductRequest(preference.getAllProductId(), 0, "p.sort_order", "ASC", "10");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The login return carries only FROM_FLAG 4, so the current product id is kept then.
        if (intent.getStringExtra("PRODUCT_ID") != null) {
            productId = intent.getStringExtra("PRODUCT_ID");
        }
        // loadProduct sends the details and related requests again for whichever id is now held.
        registerListeners();
        loadProduct();
        // The write dialog opens only for FROM_FLAG 4 when a user id now exists; with no user id
        // the product is only reloaded.
        if (intent.getIntExtra("FROM_FLAG", 0) == 4 && preference.getUserid() != null) {
            showWriteReviewDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        radioGroup.check(R.id.btnHack);
        // When offline, only the offline screen is started and no state is refreshed.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            // Another screen may have taken the manager's listener slots or changed cart and
            // wishlist meanwhile.
            registerListeners();
            // Before the first details answer there is no product, and its cart and wishlist state
            // waits for showProduct.
            if (product != null) {
                showCartState();
                showWishlistState();
            }
            // Every row's count, cart id and flag are reset from the tables in place, then the
            // list is redrawn in full.
            updateLocalState(relatedProductList);
            relatedProductRecyclerAdapter.notifyDataSetChanged();
            updateLocalState(allProductList);
            allProductRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands this activity to the ProductManager singleton for five kinds of answer; this runs on
     * create, on each new intent and on each resume.
     */
    private void registerListeners() {
        ProductManager.getInstance().registerProductListener(this);
        ProductManager.getInstance().registerRelatedProductListener(this);
        ProductManager.getInstance().registerReviewListener(this);
        ProductManager.getInstance().registerWriteReviewListener(this);
        ProductManager.getInstance().registerAllProductListener(this);
    }

    private void loadProduct() {
        // The loader stays up until one of the details callbacks hides it.
        loaderView.setVisibility(View.VISIBLE);
        // Clears any pending option lookup, so the coming details answer is taken as this screen's
        // product; if the flag stayed true, onSuccessProductDetails would skip showProduct.
        isOptionRequest = false;
        ProductManager.getInstance().sendProductRequest(productId);
        // The related list is requested together with the details, so it follows each change of
        // product id.
        ProductManager.getInstance().sendRelatedProductRequest(productId);
    }

    @OnClick({R.id.add_cart_layout, R.id.product_imageview, R.id.text_ratings_reviews, R.id.clean_layout, R.id.minus_imageview,
            R.id.plus_imageview, R.id.wishlist_layout, R.id.share_layout, R.id.viewall_textview, R.id.back_imageview})
    public void onClick(View view) {
        int id = view.getId();
        // Back and view-all work even before the product has loaded.
        if (id == R.id.back_imageview) {
            onBackPressed();
            return;
        } else if (id == R.id.viewall_textview) {
            startActivity(new Intent(this, AllProductListActivity.class));
            return;
        }
        // The rest needs the loaded product.
        if (product == null) {
            return;
        }
        if (id == R.id.product_imageview) {
            zoomImageFromThumb(R.id.product_imageview, productImageView.getDrawable());
        } else if (id == R.id.clean_layout) {
            new VideoDialogFragment().show(getFragmentManager(), "VIDEO");
        } else if (id == R.id.share_layout) {
            shareProduct();
        } else if (!NetworkManager.isConnected(this)) {
            Toast.makeText(this, R.string.not_connected_internet, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.text_ratings_reviews) {
            loaderView.setVisibility(View.VISIBLE);
            ProductManager.getInstance().sendReviewRequest(productId);
        } else if (id == R.id.wishlist_layout) {
            // showWishlistState copied this flag from the local table, so the choice between
            // remove and add follows the table.
            if (product.getWishlist().equals("true")) {
                removeWishlistProduct(this, productId);
            } else {
                addWishlistProduct(this, productId);
            }
        } else if (id == R.id.add_cart_layout) {
            // Example: with 2 in the cart and no pack picked, addQuantity is 3; after picking a
            // pack of 5, it is 5. itemToAdd is cleared so the next tap falls back to quantity + 1.
            int addQuantity = itemToAdd > 0 ? itemToAdd : quantity + 1;
            itemToAdd = 0;
            if (product.getOptions() != null && product.getOptions().length > 0) {
                // The sheet switches this screen to the stepper and sends the cart request.
                showOptionSheet(productId, addQuantity, product.getOptions());
                return;
            }
            // "0", set by showCartState when there is no cart line, sends a new line; otherwise
            // the existing line is set to the absolute count addQuantity.
            if (product.getCart_id().equals("0")) {
                addCartProduct(productId, String.valueOf(addQuantity));
            } else {
                editCartProduct(product.getCart_id(), String.valueOf(addQuantity));
            }
            // The stepper shows the requested count at once with a spinner; the cart callbacks
            // then replace it with the confirmed count through showQuantity, which also hides the
            // spinner.
            addCartLayout.setVisibility(View.GONE);
            quantityLayout.setVisibility(View.VISIBLE);
            quantityTextView.setText(String.valueOf(addQuantity));
            progressbar.setVisibility(View.VISIBLE);
        } else if (id == R.id.plus_imageview) {
            // The count stops at 100 going up and at 0 going down; sending 0 removes the line, as
            // onSuccessEditCart handles it.
            if (quantity < 100) {
                editCartProduct(product.getCart_id(), String.valueOf(quantity + 1));
                progressbar.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.minus_imageview) {
            if (quantity > 0) {
                editCartProduct(product.getCart_id(), String.valueOf(quantity - 1));
                progressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    // Row actions of the related products (RelatedProductRecyclerAdapter)
    public void addCart(String productId, String quantity) {
        // Row actions of the related list use the same requests as this product; their answers
        // come back through the same cart and wishlist callbacks, which update each row with the
        // matching product id.
        addCartProduct(productId, quantity);
    }

    public void editCart(String cartId, String quantity) {
        editCartProduct(cartId, quantity);
    }

    public void addWishlist(String productId) {
        addWishlistProduct(this, productId);
    }

    public void removeWishlist(String productId) {
        removeWishlistProduct(this, productId);
    }

    /**
     * Shows the given image full screen over the view with id thumbViewId, which is hidden until
     * the enlarged image is tapped.
     */
    public void zoomImageFromThumb(int thumbViewId, Drawable image) {
        // Example: zoomImageFromThumb(R.id.product_imageview, drawable) fills the overlay and sets
        // the main image view's alpha to 0.
        final View thumbView = findViewById(thumbViewId);
        expandedImageView.setImageDrawable(image);
        // The thumb is made transparent rather than gone, so the layout does not shift while the
        // overlay is shown.
        thumbView.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);
        // Each call replaces the overlay's click listener, so a tap restores the thumb of the
        // latest zoom.
        expandedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedImageView.setVisibility(View.GONE);
                thumbView.setAlpha(1f);
            }
        });
    }

    private void showProduct() {
        // Jumps to the top, because onNewIntent can show a new product in this same activity.
        nestedScrollView.scrollTo(0, 0);
        nameTextView.setText(product.getName());
        // The main image is always loaded, since sharing reads it.
        Picasso.get().load(Utils.replaceSpaceInUrl(product.getImage())).placeholder(R.drawable.ic_placeholder).into(productImageView);
        // With extra images, the pager takes the place of the single image view; that view stays
        // loaded but gone, and imageCount sets the number of dots.
        if (product.getImages() != null && product.getImages().length > 0) {
            imageCount = product.getImages().length;
            productDetailsViewpager.setAdapter(new ImagesAdapter(this, new ArrayList<>(Arrays.asList(product.getImages()))));
            productDetailsViewpager.setVisibility(View.VISIBLE);
            layoutDots.setVisibility(View.VISIBLE);
            productImageView.setVisibility(View.GONE);
            addDots(0);
        } else {
            productDetailsViewpager.setVisibility(View.GONE);
            layoutDots.setVisibility(View.GONE);
            productImageView.setVisibility(View.VISIBLE);
        }

        // Starts with the one-piece prices; a pack picked later calls showPrice again with that
        // pack's values.
        showPrice(product.getSpecial(), product.getPrice(), product.getSave(), product.getOffer());

        // The details endpoint sends the stock text; only "In Stock" offers the cart buttons.
        if (product.getStock().equals("In Stock")) {
            stockLayout.setVisibility(View.GONE);
            cartButtonLayout.setVisibility(View.VISIBLE);
        } else {
            cartButtonLayout.setVisibility(View.GONE);
            stockLayout.setVisibility(View.VISIBLE);
            stockTextView.setText(product.getStock());
        }

        if (product.getDff_cleaned().equals("1")) {
            cleanedLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(Utils.CLEAN_IMAGE_URL).into(dffImageView);
            dffTextView.setText(Utils.CLEAN_TEXT);
        } else if (product.getDff_cleaned().equals("2")) {
            cleanedLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(Utils.CHECK_IMAGE_URL).into(dffImageView);
            dffTextView.setText(Utils.CHECK_TEXT);
        } else {
            cleanedLayout.setVisibility(View.GONE);
        }

        // "0" means unrated and hides the line; any other value fills the rating string.
        if (product.getRating().equals("0")) {
            ratingTextView.setVisibility(View.GONE);
        } else {
            ratingTextView.setVisibility(View.VISIBLE);
            ratingTextView.setText(getString(R.string.rating_value, product.getRating()));
        }
        if (product.getReviews() != null) {
            reviewTextView.setText(getString(R.string.reviews_count, product.getReviews()));
        } else {
            reviewTextView.setText(R.string.reviews);
        }

        // A reload drops any pack picked for the product shown before.
        itemToAdd = 0;
        // Without packs the weight is plain text, for example weight 500 and unit g give "500 g";
        // with packs the same text becomes the tappable spinner.
        if (product.getDiscounts().length == 0) {
            weightSpinner.setVisibility(View.GONE);
            weightTextView.setVisibility(View.VISIBLE);
            weightTextView.setText(product.getWeight() + " " + product.getUnit());
        } else {
            weightTextView.setVisibility(View.GONE);
            weightSpinner.setVisibility(View.VISIBLE);
            // The product's own pack (one piece) comes first, then its discount packs.
            final ArrayList<Discount> discounts = new ArrayList<>();
            // A pack of quantity "1" is built from the product's own prices, so the dialog can
            // switch back to single pieces.
            Discount discount = new Discount();
            discount.setOffer(product.getOffer());
            discount.setPrice(product.getPrice());
            discount.setQuantity("1");
            discount.setSave(product.getSave());
            discount.setSpecial(product.getSpecial());
            discount.setTax(product.getTax());
            discount.setUnit(product.getUnit());
            discount.setWeight(product.getWeight());
            discounts.add(discount);
            // Example: a product with two discount packs lists three rows, with the one-piece row
            // at position 0.
            discounts.addAll(Arrays.asList(product.getDiscounts()));
            weightSpinner.setText(product.getWeight() + " " + product.getUnit());
            weightSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWeightDialog(discounts);
                }
            });
        }

        // Cart and wishlist state come from the local tables, not from the details answer, so they
        // also match changes made on other screens.
        showCartState();
        showWishlistState();
        showTabs();

        // hide prices from guests when customer pricing is configured
        if (preference.isConfigCustomerPrice() && preference.getUserid() == null) {
            priceTextView.setVisibility(View.GONE);
            specialPriceTextView.setVisibility(View.GONE);
            discountTextView.setVisibility(View.GONE);
            saveTextView.setVisibility(View.GONE);
            weightLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * "false" means no special price or no saving, as in the product lists.
     */
    private void showPrice(String special, String price, String save, String offer) {
        // When there is no special price, the plain price goes into the special-price view, so
        // that view always holds the price to pay.
        if (special.equals("false")) {
            priceTextView.setVisibility(View.GONE);
            specialPriceTextView.setText(price);
        } else {
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setText(price);
            // The old price is struck through while the special price is shown as the current one.
            priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            specialPriceTextView.setText(special);
        }
        // A save of "false" hides both the offer text and the saving line.
        if (save.equals("false")) {
            discountTextView.setVisibility(View.GONE);
            saveTextView.setVisibility(View.GONE);
        } else {
            discountTextView.setVisibility(View.VISIBLE);
            discountTextView.setText(offer);
            saveTextView.setVisibility(View.VISIBLE);
            saveTextView.setText(getString(R.string.save) + " " + save);
        }
    }

    private void showWeightDialog(final ArrayList<Discount> discounts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.spinner_item, null, false);
        builder.setView(view);
        ListView listView = view.findViewById(R.id.item_listview);
        // Rows come straight from the discounts list, so a row position is also an index into that
        // list.
        listView.setAdapter(new WeightAdapter(this, discounts));
        final AlertDialog alertDialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                Discount discount = discounts.get(position);
                showPrice(discount.getSpecial(), discount.getPrice(), discount.getSave(), discount.getOffer());
                weightSpinner.setText(discount.getWeight() + " " + discount.getUnit());
                // The pack's quantity text must be plain digits for parseInt; the first row always
                // gives 1.
                itemToAdd = Integer.parseInt(discount.getQuantity());
                // A pack larger than the cart count is offered on the add button.
                if (quantity < itemToAdd) {
                    quantityLayout.setVisibility(View.GONE);
                    addCartLayout.setVisibility(View.VISIBLE);
                    addCartLayout.setText(itemToAdd + " " + getString(R.string.add));
                } else {
                    // Example: with 6 in the cart, a pack of 5 is not offered, itemToAdd goes back
                    // to 0 and the stepper returns; the prices stay those of the picked pack.
                    itemToAdd = 0;
                    showCartState();
                }
            }
        });
        // The animation style is set on the dialog window before show, so opening uses it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();
    }

    /**
     * Reads this product's cart line from the local cart table and shows the add button or the
     * stepper.
     */
    private void showCartState() {
        // The local cart table, not the server, decides the count; a result with a null cart id
        // means no cart line.
        Product cartProduct = cartTable.getQuantityForProduct(productId);
        if (cartProduct.getCart_id() != null) {
            product.setCart_id(cartProduct.getCart_id());
            // Example: a cart line with quantity "3" sets quantity to 3, and showQuantity then
            // shows the stepper with 3.
            quantity = Integer.parseInt(cartProduct.getQuantity());
        } else {
            // "0" is the marker that onClick checks to choose an add request over an edit.
            product.setCart_id("0");
            quantity = 0;
        }
        showQuantity();
    }

    private void showQuantity() {
        // Every cart callback, success or failure, ends here, so the spinner is hidden and the
        // view goes back to the count held in quantity; after a failure that is still the last
        // confirmed count.
        progressbar.setVisibility(View.GONE);
        quantityTextView.setText(String.valueOf(quantity));
        if (quantity > 0) {
            addCartLayout.setVisibility(View.GONE);
            quantityLayout.setVisibility(View.VISIBLE);
        } else {
            quantityLayout.setVisibility(View.GONE);
            addCartLayout.setVisibility(View.VISIBLE);
            // Resets the button text, because the pack dialog may have changed it to a pack label
            // such as "5 Add".
            addCartLayout.setText(R.string.add_to_cart);
        }
    }

    private void showWishlistState() {
        // The flag is rewritten from the table every time, and the red or grey icon follows it.
        product.setWishlist(wishlistTable.isExist(productId) ? "true" : "false");
        if (product.getWishlist().equals("true")) {
            wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wishlist_red, 0, 0, 0);
        } else {
            wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wishlist_gray, 0, 0, 0);
        }
    }

    /**
     * Description tab, plus a tags tab when the product has tags. A state adapter is used so that a
     * reload replaces the old fragments.
     */
    private void showTabs() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        DetailsFragment detailsFragment = new DetailsFragment();
        Bundle detailsBundle = new Bundle();
        // The description is passed as a fragment argument, so a recreated fragment still has it.
        detailsBundle.putString("PRODUCT_DETAILS", product.getDescription());
        detailsFragment.setArguments(detailsBundle);
        fragments.add(detailsFragment);
        titles.add(getString(R.string.details_tab));
        // With no tags there is a single tab.
        if (product.getTags() != null && product.getTags().length > 0) {
            TagsFragment tagsFragment = new TagsFragment();
            Bundle tagsBundle = new Bundle();
            // Tags travel as a parcelable array, in the same way the options go to the option
            // sheet.
            tagsBundle.putParcelableArray("TAGS", product.getTags());
            tagsFragment.setArguments(tagsBundle);
            fragments.add(tagsFragment);
            titles.add(getString(R.string.tags_tab));
        }
        // Each call builds a new adapter over new fragment lists, so a reload shows only the
        // current product's tabs.
        tabViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Connects the tabs to the new adapter, so their titles come from getPageTitle.
        tabLayout.setupWithViewPager(tabViewPager);
    }

    private void addDots(int current) {
        // All dots are rebuilt on each call. Example: with 3 images and page 1 the dots are grey,
        // red, grey.
        layoutDots.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            TextView dot = new TextView(this);
            dot.setText(Html.fromHtml("&#8226;"));
            dot.setTextSize(30);
            dot.setTextColor(getResources().getColor(i == current ? R.color.red_price : R.color.grey));
            layoutDots.addView(dot);
        }
    }

    private void shareProduct() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, product.getName());
        // Takes the bitmap currently in productImageView; if no Uri comes back, only the name is
        // shared, as plain text.
        Uri imageUri = Utils.getLocalBitmapUri(this, productImageView);
        if (imageUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // Lets the app the user picks read the image behind the Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.setType("text/plain");
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_product)));
    }

    /**
     * The same sheet serves this product and list products found to need options; it receives the
     * product id, the count to add and the options as arguments.
     */
    private void showOptionSheet(String optionProductId, int optionQuantity, Options[] options) {
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_ID", optionProductId);
        bundle.putInt("QUANTITY", optionQuantity);
        bundle.putParcelableArray("OPTIONS", options);
        ProductDetailsOptionBottomSheet bottomSheetDialog = new ProductDetailsOptionBottomSheet();
        bottomSheetDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        bottomSheetDialog.setArguments(bundle);
        bottomSheetDialog.show(getSupportFragmentManager(), "TAG");
    }

    private void showReviewsDialog(Review[] reviews) {
        StringBuilder text = new StringBuilder();
        if (reviews != null) {
            for (Review review : reviews) {
                // Each review becomes a block such as "Name (4/5), date" followed by its text,
                // with a blank line between blocks; trim removes the last blank line.
                text.append(review.getAuthor()).append(" (").append(review.getRating()).append("/5), ")
                        .append(review.getDate_added()).append("\n").append(review.getText()).append("\n\n");
            }
        }
        // A null or empty review array shows the no-reviews text instead.
        new AlertDialog.Builder(this)
                .setTitle(R.string.reviews)
                .setMessage(text.length() > 0 ? text.toString().trim() : getString(R.string.no_reviews))
                .setPositiveButton(R.string.write_review, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Guests sign in first and come back here with FROM_FLAG 4.
                        if (preference.getUserid() == null) {
                            startLoginActivity(false, 4);
                        } else {
                            showWriteReviewDialog();
                        }
                    }
                })
                .setNegativeButton(R.string.review_close, null)
                .show();
    }

    private void showWriteReviewDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_write_review, null, false);
        final RatingBar ratingBar = view.findViewById(R.id.review_ratingbar);
        final EditText reviewEditText = view.findViewById(R.id.review_edittext);
        new AlertDialog.Builder(this)
                .setTitle(R.string.write_review)
                .setView(view)
                .setPositiveButton(R.string.review_submit, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String text = reviewEditText.getText().toString().trim();
                        // A star rating and text are both required. The cast to int drops any half
                        // star, so 3.5 stars are sent as "3".
                        if (ratingBar.getRating() == 0 || text.isEmpty()) {
                            Toast.makeText(ProductDetailsActivity.this, R.string.review_invalid, Toast.LENGTH_SHORT).show();
                        } else {
                            loaderView.setVisibility(View.VISIBLE);
                            // The author name comes from the stored preferences, not from the
                            // dialog.
                            ProductManager.getInstance().sendWriteReviewRequest(productId, preference.getName(), text,
                                    String.valueOf((int) ratingBar.getRating()));
                        }
                    }
                })
                .setNegativeButton(R.string.review_close, null)
                .show();
    }

    /**
     * Copies cart count, cart id and wishlist flag from the local tables into list products.
     */
    private void updateLocalState(ArrayList<Product> products) {
        // Rows with no cart line get count "0" and cart id "0", the same not-in-cart marker the
        // screen uses; the wishlist flag is always rewritten from the table.
        for (int i = 0; i < products.size(); i++) {
            Product cartProduct = cartTable.getQuantityForProduct(products.get(i).getProduct_id());
            if (cartProduct.getCart_id() != null) {
                products.get(i).setQuantity(cartProduct.getQuantity());
                products.get(i).setCart_id(cartProduct.getCart_id());
            } else {
                products.get(i).setQuantity("0");
                products.get(i).setCart_id("0");
            }
            products.get(i).setWishlist(wishlistTable.isExist(products.get(i).getProduct_id()) ? "true" : "false");
        }
    }

    private void updateCartRow(ArrayList<Product> products, RecyclerView.Adapter adapter, String rowProductId, String rowQuantity, String cartId) {
        for (int i = 0; i < products.size(); i++) {
            // Every row with the matching product id is updated, not only the first one; the
            // spinner flag is cleared because the answer has arrived.
            if (products.get(i).getProduct_id().equals(rowProductId)) {
                products.get(i).setQuantity(rowQuantity);
                products.get(i).setCart_id(cartId);
                products.get(i).setProgressBarVisible(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void updateWishlistRow(ArrayList<Product> products, RecyclerView.Adapter adapter, String rowProductId, String wishlist) {
        for (int i = 0; i < products.size(); i++) {
            // Matches by product id like updateCartRow and redraws only the rows that changed.
            if (products.get(i).getProduct_id().equals(rowProductId)) {
                products.get(i).setWishlist(wishlist);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onSuccessProductDetails() {
        loaderView.setVisibility(View.GONE);
        if (isOptionRequest) {
            // Details of a list product whose add-cart asked for options.
            isOptionRequest = false;
            // The option lookup only reads options from the shared answer and leaves the screen's
            // product as it was.
            Options[] options = ProductManager.getInstance().getProductResponsePojo().getData().getOptions();
            if (options != null && options.length > 0) {
                // The product id and count come from the last add-cart answer, which is the
                // refusal that started this lookup.
                showOptionSheet(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                        Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()), options);
            }
            // Returns early so the screen's product is not replaced by the list product.
            return;
        }
        // product now points at the object the manager parsed; showProduct then fills the whole
        // screen from it.
        product = ProductManager.getInstance().getProductResponsePojo().getData();
        showProduct();
    }

    @Override
    public void onFailedProductDetails() {
        loaderView.setVisibility(View.GONE);
        // A failed option lookup must not leave the flag set, or the next details answer for this
        // screen would be skipped.
        isOptionRequest = false;
        Toast.makeText(this, ProductManager.getInstance().getProductResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutProductDetails(String message) {
        loaderView.setVisibility(View.GONE);
        isOptionRequest = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRelatedProduct() {
        // Cleared and refilled in place, because the adapter holds this same list.
        relatedProductList.clear();
        // Null data leaves the list empty, and the card is hidden below.
        if (ProductManager.getInstance().getRelatedProductResponse().getData() != null) {
            relatedProductList.addAll(Arrays.asList(ProductManager.getInstance().getRelatedProductResponse().getData()));
        }
        // Rows take their cart and wishlist state from the local tables before they are drawn.
        updateLocalState(relatedProductList);
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        relatedCardView.setVisibility(relatedProductList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailedRelatedProduct() {
        // A failure hides the whole card rather than leaving rows from an earlier load.
        relatedCardView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutRelatedProduct(String message) {
        relatedCardView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessAllProduct() {
        allProductList.clear();
        // Null products leave the list empty, which hides the card.
        if (ProductManager.getInstance().getAllProductResponsePojo().getData().getProducts() != null) {
            allProductList.addAll(Arrays.asList(ProductManager.getInstance().getAllProductResponsePojo().getData().getProducts()));
        }
        updateLocalState(allProductList);
        allProductRecyclerAdapter.notifyDataSetChanged();
        allProductsCardView.setVisibility(allProductList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailedAllProduct() {
        allProductsCardView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutAllProduct(String message) {
        allProductsCardView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessReview() {
        loaderView.setVisibility(View.GONE);
        // Opens the dialog with whatever the manager parsed; showReviewsDialog handles a null
        // array.
        showReviewsDialog(ProductManager.getInstance().getReviewResponsePojo().getData());
    }

    @Override
    public void onFailedReview() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, ProductManager.getInstance().getReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReview(String message) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessWriteReview() {
        loaderView.setVisibility(View.GONE);
        // Only a toast is shown; the review list on screen is not reloaded.
        Toast.makeText(this, ProductManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedWriteReview() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, ProductManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutWriteReview(String reason) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The cart badge takes the server's total product count.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        String cartId = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id();
        String cartProductId = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id();
        String cartQuantity = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity();
        // The table is written first, so later reads by showCartState and updateLocalState see the
        // new line.
        cartTable.insertIntoCart(cartId, cartProductId, cartQuantity);
        // Only an answer for this screen's product updates the stepper; answers for list rows are
        // handled by updateCartRow.
        if (product != null && cartProductId.equals(productId)) {
            product.setCart_id(cartId);
            quantity = Integer.parseInt(cartQuantity);
            showQuantity();
        }
        updateCartRow(relatedProductList, relatedProductRecyclerAdapter, cartProductId, cartQuantity, cartId);
        updateCartRow(allProductList, allProductRecyclerAdapter, cartProductId, cartQuantity, cartId);
    }

    /**
     * A refusal with a redirect means the product needs options: the sheet opens, for this product
     * at once, for a list product after its details arrive.
     */
    @Override
    public void onFailedAddCart() {
        // Without a redirect the refusal is a plain error, shown as the server's message.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            String cartProductId = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id();
            // This product's options are already loaded, so the sheet opens with them at once;
            // otherwise the list product's details are fetched first.
            if (product != null && cartProductId.equals(productId) && product.getOptions() != null && product.getOptions().length > 0) {
                showOptionSheet(cartProductId, Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()),
                        product.getOptions());
            } else {
                // Setting isOptionRequest makes the next details answer feed the option sheet
                // instead of replacing the screen's product.
                isOptionRequest = true;
                ProductManager.getInstance().registerProductListener(this);
                // Only a details request is sent, without the related request, so the related list
                // of the screen is kept.
                ProductManager.getInstance().sendProductRequest(cartProductId);
            }
        }
        if (product != null) {
            // Puts the stepper back to the last confirmed count and hides the spinner.
            showQuantity();
        }
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductList);
        updateProductOnFailed(allProductRecyclerAdapter, allProductList);
    }

    @Override
    public void onTimeoutAddCart(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (product != null) {
            showQuantity();
        }
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductList);
        updateProductOnFailed(allProductRecyclerAdapter, allProductList);
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The cart badge takes the server's total product count.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        String cartId = HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id();
        String cartProductId = HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id();
        String cartQuantity = HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity();
        // Quantity 0 means the line left the cart.
        if (Integer.parseInt(cartQuantity) == 0) {
            cartTable.removeFromCartTable(cartProductId);
            // A cart id of "0" marks the product and its rows as not in the cart, so the next tap
            // sends an add instead of an edit.
            cartId = "0";
        } else {
            // Otherwise the table keeps the line with the confirmed count.
            cartTable.updateQuantity(cartProductId, Integer.parseInt(cartQuantity));
        }
        // As with an add, only this screen's product moves the stepper, and matching rows follow
        // below.
        if (product != null && cartProductId.equals(productId)) {
            product.setCart_id(cartId);
            quantity = Integer.parseInt(cartQuantity);
            showQuantity();
        }
        updateCartRow(relatedProductList, relatedProductRecyclerAdapter, cartProductId, cartQuantity, cartId);
        updateCartRow(allProductList, allProductRecyclerAdapter, cartProductId, cartQuantity, cartId);
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        if (product != null) {
            showQuantity();
        }
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductList);
        updateProductOnFailed(allProductRecyclerAdapter, allProductList);
    }

    @Override
    public void onTimeoutEditCart(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (product != null) {
            showQuantity();
        }
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductList);
        updateProductOnFailed(allProductRecyclerAdapter, allProductList);
    }

    @Override
    public void onSuccessAddWishlist() {
        // Without a user id the server refuses, and HomeManager still reports success (guest wishlist).
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        // The product id comes from the answer, so this callback serves this product and list rows
        // alike.
        String wishlistProductId = HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id();
        // The table is written whichever message was shown; the screen and the rows then follow
        // the table.
        wishlistTable.insertIntoWishlist(wishlistProductId);
        if (product != null && wishlistProductId.equals(productId)) {
            // showWishlistState reads the table again and switches the heart icon.
            showWishlistState();
        }
        // Rows are set to "true" directly instead of being read back from the table.
        updateWishlistRow(relatedProductList, relatedProductRecyclerAdapter, wishlistProductId, "true");
        updateWishlistRow(allProductList, allProductRecyclerAdapter, wishlistProductId, "true");
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // Nothing was written, so rows are redrawn from their unchanged flags.
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        allProductRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeoutAddWishlist(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        allProductRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        String wishlistProductId = HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id();
        // Removing from the table first lets showWishlistState read back "false" for this product.
        wishlistTable.removeFromWishlistTable(wishlistProductId);
        if (product != null && wishlistProductId.equals(productId)) {
            showWishlistState();
        }
        updateWishlistRow(relatedProductList, relatedProductRecyclerAdapter, wishlistProductId, "false");
        updateWishlistRow(allProductList, allProductRecyclerAdapter, wishlistProductId, "false");
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // Nothing was removed, so rows are redrawn from their unchanged flags.
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        allProductRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        allProductRecyclerAdapter.notifyDataSetChanged();
    }
}
