/*
 * Shows a category screen with a list of sub-categories and a short product list, and merges cart
 * and wishlist state into the products from local tables. onCreate registers with CategoryManager
 * and asks for the category tree. onSuccess then fills the sub-category list, saves the nested
 * categories to CategoryTable, and asks for ten products from any category whose name contains
 * "All Products"; those products arrive in onSuccessAllProduct. Each connected onResume reloads
 * the local cart and wishlist rows and reapplies them through updateProductList, so changes made
 * on other screens show on return. Cart and wishlist actions go to inherited helpers, and the
 * matching success, failure and timeout callbacks read the replies held by HomeManager, update the
 * local tables and redraw only the rows affected.
 */
package in.wellerio.reseller.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import in.wellerio.reseller.db.CategoryTable;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.ProductListRecyclerAdapter;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Listens for product-details, category and product-list replies. The cart and wishlist callbacks
 * override methods reachable through BaseActivity, and some of them call the base version first.
 */
public class CategoryActivity extends BaseActivity implements ProductListener, CategoryListener, AllProductListener {

    /**
     * Its adapter is set only in onSuccess, so this list stays empty until the category reply
     * arrives.
     */
    @BindView(R.id.sub_category_recycler)
    RecyclerView subCategoryRecyclerView;
    /**
     * Made visible in onCreate, and hidden again by whichever category or product-list callback
     * runs.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;
    /**
     * onSuccessAllProduct makes this card visible whether or not the reply carried any products.
     */
    @BindView(R.id.product_cardview)
    CardView productCardView;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;

    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    /**
     * The stored user id decides whether the wishlist success callbacks show the reply's message
     * or its error message.
     */
    private AppPreference preference;
    /**
     * The single list the product adapter was built on. Every callback edits it in place and then
     * notifies the adapter, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private ArrayList<Product> productPojos;
    /**
     * Snapshots of the local cart and wishlist tables. They are reloaded on each connected
     * onResume and matched to products by product id.
     */
    private ArrayList<Product> localCartProducts, localWishlistProducts;

    private ProductListRecyclerAdapter productListAdapter;

   @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that Calligraphy can apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Must run right after setContentView, so the bound fields are set before the lines below
        // use them.
        ButterKnife.bind(this);
        preference = new AppPreference(this);

        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.category);
        dTextView.setTextColor(Color.WHITE);

        // Stays visible until a category or product-list callback hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        productPojos = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        // The listener is registered before the request is sent, because CategoryManager drops any
        // reply that arrives while it has no live listener.
        CategoryManager.getInstance().registerCategoryListener(this);
        CategoryManager.getInstance().sendCategoryRequest();

        subCategoryRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager categoryLinearLayoutManager = new LinearLayoutManager(this);
        subCategoryRecyclerView.setLayoutManager(categoryLinearLayoutManager);
        subCategoryRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setLayoutManager(linearLayoutManager);
        productRecyclerView.setNestedScrollingEnabled(false);
        productRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        // The adapter is built on productPojos while the list is still empty. Products appended
        // later appear once the adapter is notified.
        productListAdapter = new ProductListRecyclerAdapter(CategoryActivity.this, productPojos);
        productRecyclerView.setAdapter(productListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // showCartCount, radioGroup, cartTable and wishlistTable are not declared in this class,
        // so they come from BaseActivity.
        showCartCount();

        radioGroup.check(R.id.btnCategory);

        // Runs on every resume, including the first one right after onCreate. Without a
        // connection, InternetActivity opens and the local data is not reloaded.
        if (!NetworkManager.isConnected(CategoryActivity.this)) {
            startActivity(new Intent(CategoryActivity.this, InternetActivity.class));
        }
        else {
            // Reloaded on every resume so that cart and wishlist changes from other screens are
            // applied. If productPojos is still empty at this point, updateProductList does
            // nothing.
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();

            updateProductList();
        }
    }

    /**
     * Both ids are routed here through the click binding. The view-all link opens the full product
     * list, and the back image acts like the back key.
     */
    @OnClick({R.id.viewall_textview, R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.viewall_textview) {
            Intent intent = new Intent(CategoryActivity.this, AllProductListActivity.class);
            startActivity(intent);
        }
        else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    /**
     * Copies cart quantity, cart id and wishlist flag from the local tables onto each loaded
     * product. It does nothing until products have loaded, and onSuccessAllProduct calls it again
     * when they arrive. The work runs on the UI thread, where the adapter reads the same list, and
     * the adapter notification is posted to the list.
     */
    private void updateProductList() {
        if (productPojos.size() > 0) {
            if (productListAdapter != null) {
                // For each product, the cart loop writes "0" on every mismatch, writes the real
                // values on the first match, and then stops. With cart rows A then B and product
                // B, j=0 writes "0" and j=1 overwrites it with B's quantity and cart id. A product
                // found in no row ends at "0".
                for (int i = 0; i < productPojos.size(); i++) {
                    if (localCartProducts.size() > 0) {
                        for (int j = 0; j < localCartProducts.size(); j++) {
                            if (productPojos.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                productPojos.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                productPojos.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                break;
                            }
                            else {
                                productPojos.get(i).setQuantity("0");
                                productPojos.get(i).setCart_id("0");
                            }
                        }
                    }
                    else {
                        // An empty cart table resets every product to quantity "0" and cart id
                        // "0".
                        productPojos.get(i).setQuantity("0");
                        productPojos.get(i).setCart_id("0");
                    }

                    // Works like the cart loop: the flag becomes "true" on the first match and
                    // "false" after each mismatch. While the wishlist has rows, a product with a
                    // null id keeps its previous flag.
                    if (localWishlistProducts.size() > 0) {
                        for (int j = 0; j < localWishlistProducts.size(); j++) {
                            if (productPojos.get(i) != null) {
                                if (productPojos.get(i).getProduct_id() != null) {
                                    if (productPojos.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                        productPojos.get(i).setWishlist("true");
                                        break;
                                    }
                                    else {
                                        productPojos.get(i).setWishlist("false");
                                    }
                                }
                            }
                        }
                    }
                    else {
                        productPojos.get(i).setWishlist("false");
                    }
                }

                // The whole list is notified, because any row may have changed.
                productRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        productListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Public forwarders to the inherited cart and wishlist helpers; the wishlist helpers also
     * receive this activity.
     */
    public void addCart(String product_id, String quantity) {
        addCartProduct(product_id, quantity);
    }

    public void editCart(String product_id, String quantity) {
        editCartProduct(product_id, quantity);
    }

    public void addWishlist(String product_id) {
        addWishlistProduct(this, product_id);
    }

    public void removeWishlist(String product_id) {
        removeWishlistProduct(this, product_id);
    }

    @Override
    public void onSuccessAddCart() {
        // Reads the add-cart reply that HomeManager holds. total_product_count must be a decimal
        // string, because Integer.parseInt throws on anything else.
        Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        // Records the returned cart id, product id and quantity in the local cart table, so that
        // the next updateProductList finds them.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        // There is no break here, so every entry with the returned product id gets the new
        // quantity and cart id, has its progress bar hidden and is redrawn.
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                productPojos.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                productPojos.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                productPojos.get(i).setProgressBarVisible(false);
                productListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onFailedAddCart() {
        // The base handling runs first, and then this screen's message or redirect handling.
        super.onFailedAddCart();
        // With a null redirect, the error message is shown. Otherwise the product's details are
        // requested, and onSuccessProductDetails opens the option sheet if the product has
        // options.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null)
            Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        else {
            // The activity registers itself for the details reply right before sending the
            // request.
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }

        // Runs in both branches, after the toast or the details request.
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onTimeoutAddCart(String error_msg) {
        // The base timeout handling runs before the toast.
        super.onTimeoutAddCart(error_msg);
        Toast.makeText(CategoryActivity.this, error_msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Updates the cart count from the edit reply, which must also be a decimal string.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        // A returned quantity of 0 deletes the product's row from the local cart table, and any
        // other value replaces the stored quantity. For example, "0" removes the row and "3"
        // stores 3.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        }
        else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(),
                                    Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }

        // Stops at the first product with the returned id, unlike the add-cart loop.
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                productPojos.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                productPojos.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                productPojos.get(i).setProgressBarVisible(false);
                productListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onTimeoutEditCart(String error_msg) {
        Toast.makeText(CategoryActivity.this, error_msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onSuccessAddWishlist() {
        // The user id chooses the text: with an id set, the reply's message is shown, and without
        // one, its error message. The local wishlist row is inserted in both cases.
        if (preference.getUserid() != null)
            Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        // Entries with a null product id are skipped. The first match is flagged "true" and
        // redrawn.
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id() != null) {
                if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                    productPojos.get(i).setWishlist("true");
                    productListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onTimeoutAddWishlist(String error_msg) {
        Toast.makeText(CategoryActivity.this, error_msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onSuccessRemoveWishlist() {
        // Chooses the message the same way as onSuccessAddWishlist.
        if (preference.getUserid() != null)
            Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // The row is removed locally before the flag on the first matching product is cleared.
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id() != null) {
                if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                    productPojos.get(i).setWishlist("false");
                    productListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(CategoryActivity.this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onTimeoutRemoveWishlist(String error_msg) {
        Toast.makeText(CategoryActivity.this, error_msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onSuccess() {
        // Every category whose name contains "All Products" starts a product-list request with
        // page 0, a random sort id, "DESC" and limit "10". The loop does not stop at the first
        // match, and if no name matches, no product request is sent.
        for (int i = 0; i < CategoryManager.getInstance().getCategoryResponse().getData().size(); i++) {
            if (CategoryManager.getInstance().getCategoryResponse().getData().get(i).getName().contains("All Products")) {
                String id = CategoryManager.getInstance().getCategoryResponse().getData().get(i).getCategory_id();
                CategoryManager.getInstance().registerAllProductListener(this);
                CategoryManager.getInstance().sendProductListRequest(id, 0, Utils.getRandomSortOrder(), "DESC", "10");
            }
        }
        // Flattens the second level into one list: the sub-categories of every top-level category,
        // in reply order.
        List<Category> subCategoryList = new ArrayList<>();
        for (int i = 0; i < CategoryManager.getInstance().getCategoryResponse().getData().size(); i++) {
            subCategoryList.addAll(CategoryManager.getInstance().getCategoryResponse().getData().get(i).getCategories());
        }

        SubCategoryRecyclerAdapter adapter = new SubCategoryRecyclerAdapter(CategoryActivity.this, subCategoryList);
        subCategoryRecyclerView.setAdapter(adapter);
        // The loader is hidden here even though the product request may still be pending.
        loaderLayout.setVisibility(View.GONE);

        // Store the nested sub categories locally
        CategoryTable categoryTable = new CategoryTable(CategoryActivity.this);
        // The table is opened before the inserts and closed after them.
        categoryTable.openCategoryTable();

        // Each third-level category is stored under its sub-category's id, which becomes the
        // parent id column.
        for (int i = 0; i < subCategoryList.size(); i++) {
            for (int j = 0; j < subCategoryList.get(i).getCategories().size(); j++)
                categoryTable.insertIntoCategoryTable(subCategoryList.get(i).getCategories().get(j).getCategory_id(),
                        subCategoryList.get(i).getCategories().get(j).getName(),
                        subCategoryList.get(i).getCategory_id(),
                        subCategoryList.get(i).getCategories().get(j).getImage(),
                        "0",
                        subCategoryList.get(i).getCategories().get(j).getProducts());
        }

        categoryTable.closeCategoryTable();
    }

    @Override
    public void onFailed() {
        // A reply with a false status only hides the loader; no message is shown.
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeout(String error_msg) {
        // A failed request shows the error and then opens InternetActivity, passing the error text
        // under ERROR_MESSAGE.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(CategoryActivity.this, error_msg, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(CategoryActivity.this, InternetActivity.class);
        intent.putExtra("ERROR_MESSAGE", error_msg);
        startActivity(intent);
    }

    @Override
    public void onSuccessAllProduct() {
        loaderLayout.setVisibility(View.GONE);

        // A null products array leaves the list as it is. Otherwise the products are appended, not
        // substituted, and the cart and wishlist state is merged into them.
        if (CategoryManager.getInstance().getProductListResponsePojo().getData().getProducts() != null) {
            productPojos.addAll(Arrays.asList(CategoryManager.getInstance().getProductListResponsePojo().getData().getProducts()));
            updateProductList();
        }

        productCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedAllProduct() {
        // Only hides the loader; the product card is not shown.
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutAllProduct(String timeout_msg) {
        // Hides the loader without showing the timeout text.
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessProductDetails() {
        // The sheet opens only when the reply has at least one option; a null or empty options
        // array does nothing.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null) {
            if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
                Bundle bundle = new Bundle();
                // The product id and quantity are read from the add-cart reply that HomeManager
                // currently holds, not from this details reply. The quantity must parse as an
                // integer.
                bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
                bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
                bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
                ProductDetailsOptionBottomSheet bottomSheetDialog = new ProductDetailsOptionBottomSheet();
                bottomSheetDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                bottomSheetDialog.setArguments(bundle);
                bottomSheetDialog.show(getSupportFragmentManager(), "TAG");
            }
        }
    }

    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String error_msg) {

    }
}
