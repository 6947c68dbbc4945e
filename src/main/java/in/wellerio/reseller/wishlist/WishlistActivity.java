/*
 * Loads the signed-in user's wishlist through WishlistManager and keeps the screen, the list and
 * the inherited wishlistTable in step. onCreate registers this activity as listener before sending
 * the request, and each of the three result callbacks hides the loader and calls showEmptyLayout.
 * Removal and add-to-cart go through inherited helpers, and their callbacks read the stored
 * responses from HomeManager. Both paths that change the list end in showEmptyLayout, so exactly
 * one of the empty view and the RecyclerView is visible afterwards.
 */
package in.wellerio.reseller.wishlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.ProductDetailsActivity;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The signed-in user's wishlist. The server list also refills the local wishlist table. Rows can
 * be removed or put into the cart; an empty list shows the empty view with a link back to
 * shopping.
 */
public class WishlistActivity extends BaseActivity implements WishlistListener {
    @BindView(R.id.title_textview) TextView titleTextView;
    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.loader_layout) View loaderLayout;
    @BindView(R.id.layout_wishlist_empty) View emptyLayout;
    /**
     * Changed only in place (clear, addAll, remove), with an adapter notify after each change.
     */
    private ArrayList<Wishlist> wishlistArrayList;
    private WishlistRecyclerAdapter wishlistRecyclerAdapter;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.my_wishlist);
        wishlistArrayList = new ArrayList<>();
        wishlistRecyclerAdapter = new WishlistRecyclerAdapter(this, wishlistArrayList);
        recyclerView.setAdapter(wishlistRecyclerAdapter);
        // Stays visible until one of the three wishlist callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        // Registering before sending means the reply, whenever it comes, reaches this activity's
        // callbacks.
        WishlistManager.getInstance().registerWishlistListener(this);
        WishlistManager.getInstance().sendWishlistRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        radioGroup.check(R.id.btnHack);
        // Checked on every resume, so coming back while offline opens InternetActivity on top of
        // this screen.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick({R.id.back_imageview, R.id.wishlist_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.wishlist_textview) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity in the task and
            // finishes the screens above it, this one included, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Shows the empty view instead of the list when nothing is left.
     */
    private void showEmptyLayout() {
        if (wishlistArrayList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void addCart(String productId) {
        // Always adds a quantity of one.
        addCartProduct(productId, "1");
    }

    public void removeWishlist(String productId) {
        removeWishlistProduct(this, productId);
    }

    @Override
    public void onSuccessWishlist() {
        loaderLayout.setVisibility(View.GONE);
        // Cleared first so a repeated response replaces rows instead of adding duplicates; null
        // data leaves the list empty and shows the empty view.
        wishlistArrayList.clear();
        if (WishlistManager.getInstance().getResponsePojo().getData() != null) {
            wishlistArrayList.addAll(WishlistManager.getInstance().getResponsePojo().getData());
        }
        // The server list replaces the local table, so the other lists show the same hearts.
        wishlistTable.deleteWishlistTable();
        // Inserts one table row per product id, in list order.
        for (int i = 0; i < wishlistArrayList.size(); i++) {
            wishlistTable.insertIntoWishlist(wishlistArrayList.get(i).getProduct_id());
        }
        wishlistRecyclerAdapter.notifyDataSetChanged();
        showEmptyLayout();
    }

    @Override
    public void onFailedWishlist() {
        loaderLayout.setVisibility(View.GONE);
        // Reads the error object of the stored response, which must be present on this path.
        Toast.makeText(this, WishlistManager.getInstance().getResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        showEmptyLayout();
    }

    @Override
    public void onTimeoutWishlist(String response) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        showEmptyLayout();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The id comes from the response, not from the tapped row, so the row removed is whichever
        // entry has that id.
        String productId = HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id();
        wishlistTable.removeFromWishlistTable(productId);
        for (int i = 0; i < wishlistArrayList.size(); i++) {
            // Stops at the first match: after remove the later rows shift down one place, and
            // notifyItemRemoved(i) animates just that row.
            if (wishlistArrayList.get(i).getProduct_id().equals(productId)) {
                wishlistArrayList.remove(i);
                wishlistRecyclerAdapter.notifyItemRemoved(i);
                break;
            }
        }
        showEmptyLayout();
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // total_product_count arrives as a string; e.g. "3" sets the cart size to 3, and text that
        // is not a whole number makes parseInt throw.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        // Also records cart id, product id and quantity in the inherited local cart table.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
    }

    /**
     * A product with required options opens its details screen, where the options are chosen.
     */
    @Override
    public void onFailedAddCart() {
        // On failure getData must still be present; a null redirect means a plain error, shown
        // only as a toast.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            startActivity(intent);
        }
    }

    @Override
    public void onTimeoutAddCart(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
