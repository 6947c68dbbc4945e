/*
 * Shows a paged product list whose source is picked by the FROM_FLAG extra: 0 all products, 1 best
 * sellers, 2 specials, 3 new launches for a module. Page requests go through the
 * ProductListManager singleton, and its callbacks (onSuccessAllProduct, onFailedAllProduct,
 * onTimeoutAllProduct) change productListArrayList, the list the adapter draws from. Scrolling
 * fires the adapter's load-more listener, which appends a null placeholder row, moves pageNo and
 * asks for the next page; the page callbacks then drop that placeholder. Cart and wishlist results
 * arrive through the HomeManager callbacks, which update the local tables and the matching row. A
 * sort choice from the bottom sheet resets paging and reloads from page 1.
 */
package in.wellerio.reseller.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.db.CategoryTable;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.AllProductListener;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AllProductListActivity extends BaseActivity implements ProductListener, AllProductListener, SortBottomSheetDialogFragment.Communicator {

    /**
     * Rows drawn by the adapter. The same list object is handed to AllProductRecyclerAdapter, so
     * it is changed in place and each change is followed by a notify call. It holds products, a
     * null placeholder while a page loads, and TYPE 2 category rows added by addCategory.
     */
    private ArrayList<Product> productListArrayList;
    /**
     * Snapshots of the local cart and wishlist tables, re-read in onResume and on each page
     * success; updateAllProductsProductList matches rows against them by product id.
     */
    private ArrayList<Product> localCartProducts;
    private ArrayList<Product> localWishlistProducts;

    private AllProductRecyclerAdapter allProductRecyclerAdapter;
    /**
     * Starts at 1. For flags 0, 2 and 3 onLoadMore raises it before the request; for flag 1 it is
     * first used to compute the offset and then raised. A value above 1 means onLoadMore appended
     * a placeholder row, which the page callbacks remove.
     */
    private int pageNo = 1;

    /**
     * Sort key and direction sent with flag 0 and flag 2 requests; applyFilter sets them from the
     * sheet row, and these defaults match row 0.
     */
    private String sortId = "p.sort_order";
    private String sortOrder = "ASC";
    /**
     * Page size, kept as a string for the requests and parsed to an int for the best-seller
     * offset, so it must stay numeric.
     */
    private String allProductLimit = "6";
    /**
     * Last chosen sort row, passed back to the sheet so it opens on the current choice.
     */
    private int sortPosition = 0;

    /**
     * Set by applyFilter so the next successful page clears the old rows before appending; reset
     * right after that.
     */
    private boolean firstTimeFilter = false;

    /**
     * Start of the next six-category window used by addCategory; it wraps to 0 when fewer than six
     * categories remain after it.
     */
    private int lastCategoryIndex = 0;
    private ArrayList<Category> categories;

    /**
     * Read only for fromFlag 3, from the MODULE_ID extra.
     */
    private String moduleId;

    //view
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView titleTextView;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductRecyclerView;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.filter_textview)
    TextView filter_textview;
    @BindView(R.id.changelayout_button)
    TextView changelayout_button;
    @BindView(R.id.loader_layout)
    View loaderLayout;

    //from param
    private int fromFlag;
    //object
    private SortBottomSheetDialogFragment sheetDialogFragment;
    private AppPreference preference;
    /**
     * Both managers are built here in onCreate; the layout toggle in onClick replaces them with
     * new instances on every press.
     */
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sort sheet the system recreated is the one that applyFilter and closeBottomView dismiss.
        sheetDialogFragment = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        setContentView(R.layout.activity_all_product_list);
        ButterKnife.bind(this);
        dTextView.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.dff_products);
        preference = new AppPreference(this);
        // The loader stays up until the first page callback hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        productListArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        // A missing extra gives 0, the all-products source.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        Log.d("fromflag", String.valueOf(fromFlag));
        String categoryName = getIntent().getStringExtra("CATEGORY_NAME");
        if (categoryName != null) {
            titleTextView.setText(categoryName);
        }
        // The listener is registered before any request goes out so the reply reaches this
        // activity.
        ProductListManager.getInstance().registerAllProductListener(AllProductListActivity.this);
        if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo, sortId, sortOrder, allProductLimit);
        } else if (fromFlag == 1) {
            // The sort entry is hidden for flags 1 and 3; applyFilter only sends a new request for
            // flags 0 and 2.
            filter_textview.setVisibility(View.GONE);
            // Best sellers are paged by offset, not page number; the first request starts at
            // offset 0.
            ProductListManager.getInstance().sendBestSellerRequest(this, 0, allProductLimit);
        } else if (fromFlag == 2) {
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo, sortId, sortOrder, allProductLimit);
        }
        else if (fromFlag == 3) {
            filter_textview.setVisibility(View.GONE);
            moduleId = getIntent().getStringExtra("MODULE_ID");
            ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo, allProductLimit,moduleId);
        }
        setRadioGroup();

        layoutManager = new LinearLayoutManager(this);

        gridLayoutManager = new GridLayoutManager(this, 2);
        // getSpanSize reads the allProductRecyclerAdapter field each time it is called, so it
        // follows whichever adapter changeRecyclerViewManager created last.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // category rows take the full width of the grid
                if (allProductRecyclerAdapter.getItemViewType(position) == 2) {
                    return 2;
                }
                return 1;
            }
        });
        // The saved preference picks the starting layout and the matching toggle icon, which shows
        // the layout a press would switch to. This call also creates the adapter.
        if (preference.isGridLayout()) {
            changeRecyclerViewManager(gridLayoutManager);
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list, 0, 0, 0);
        } else if (!preference.isGridLayout()) {
            changeRecyclerViewManager(layoutManager);
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid, 0, 0, 0);
        }
        // Categories are read once from the local table, which is opened and closed around the
        // read; addCategory slices this list.
        CategoryTable categoryTable = new CategoryTable(this);
        categoryTable.openCategoryTable();
        categories = new ArrayList<>();
        categories = categoryTable.getCategory();
        categoryTable.closeCategoryTable();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets a new source here. Paging goes back to 1 and the rows are cleared
        // before the new request, so the new source's first page does not mix with old rows. The
        // sort key and direction keep their current values.
        fromFlag = intent.getIntExtra("FROM_FLAG", 0);
        String categoryName = intent.getStringExtra("CATEGORY_NAME");
        if (categoryName != null) {
            titleTextView.setText(categoryName);
        }
        pageNo = 1;
        productListArrayList.clear();
        allProductRecyclerAdapter.notifyDataSetChanged();
        if (fromFlag == 1) {
            filter_textview.setVisibility(View.GONE);
            ProductListManager.getInstance().sendBestSellerRequest(this, 0, allProductLimit);
        } else if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo, sortId, sortOrder, allProductLimit);
        } else if (fromFlag == 2) {
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo, sortId, sortOrder, allProductLimit);
        }
        else if (fromFlag == 3) {
            filter_textview.setVisibility(View.GONE);
            moduleId = intent.getStringExtra("MODULE_ID");
            ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo, allProductLimit,moduleId);
        }
        setRadioGroup();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refreshes the cart badge. When online it re-reads the cart and wishlist
        // snapshots and reapplies them from row 0, so changes made on other screens show up. When
        // offline it opens InternetActivity instead.
        showCartCount();
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            updateAllProductsProductList(0);
        }
        setRadioGroup();

    }
    /**
     * Checks btndiscount for specials (flag 2) and btnHack for every other source.
     */
    private void setRadioGroup(){
        if(fromFlag == 2){
            radioGroup.check(R.id.btndiscount);
        }
        else{
            radioGroup.check(R.id.btnHack);
        }
    }

    /**
     * The filter button opens the sort sheet on the current sortPosition under the tag "SORT", the
     * tag onCreate looks up after the activity is recreated. The layout button swaps managers
     * according to the saved preference and then flips the preference.
     */
    @OnClick({R.id.back_imageview, R.id.filter_textview, R.id.changelayout_button})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_textview) {
            sheetDialogFragment = new SortBottomSheetDialogFragment(AllProductListActivity.this, sortPosition);
            sheetDialogFragment.show(getSupportFragmentManager(), "SORT");
        } else if (view.getId() == R.id.changelayout_button) {
            layoutManager = new LinearLayoutManager(AllProductListActivity.this);
            gridLayoutManager = new GridLayoutManager(AllProductListActivity.this, 2, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // category rows take the full width of the grid
                    if (allProductRecyclerAdapter.getItemViewType(position) == 2) {
                        return 2;
                    }
                    return 1;
                }
            });
            // This path reattaches the existing adapter, keeping its rows and load-more listener,
            // and adds no divider, unlike changeRecyclerViewManager.
            if (!preference.isGridLayout()) {

                allProductRecyclerView.setLayoutManager(gridLayoutManager);
                allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list, 0, 0, 0);
                preference.setIsGridLayout(true);
            } else if (preference.isGridLayout()) {
                allProductRecyclerView.setLayoutManager(layoutManager);
                allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid, 0, 0, 0);
                preference.setIsGridLayout(false);

            }
        }
    }

    /**
     * Sets the manager and builds a new adapter over the shared list with the load-more listener.
     * Each call adds one more divider decoration, and in this code it is called only from
     * onCreate.
     */
    private void changeRecyclerViewManager(RecyclerView.LayoutManager layoutManager) {
        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        allProductRecyclerView.setLayoutManager(layoutManager);
        // Any previous adapter is detached before the new one is set.
        allProductRecyclerView.setAdapter(null);
        allProductRecyclerAdapter = new AllProductRecyclerAdapter(allProductRecyclerView, productListArrayList, AllProductListActivity.this);
        allProductRecyclerView.setAdapter(allProductRecyclerAdapter);

        // Each branch goes on only when the last response for its source shows there is more to
        // load. It then appends a null placeholder, posts the insert notice so it runs after the
        // current scroll callback rather than inside it, and asks for the next page.
        allProductRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (fromFlag == 1) {
                    // Best sellers continue while the last response's status is true.
                    if (ProductListManager.getInstance().getBestSellerResponse().isStatus()) {
                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        // The offset is computed before pageNo grows. With pageNo 1 the request
                        // asks for offset 6, and with pageNo 2 it asks for offset 12.
                        ProductListManager.getInstance().sendBestSellerRequest(AllProductListActivity.this, pageNo * Integer.parseInt(allProductLimit), allProductLimit);
                        pageNo++;
                    }
                } else if (fromFlag == 0) {
                    // All products continue while the last response had a non-null product array.
                    if (ProductListManager.getInstance().getAllProductListResponsePojo().getData() != null && ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts() != null) {
                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        pageNo++;
                        ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo, sortId, sortOrder, allProductLimit);
                    }
                } else if (fromFlag == 2) {
                    if (ProductListManager.getInstance().getSpecialProductResponse().isStatus()) {
                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        pageNo++;
                        ProductListManager.getInstance().sendSpecialProductRequest(pageNo, sortId, sortOrder, allProductLimit);
                    }
                }else if (fromFlag == 3) {

                    // New launches also need the last product array to be non-empty.
                    if (ProductListManager.getInstance().getNewLaunchesResponsePojo().isStatus()
                            && ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts() != null
                            && ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts().length > 0) {

                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        pageNo++;
                        ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo, allProductLimit,moduleId);
                    }
                }
            }
        });

    }

    /**
     * Runs on the main thread, posted to the list view, so the adapter is told directly. For each
     * row from oldItemCount to the end it copies quantity and cart id from the matching local cart
     * entry, and sets the wishlist flag. A row with no match gets quantity "0", cart id "0" and
     * wishlist "false".
     */
    private void updateAllProductsProductList(final int oldItemCount) {
        allProductRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Does nothing before the first page arrives or before the adapter exists.
                    if (productListArrayList.size() > 0 && allProductRecyclerAdapter != null) {
                        for (int i = oldItemCount; i < productListArrayList.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    // Null placeholders and rows without a product id are skipped.
                                    if (productListArrayList.get(i) != null && productListArrayList.get(i).getProduct_id() != null) {
                                        // Example: the cart holds ids A then B and the row's id is
                                        // B. At j=0 there is no match, so quantity and cart id are
                                        // set to "0". At j=1 they are overwritten with B's values
                                        // and the loop stops. A match anywhere wins over earlier
                                        // resets.
                                        if (productListArrayList.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                            productListArrayList.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                            productListArrayList.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                            break;
                                        } else {
                                            productListArrayList.get(i).setQuantity("0");
                                            productListArrayList.get(i).setCart_id("0");
                                        }
                                    }
                                }
                            } else if (productListArrayList.get(i) != null) {
                                productListArrayList.get(i).setQuantity("0");
                                productListArrayList.get(i).setCart_id("0");
                            }

                            // Same match-or-reset pattern as the cart loop, applied to the
                            // wishlist flag.
                            if (localWishlistProducts.size() > 0) {
                                for (int k = 0; k < localWishlistProducts.size(); k++) {
                                    if (productListArrayList.get(i) != null && productListArrayList.get(i).getProduct_id() != null) {
                                        if (productListArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(k).getProduct_id())) {
                                            productListArrayList.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            productListArrayList.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else if (productListArrayList.get(i) != null) {
                                productListArrayList.get(i).setWishlist("false");
                            }
                        }

                        // Only rows from oldItemCount to the end are redrawn; onResume passes 0,
                        // so every row is redrawn.
                        allProductRecyclerAdapter.notifyItemRangeChanged(oldItemCount, productListArrayList.size() - oldItemCount);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Each of these four methods forwards to an inherited helper; the wishlist ones also pass this
     * activity as context.
     */
    public void addCart(String productId, String quantity) {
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
     * Appends a TYPE 2 row holding the next six categories; onSuccessAllProduct calls it before
     * each later page's products. Example with 14 categories: windows 0–5, then 6–11, then 12+6=18
     * > 14, so it wraps to 0–5. With fewer than six categories the index resets to 0, subList(0,
     * 6) throws, and the exception is caught and logged, so no row is added.
     */
    private void addCategory() {
        if (categories.size() > 0) {
            try {
                if((lastCategoryIndex + 6) > categories.size()){
                    lastCategoryIndex = 0;
                }
                Product product = new Product();
                product.setTYPE(2);
                // subList returns a view backed by categories, not a copy.
                product.setCategories(categories.subList(lastCategoryIndex,lastCategoryIndex + 6));
                lastCategoryIndex = lastCategoryIndex + 6;
                productListArrayList.add(product);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
    }

    @Override
    public void onSuccessAllProduct() {
        try {
            // After a sort change the old rows are dropped so the sorted first page replaces them.
            if (firstTimeFilter) {
                productListArrayList.clear();
                allProductRecyclerAdapter.notifyDataSetChanged();
            }
            firstTimeFilter = false;
            allProductRecyclerView.setVisibility(View.VISIBLE);
            loaderLayout.setVisibility(View.GONE);
            int oldItemCount = 0;

            // On later pages the last row is the null placeholder from onLoadMore. Removing it
            // makes the new size equal its old index, which is the position passed to
            // notifyItemRemoved. A category strip is then added.
            if (pageNo > 1) {
                productListArrayList.remove(productListArrayList.size() - 1);
                allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
                addCategory();
            }
            // The snapshots are re-read so the new rows pick up the current cart and wishlist
            // state.
            localCartProducts.clear();
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts.clear();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            // Example: page 1 gave 6 products. On page 2 the placeholder is removed (size 6) and a
            // category row is added (size 7), so oldItemCount is 6 and the merge starts at the
            // category row and covers the new products. On a first page the list is empty and it
            // stays 0.
            if (productListArrayList.size() > 0) {
                oldItemCount = productListArrayList.size() -1 ;
            }
            // Each source reads its own stored response from the manager.
            if (fromFlag == 1) {
                if (ProductListManager.getInstance().getBestSellerResponse() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getBestSellerResponse().getData()));
                    updateAllProductsProductList(oldItemCount);
                }
            } else if (fromFlag == 0) {
                if (ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts()));
                    updateAllProductsProductList(oldItemCount);
                }
            } else if (fromFlag == 2) {
                if (ProductListManager.getInstance().getSpecialProductResponse() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getSpecialProductResponse().getData()));
                    updateAllProductsProductList(oldItemCount);
                }
            }
            else if(fromFlag == 3){
                if (ProductListManager.getInstance().getNewLaunchesResponsePojo().getData() != null && ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts()));
                    updateAllProductsProductList(oldItemCount);
                }
            }

            // Runs after the rows are added, whether or not the response carried products.
            allProductRecyclerAdapter.setLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    @Override
    public void onFailedAllProduct() {
        loaderLayout.setVisibility(View.GONE);
        if (productListArrayList.size() == 0) {
            allProductRecyclerView.setVisibility(View.GONE);
        }
        if (pageNo > 1) {
            productListArrayList.remove(productListArrayList.size() - 1);
            allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
        }

    }

    @Override
    public void onTimeoutAllProduct(String error) {
        loaderLayout.setVisibility(View.GONE);
        if (productListArrayList.size() == 0) {
            allProductRecyclerView.setVisibility(View.GONE);
        }
        if (pageNo > 1) {
            productListArrayList.remove(productListArrayList.size() - 1);
            allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
            pageNo--;
        }
        allProductRecyclerAdapter.setLoaded();
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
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
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Registered before the request so this activity receives the detail callbacks.
            ProductManager.getInstance().registerProductListener(AllProductListActivity.this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutAddCart(String error) {
        super.onTimeoutAddCart(error);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(), Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }

        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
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
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutEditCart(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessAddWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());

        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                productListArrayList.get(i).setWishlist("true");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutAddWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());

        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                productListArrayList.get(i).setWishlist("false");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }

    @Override
    public void onTimeoutRemoveWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void applyFilter(int position) {
        sortPosition = position;
        if (position == 0) {
            sortId = "p.sort_order";
            sortOrder = "ASC";
        } else if (position == 1) {
            sortId = "pd.name";
            sortOrder = "ASC";
        } else if (position == 2) {
            sortId = "pd.name";
            sortOrder = "DESC";
        } else if (position == 3) {
            if (fromFlag == 2) {
                sortId = "ps.price";
            } else {
                sortId = "pdd.price";
            }
            sortOrder = "ASC";
        } else if (position == 4) {
            if (fromFlag == 2) {
                sortId = "ps.price";
            } else {
                sortId = "pdd.price";
            }
            sortOrder = "DESC";
        } else if (position == 5) {
            sortId = "rating";
            sortOrder = "DESC";
        } else if (position == 6) {
            sortId = "rating";
            sortOrder = "ASC";
        }
        // Paging restarts and firstTimeFilter tells the next success to clear the old rows. Only
        // flags 0 and 2 send a request; for the other flags the sheet just closes.
        pageNo = 1;
        firstTimeFilter = true;
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().registerAllProductListener(AllProductListActivity.this);
        if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo, sortId, sortOrder, allProductLimit);
        } else if (fromFlag == 2) {
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo, sortId, sortOrder, allProductLimit);
        }
        // Dismisses the sheet stored by onClick or recovered in onCreate.
        sheetDialogFragment.dismiss();

    }

    @Override
    public void closeBottomView() {
        sheetDialogFragment.dismiss();
    }

    @Override
    public void onSuccessProductDetails() {
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {

            Bundle bundle = new Bundle();
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheet = new ProductDetailsOptionBottomSheet();
            bottomSheet.setStyle(ProductDetailsOptionBottomSheet.STYLE_NO_TITLE, 0);
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "TAG");

        }

    }


    /**
     * Failures and timeouts of the detail request show nothing.
     */
    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String error) {

    }
}
