/*
 * Builds the home screen from four requests sent through the HomeManager singleton and keeps its
 * product rails in step with the local cart and wishlist tables. loadHome clears every rail and
 * sends the banner, category, best-seller and module requests, and each success callback then
 * fills its own section. addRail records each rail's product list and adapter at the same index of
 * two parallel lists. Cart and wishlist replies write the local tables, then search every rail by
 * product id, so a product shown in several rails changes in all of them. A failed add-cart that
 * carries a redirect requests product details through ProductManager to open the option picker.
 */
package in.wellerio.reseller.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.category.Category;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.order_history.OrderReviewDialog;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.search.SearchActivity;
import in.wellerio.reseller.signup.MapActivity;
import in.wellerio.reseller.utility.AppPreference;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Home screen: banner pager, home categories, the best-seller rail and one rail per home module,
 * the delivery location, search entry and the side menu (NavigationFragment). It also shows the
 * pending order-feedback dialog and the rate/update prompts of RATE/UPDATE notifications.
 */
public class MainActivity extends BaseActivity implements HomeListener, OrderFeedBackListener, ProductListener {

    /**
     * Request code for the InternetActivity launch. onActivityResult also compares the result code
     * with this same value.
     */
    private static final int INTERNET_REQUEST_CODE = 1;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.location_textview)
    TextView locationTextView;
    @BindView(R.id.header_viewpager)
    ViewPager headerViewPager;
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.bestseller_layout)
    LinearLayout bestSellerLayout;
    @BindView(R.id.modules_layout)
    LinearLayout modulesLayout;
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * Set in onCreate and then read for the user id, the location, the All Products id and the
     * rating flag.
     */
    private AppPreference preference;

    /**
     * One entry per product rail (best sellers and each module), each list shared with its adapter,
     * so cart and wishlist results can be applied to every rail showing the product.
     */
    private ArrayList<ArrayList<Product>> railProducts = new ArrayList<>();
    /**
     * Runs parallel to railProducts: index r holds the adapter that displays railProducts.get(r),
     * so the two lists must always be added to and cleared together.
     */
    private ArrayList<NewLaunchesRecyclerAdapter> railAdapters = new ArrayList<>();
    /**
     * Snapshots of the local cart and wishlist tables that mergeLocalState reads. They are
     * refreshed only in onResume when connected, and stay empty until then.
     */
    private ArrayList<Product> localCartProducts = new ArrayList<>(), localWishlistProducts = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        preference = new AppPreference(this);

        // Horizontal strip for the home categories. Its adapter is set later, in
        // onSuccessCategory.
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        loadHome();

        // A pending feedback exists only for a signed-in customer's delivered order.
        if (preference.getUserid() != null) {
            // The listener is registered before the request is sent, so the feedback reply reaches
            // this activity.
            HomeManager.getInstance().registerOrderFeedBackListener(this);
            HomeManager.getInstance().sendOrderFeedbackRequest();
        }

        // Handles the RATE and UPDATE extras of the launching intent, and onNewIntent handles
        // those that arrive later.
        showNotificationPrompt(getIntent());
    }

    /**
     * RATE and UPDATE notifications reach an existing home screen here (SINGLE_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the new extras
        // instead of the launch ones.
        setIntent(intent);
        showNotificationPrompt(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        showCartCount();
        radioGroup.check(R.id.btnHome);

        // Re-read on every return, since the location picker saves a new one.
        locationTextView.setText(preference.getSubLocality() + ", " + preference.getLocality());

        if (!NetworkManager.isConnected(this)) {
            // Started for a result so onActivityResult can rebuild the home screen once the
            // connection returns. The rails are not re-merged on this offline path.
            startActivityForResult(new Intent(this, InternetActivity.class), INTERNET_REQUEST_CODE);
        } else {
            // The tables are read again on each connected resume, then every rail is reset and
            // merged again so cart counts and wishlist state match what changed while the user was
            // away.
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            for (int r = 0; r < railProducts.size(); r++) {
                mergeLocalState(railProducts.get(r));
                railAdapters.get(r).notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InternetActivity finishes with result code 1 once the connection is back.
        if (requestCode == INTERNET_REQUEST_CODE && resultCode == INTERNET_REQUEST_CODE) {
            // loadHome clears and rebuilds every section instead of patching the ones whose
            // requests failed.
            loadHome();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.menu_textview, R.id.location_layout, R.id.search_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.menu_textview) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (view.getId() == R.id.location_layout) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("FROM_FLAG", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.search_textview) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    /**
     * Sends the four home requests; each section is filled when its reply arrives.
     */
    private void loadHome() {
        loaderLayout.setVisibility(View.VISIBLE);
        // Clearing both lists and both containers keeps the rail indexes aligned and stops a
        // reload from stacking duplicate rails.
        railProducts.clear();
        railAdapters.clear();
        bestSellerLayout.removeAllViews();
        modulesLayout.removeAllViews();

        HomeManager.getInstance().registerHomeListener(this);
        HomeManager.getInstance().sendBannerRequest();
        HomeManager.getInstance().sendCategoryRequest();
        HomeManager.getInstance().sendBestSellerRequest(0, 10);
        // The replies can arrive in any order, and the sections are filled independently. Only the
        // category callbacks hide the loader.
        HomeManager.getInstance().sendNewLaunchesRequest(1, 10);
    }

    /**
     * Adds a titled horizontal product rail with a "view all" link to the container.
     */
    private void addRail(LinearLayout container, String title, Product[] products, View.OnClickListener viewAllListener) {
        // Inflated against the container without attaching it, so it takes its layout params from
        // the container and addView attaches it exactly once.
        View railView = getLayoutInflater().inflate(R.layout.home_module_item, container, false);
        ((TextView) railView.findViewById(R.id.module_name_textview)).setText(title);
        railView.findViewById(R.id.viewall_textview).setOnClickListener(viewAllListener);

        // Copied into a growable ArrayList because Arrays.asList is only a fixed-size view of the
        // array. This copy is the list the adapter shows and the update methods edit in place.
        ArrayList<Product> productList = new ArrayList<>(Arrays.asList(products));
        // Merged before the adapter sees the list, so the first draw already shows cart quantities
        // and wishlist state.
        mergeLocalState(productList);
        NewLaunchesRecyclerAdapter adapter = new NewLaunchesRecyclerAdapter(this, productList);
        RecyclerView recyclerView = railView.findViewById(R.id.module_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // Added at the same index to both lists, which the update loops depend on.
        railProducts.add(productList);
        railAdapters.add(adapter);
        container.addView(railView);
    }

    /**
     * Copies cart quantity, cart id and wishlist flag from the local tables onto the products.
     */
    private void mergeLocalState(ArrayList<Product> products) {
        // Each product is reset first, so one missing from the tables shows as not in the cart and
        // not wishlisted. Matching is by product id, and the first match wins. For example, a
        // product whose quantity was "3" but which is no longer in the cart table ends up with
        // quantity "0", cart id "0" and wishlist "false".
        for (Product product : products) {
            product.setQuantity("0");
            product.setCart_id("0");
            product.setWishlist("false");
            for (Product cartProduct : localCartProducts) {
                if (product.getProduct_id().equals(cartProduct.getProduct_id())) {
                    product.setQuantity(cartProduct.getQuantity());
                    product.setCart_id(cartProduct.getCart_id());
                    break;
                }
            }
            for (Product wishlistProduct : localWishlistProducts) {
                if (product.getProduct_id().equals(wishlistProduct.getProduct_id())) {
                    product.setWishlist("true");
                    break;
                }
            }
        }
    }

    /**
     * Applies a cart reply's product to every rail row showing it and stops its spinner.
     */
    private void updateRails(Product cartProduct) {
        // A product can appear in several rails, so every row of every rail is checked. Only the
        // matching rows are redrawn, through notifyItemChanged, instead of reloading the whole
        // rail.
        for (int r = 0; r < railProducts.size(); r++) {
            for (int i = 0; i < railProducts.get(r).size(); i++) {
                if (railProducts.get(r).get(i).getProduct_id().equals(cartProduct.getProduct_id())) {
                    railProducts.get(r).get(i).setQuantity(cartProduct.getQuantity());
                    railProducts.get(r).get(i).setCart_id(cartProduct.getCart_id());
                    railProducts.get(r).get(i).setProgressBarVisible(false);
                    railAdapters.get(r).notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Same full scan for wishlist replies. The wishlist value is the string "true" or "false",
     * matching what mergeLocalState sets.
     */
    private void updateRailsWishlist(String productId, String wishlist) {
        for (int r = 0; r < railProducts.size(); r++) {
            for (int i = 0; i < railProducts.get(r).size(); i++) {
                if (railProducts.get(r).get(i).getProduct_id().equals(productId)) {
                    railProducts.get(r).get(i).setWishlist(wishlist);
                    railAdapters.get(r).notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Hands each rail's adapter and list to updateProductOnFailed, pairing them by the same index.
     */
    private void updateRailsOnFailed() {
        for (int r = 0; r < railProducts.size(); r++) {
            updateProductOnFailed(railAdapters.get(r), railProducts.get(r));
        }
    }

    /**
     * RATE: the rate prompt unless the customer already rated. UPDATE: the update prompt when the
     * advertised version differs from the installed one.
     */
    private void showNotificationPrompt(Intent intent) {
        // The rate prompt no longer appears once the customer has tapped rate, because that tap
        // saves the flag. Tapping Later leaves the flag unset, so the next RATE notification
        // prompts again.
        if (intent.getStringExtra("RATE") != null && !preference.getRatingOpenDialog()) {
            showRateDialog();
        }
        // The advertised version name is compared with the installed versionName by equals, so any
        // difference prompts, whether the advertised one is older or newer. For example, "2.1"
        // against an installed "2.0" prompts, while "2.0" against "2.0" does not.
        String version = intent.getStringExtra("UPDATE");
        if (version != null) {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (!version.equals(pInfo.versionName)) {
                    showUpdateDialog(version);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup throws, the exception is logged to Crashlytics and no
                // update prompt is shown.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    private void showUpdateDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("A New Update is Available");
        builder.setMessage("Update " + version + " is available to download. You will get latest update, features and improvements.");
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoPlayStore();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        // Showing a dialog on a finishing activity can fail with a window error, so the dialog is
        // skipped in that case.
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        TextView rateTextView = mView.findViewById(R.id.rate_textview);
        TextView laterTextView = mView.findViewById(R.id.later_textview);
        builder.setView(mView);
        final Dialog dialog = builder.create();
        rateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                preference.setRatingOpenDialog(true);
                gotoPlayStore();
            }
        });
        laterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void gotoPlayStore() {
        // The market URI opens a store app. When no app handles it, startActivity throws
        // ActivityNotFoundException and the web listing opens instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store as a separate document task and keep it out of this app's
        // history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onSuccessBanner() {
        headerViewPager.setVisibility(View.VISIBLE);
        headerViewPager.setAdapter(new HeaderPagerAdapter(this));
    }

    @Override
    public void onFailedBanner() {
        // When the banner fails or times out, the pager is hidden instead of leaving an empty
        // area.
        headerViewPager.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutBanner(String status) {
        headerViewPager.setVisibility(View.GONE);
    }

    /**
     * Also stores the id of the "All Products" category, which the category strip, the offers
     * button and the product lists compare with.
     */
    @Override
    public void onSuccessCategory() {
        // The loader is tied only to the category reply, whatever state the other sections are in.
        loaderLayout.setVisibility(View.GONE);
        for (Category category : HomeManager.getInstance().getHomeResponse().getData()) {
            // Uses contains, not equals, so any category whose name includes "All Products"
            // matches. If several match, the last one's id is stored.
            if (category.getName().contains("All Products")) {
                preference.setAllProductId(category.getCategory_id());
            }
        }
        categoryRecyclerView.setAdapter(new CategoryRecyclerAdapter(this));
    }

    @Override
    public void onFailedCategory() {
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutCategory(String status) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessNewLaunches() {
        modulesLayout.removeAllViews();
        for (final HomeScreen module : HomeManager.getInstance().getHomeScreenResponsePojo().getData()) {
            // module is final so each rail's view-all listener captures its own module id and
            // name.
            addRail(modulesLayout, module.getName(), module.getProducts(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, AllProductListActivity.class);
                    // Module rails pass FROM_FLAG 3 together with the module id, while the
                    // best-seller rail passes 1 without an id.
                    intent.putExtra("FROM_FLAG", 3);
                    intent.putExtra("MODULE_ID", module.getModule_id());
                    intent.putExtra("CATEGORY_NAME", module.getName());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onFailedNewLaunches() {
    }

    @Override
    public void onTimeoutNewLaunches(String status) {
    }

    @Override
    public void onSuccessBestSeller() {
        bestSellerLayout.removeAllViews();
        addRail(bestSellerLayout, getString(R.string.best_sellers), HomeManager.getInstance().getBestSellerResponse().getData(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 1);
                intent.putExtra("CATEGORY_NAME", getString(R.string.best_sellers));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailedBestSeller() {
    }

    @Override
    public void onTimeoutBestSeller(String status) {
    }

    @Override
    public void onSuccessOrderFeedBack() {
        // The reply's data holds the single order awaiting feedback. Its id, delivery date and
        // amount go to OrderReviewDialog along with FROM_FLAG 0.
        OrderFeedback orderFeedback = HomeManager.getInstance().getOrderFeedbackResponse().getData();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", orderFeedback.getOrder_id());
        bundle.putString("DELIVERY_DATE", orderFeedback.getDelivery_date());
        bundle.putString("AMOUNT", orderFeedback.getAmount());
        bundle.putInt("FROM_FLAG", 0);
        // The reply can arrive after the user has left the screen, and this guard avoids showing a
        // dialog on a finishing activity.
        if (!isFinishing()) {
            new OrderReviewDialog(this, bundle).show();
        }
    }

    @Override
    public void onFailedOrderFeedBack() {
        // No order is waiting for feedback.
    }

    @Override
    public void onTimeoutOrderFeedBack(String message) {
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The server's total product count is parsed as an int for the cart badge, so a
        // non-numeric value throws NumberFormatException.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        Product product = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct();
        // The local cart row is written before the rails are updated, so a later mergeLocalState
        // agrees with what the rails show.
        cartTable.insertIntoCart(product.getCart_id(), product.getProduct_id(), product.getQuantity());
        updateRails(product);
    }

    /**
     * With a redirect the product needs options: its details are fetched and the option picker
     * opens in onSuccessProductDetails.
     */
    @Override
    public void onFailedAddCart() {
        // With no redirect, the reply's error text is shown. Otherwise the product id from the
        // same reply is used to request the product details.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null)
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        // Runs in both branches, so row spinners stop even while the details are still loading.
        updateRailsOnFailed();
    }

    @Override
    public void onTimeoutAddCart(String error_msg) {
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    /**
     * A returned quantity of 0 means the product left the cart.
     */
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        Product product = HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct();
        // The quantity arrives as a string. A value of 0 deletes the cart row, and any other value
        // updates it; for example, decrementing from "1" returns "0" and removes the product.
        if (Integer.parseInt(product.getQuantity()) == 0) {
            cartTable.removeFromCartTable(product.getProduct_id());
        } else {
            cartTable.updateQuantity(product.getProduct_id(), Integer.parseInt(product.getQuantity()));
        }
        updateRails(product);
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    @Override
    public void onTimeoutEditCart(String error_msg) {
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    /**
     * A guest's wishlist is kept only locally: the server's error is shown, the local row is
     * still written.
     */
    @Override
    public void onSuccessAddWishlist() {
        // A null user id means a guest.
        if (preference.getUserid() != null)
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // The local row and the rails are updated whether or not the customer is signed in.
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        updateRailsWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id(), "true");
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    @Override
    public void onTimeoutAddWishlist(String error_msg) {
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null)
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        updateRailsWishlist(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id(), "false");
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    @Override
    public void onTimeoutRemoveWishlist(String error_msg) {
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
        updateRailsOnFailed();
    }

    /**
     * Opens the option picker for the product of the last add-cart reply, if it has options.
     */
    @Override
    public void onSuccessProductDetails() {
        // Checks for null and for an empty array, so a product without options opens nothing.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null
                && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            // The product id and quantity come from the stored add-cart reply, not the details
            // reply, so they reflect the add-cart reply HomeManager holds at this moment.
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheetDialog = new ProductDetailsOptionBottomSheet();
            bottomSheetDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            bottomSheetDialog.setArguments(bundle);
            bottomSheetDialog.show(getSupportFragmentManager(), "TAG");
        }
    }

    @Override
    public void onFailedProductDetails() {
    }

    @Override
    public void onTimeoutProductDetails(String message) {
    }
}
