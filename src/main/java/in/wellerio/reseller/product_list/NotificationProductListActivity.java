/*
 * Displays the products whose ids arrive as a JSON array string in the PRODUCTS_LIST intent extra,
 * and sends one ProductManager details request per id in onCreate. Each successful details
 * response adds or replaces a row in productListArrayList, which is the list the adapter draws. It
 * then merges the inherited local cart and wishlist tables into every row. Cart and wishlist
 * actions go out through inherited helpers, and the result callbacks read the HomeManager response
 * objects, write the local tables and redraw the affected row. The progress bar hides once the
 * number of details callbacks of any kind reaches the number of ids.
 */
package in.wellerio.reseller.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registers itself with ProductManager before each details request so the details callbacks below
 * reach this instance; cartTable, wishlistTable and the cart and wishlist helpers are inherited,
 * not declared here.
 */
public class NotificationProductListActivity extends BaseActivity implements ProductListener {
    @BindView(R.id.d_textview) TextView dTextView;
    @BindView(R.id.farmfresh_textview) TextView titleTextView;
    @BindView(R.id.all_product_recyclerview) RecyclerView allProductRecyclerView;
    @BindView(R.id.loader_layout) View loaderLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Rows shown on screen. The adapter is built on this same list object, so a change here shows
     * only after a notify call on the adapter, and the list itself must never be replaced.
     */
    private ArrayList<Product> productListArrayList;
    private NotificationProductRecyclerAdapter allProductRecyclerAdapter;
    private AppPreference preference;
    /**
     * Snapshots of the local wishlist and cart tables, replaced by fresh table reads on each
     * merge.
     */
    private ArrayList<Product> localWishlistProducts;
    private ArrayList<Product> localCartProducts;
    /**
     * Number of details callbacks received so far, counting success, failure and timeout alike.
     */
    private int progressCounter=0;
    /**
     * Parsed ids from the extra, kept so progressCounterVisibility can compare the callback count
     * against their number.
     */
    private JSONArray jsonArray;
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        ButterKnife.bind(this);
        preference=new AppPreference(this);
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        dTextView.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.dff_products);
        // The loader stays up until the first details callback of any outcome hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        productListArrayList=new ArrayList<>();
        localCartProducts=new ArrayList<>();
        localWishlistProducts=new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        // Expected to hold a JSON array of product ids, for example ['12','40'], which sends two
        // requests.
        String liststring=intent.getStringExtra("PRODUCTS_LIST");
        try {
            // A malformed string throws JSONException, which is printed and reported to
            // Crashlytics, and no requests go out.
            jsonArray=new JSONArray(liststring);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Registration comes before the send so the response is delivered to this
                // activity.
                ProductManager.getInstance().registerProductListener(this);
                // getString turns each element into text, so numeric ids are sent as strings too.
                ProductManager.getInstance().sendProductRequest(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        LinearLayoutManager recyclerLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allProductRecyclerView.setLayoutManager(recyclerLinearLayoutManager);
        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        allProductRecyclerView.setAdapter(null);
        // The adapter starts on the still-empty list; rows appear as details callbacks fill it.
        allProductRecyclerAdapter = new NotificationProductRecyclerAdapter(this, productListArrayList);
        allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the connectivity check, so the count refreshes even when offline.
        showCartCount();
        // When offline, the merge is skipped and InternetActivity is opened; the next resume with
        // a connection runs it.
        if(!NetworkManager.isConnected(this)){
            startActivity(new Intent(this,InternetActivity.class));
        }
        else {
            // Rereads the local tables, so cart and wishlist changes stored while this screen was
            // hidden show on return.
            updateAllProductsProductList();
        }

    }
    @OnClick({R.id.back_imageview})
    public void onClick(View view){
        // Only the back button is bound to this handler.
        switch (view.getId()){
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }
    /**
     * Merges the local cart and wishlist tables into the loaded products, posted to the view's
     * thread, where responses change the list and the adapter reads it, so the adapter is told
     * directly. This runs on every resume and after every successful details response.
     */
    private void updateAllProductsProductList() {
        // Posting queues the merge behind pending work on the view's thread, so it runs after the
        // current callback returns.
        allProductRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    localCartProducts.clear();
                    // Each run replaces both snapshots with fresh reads from the tables.
                    localCartProducts = cartTable.getFromCartTable();
                    localWishlistProducts.clear();
                    localWishlistProducts = wishlistTable.getFromWishlistTable();
                    // Nothing is merged until at least one product has loaded.
                    if (productListArrayList.size() > 0 && allProductRecyclerAdapter != null) {
                        for (int i = 0; i < productListArrayList.size(); i++) {
                            // A row takes the quantity and cart_id of the first cart entry with
                            // the same product id. Each mismatch before it writes "0" and a match
                            // stops the scan. With cart ids 5 and 9, a row for 9 is set to "0" at
                            // j=0 and then to the cart's values at j=1, while a row for 7 ends at
                            // "0".
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (productListArrayList.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        productListArrayList.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        productListArrayList.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        productListArrayList.get(i).setQuantity("0");
                                        productListArrayList.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                // An empty cart table resets every row to quantity and cart_id
                                // "0".
                                productListArrayList.get(i).setQuantity("0");
                                productListArrayList.get(i).setCart_id("0");
                            }
                            // The same first-match scan for the wishlist ends in "true" on a match
                            // and "false" otherwise; the null checks skip rows without a product
                            // id.
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                        if(productListArrayList.get(i)!=null&&productListArrayList.get(i).getProduct_id()!=null){
                                            if (productListArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                                productListArrayList.get(i).setWishlist("true");
                                                break;
                                            } else {
                                                productListArrayList.get(i).setWishlist("false");
                                            }
                                        }
                                }
                            } else {
                                productListArrayList.get(i).setWishlist("false");
                            }
                        }
                        // Every row is redrawn in one range call because any of them may have
                        // changed.
                        allProductRecyclerAdapter.notifyItemRangeChanged(0, productListArrayList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }
    /**
     * Public entry points taking the product id and quantity as strings; each forwards to an
     * inherited helper, passing this activity where the helper takes a context.
     */
    public void addCart(String product_id, String quantity) {
        addCartProduct(product_id, quantity);
    }
    public void editCart(String product_id, String quantity) {
        editCartProduct(product_id, quantity);
    }
    public void addWishlist(String product_id) {
        addWishlistProduct(this,product_id);
    }
    public void removeWishlist(String product_id) {
        removeWishlistProduct(this,product_id);
    }
    /**
     * Called once per details callback; with three ids the bar hides on the third callback,
     * whatever its outcome. A details request sent again from onFailedAddCart also counts here.
     */
    private void progressCounterVisibility(){
        progressCounter++;
        // The check uses exact equality, so once the count passes the number of ids it stays false
        // and the bar remains hidden.
        if (progressCounter==jsonArray.length()){
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The server's total is parsed as an int, so a non-numeric value throws
        // NumberFormatException before the table is written.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        // Stores the server's cart_id, product id and quantity so later merges see the item as in
        // the cart.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
        // Only the first row with the matching product id is updated. Its row spinner is cleared
        // and only that row is redrawn.
        for(int i=0;i<productListArrayList.size();i++) {
            if(productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())){
                productListArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                productListArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                productListArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        // A null redirect only shows the error message. Otherwise the product's details are
        // requested again; that callback replaces the listed row and also advances the progress
        // count.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect()==null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        else{
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        // In both cases the inherited updateProductOnFailed receives the adapter and the shown
        // list.
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onTimeoutAddCart(String message) {
        super.onTimeoutAddCart(message);
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        // A returned quantity of 0 removes the product from the local cart table; any other value,
        // say 3, is stored as the new quantity.
        if(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity())==0){
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        }
        else{
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(),Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }
        // As in onSuccessAddCart, the first matching row takes the returned quantity and cart_id
        // and is redrawn alone.
        for(int i=0;i<productListArrayList.size();i++) {
            if(productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())){
                productListArrayList.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                productListArrayList.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                productListArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onTimeoutEditCart(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onSuccessAddWishlist() {
        // With a stored user id the response message is shown, otherwise its error message; the
        // local table is written in both cases.
        if (preference.getUserid()!=null)
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // Records the product as wishlisted so the next merge marks its row "true".
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        for(int i=0;i<productListArrayList.size();i++){
            // Rows without a product id are skipped; the first match is set and redrawn.
            if(productListArrayList.get(i).getProduct_id()!=null&&productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())){
                productListArrayList.get(i).setWishlist("true");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }

    }
    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid()!=null)
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // Removes the product so the next merge marks its row "false".
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for(int i=0;i<productListArrayList.size();i++){
            if(productListArrayList.get(i).getProduct_id()!=null&&productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())){
                productListArrayList.get(i).setWishlist("false");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }
    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter,productListArrayList);
    }

    @Override
    public void onSuccessProductDetails() {
        // The first details callback of any outcome removes the full-screen loader.
        loaderLayout.setVisibility(View.GONE);
        // Rows appear in response order, not in the order of the ids in the extra. Details fetched
        // again for a listed product, after a refused add, replace its row.
        Product product = ProductManager.getInstance().getProductResponsePojo().getData();
        // A linear search for a row with the same product id. With rows 12 and 40, a response for
        // 40 stops at row 1 and replaces it, while a response for 55 runs to row 2 and is
        // appended.
        int row = 0;
        while (row < productListArrayList.size() && !productListArrayList.get(row).getProduct_id().equals(product.getProduct_id())) {
            row++;
        }
        if (row < productListArrayList.size()) {
            productListArrayList.set(row, product);
        } else {
            productListArrayList.add(product);
        }
        // The new row gets its cart and wishlist state only through this merge, which runs after
        // this callback returns.
        updateAllProductsProductList();
        progressCounterVisibility();
    }

    @Override
    public void onFailedProductDetails() {
        // A failed or timed-out request adds no row but still counts toward hiding the progress
        // bar.
        loaderLayout.setVisibility(View.GONE);
        progressCounterVisibility();
    }

    @Override
    public void onTimeoutProductDetails(String message) {
        loaderLayout.setVisibility(View.GONE);
        progressCounterVisibility();
    }
}
