/*
 * Shows the products of one category as a paged list, with a horizontal category strip above it
 * and a fallback "all product" list below it. onCreate registers this activity with the
 * ProductListManager singleton and sends the first page request. The success callbacks read the
 * manager's stored response objects and append their products to productPojos, inserting a
 * full-width category row before every page after the first. Reaching the bottom of the outer
 * NestedScrollView requests the next page, and apiResponseReceived lets only one such request run
 * at a time. Cart and wishlist state is read from cartTable and wishlistTable and merged into the
 * rows on a worker thread, while the cart and wishlist callbacks update the matching rows one at a
 * time by product id.
 */
package in.wellerio.reseller.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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
import in.wellerio.reseller.db.CategoryTable;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.AllProductListener;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.GridDividerItemDecoration;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductListActivity extends BaseActivity implements SortBottomSheetDialogFragment.Communicator, ProductListener
        , ProductListListener,ProductListSortListener , AllProductListener
{

    @BindView(R.id.category_list_recycler_view)
    RecyclerView categoryRecyclerView ;
    @BindView(R.id.product_listview)
    RecyclerView productRecyclerView;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.all_product_cardview)
    CardView allProductCardView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.farmfresh_textview)
    TextView titleTextView;
    @BindView(R.id.filter_textview)
    TextView filter_textview;
    @BindView(R.id.changelayout_button)
    TextView changelayout_button;
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    /**
     * Each list has its own grid and list decoration. Each decoration is created once in onCreate
     * and swapped by the layout toggle, so removeItemDecoration is always given the same instance
     * that was added earlier.
     */
    private GridDividerItemDecoration productGridDividerItemDecoration;
    private GridLayoutManager allProductGridLayoutManager;
    private GridDividerItemDecoration allProductGridDividerItemDecoration;
    private GridLayoutManager gridLayoutManager;


    private SortBottomSheetDialogFragment sheetDialogFragment ;
    /**
     * Index of the sort option last applied. It is passed to every new sort sheet and written by
     * applyFilter.
     */
    private int pos = 0;
    /**
     * Replaced in onCreate by the "categoryId" extra. It is sent with every list and sort request
     * and compared against the category id in each response.
     */
    private String categoryId = "0";

    private SimpleDividerItemDecoration allProductSimpleDividerItemDecoration;
    private SimpleDividerItemDecoration productSimpleDividerItemDecoration;

    /**
     * Set on every grid manager of the product list, at start and on each switch to the grid.
     */
    private final GridLayoutManager.SpanSizeLookup categoryRowSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        // The lookup reads the productListAdapter field when it is called, so it follows whichever
        // adapter that field holds at layout time.
        @Override
        public int getSpanSize(int position) {
            // view type 2 spans the full row, all others take one column
            switch (productListAdapter.getItemViewType(position)) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return 1;
            }
        }
    };

    /**
     * Column and direction sent with every list and sort request. applyFilter sets them from the
     * chosen sort option, and position 0 or onCategoryItemClick puts them back to this default.
     */
    private String sortId = "p.sort_order";
    private String sortOrder = "ASC";
    /**
     * Set true by applyFilter so that the first sort response empties productPojos before adding
     * results. That response clears it again, so later sorted pages are appended.
     */
    private boolean firstTimeFilter = false;
    /**
     * Chooses the sort request over the plain request for later pages, so paging keeps the chosen
     * order. It is false for the default order.
     */
    private boolean filterProductList = false;
    /**
     * Rows of the main list. The same list object is handed to productListAdapter, so changes here
     * are what the adapter shows once it is notified. It holds product rows and type-2 category
     * rows.
     */
    private ArrayList<Product> productPojos ;
    private ArrayList<Product> allProductArrayList;
    /**
     * Cart and wishlist contents from the local tables. They are replaced in onResume and in each
     * list or sort success, and the merge methods compare the rows against them.
     */
    private ArrayList<Product> localCartProducts ;
    private ArrayList<Product> localWishlistProducts ;

    /**
     * Passed as the last argument of every list and sort request. The all-product request sends
     * its own "10" instead.
     */
    private String allProductLimit = "6";
    /**
     * Starts at 1. It is raised before each paging request and lowered again after a failure or
     * timeout, but never below 1, so the same page is asked for on the next bottom scroll.
     */
    private int pageNo = 1;
    /**
     * Paging gate. It is cleared when a page request is posted and set again by every list or sort
     * callback. A success whose products are null also clears it, and then no further page is
     * requested.
     */
    private boolean apiResponseReceived = true;

    private ProductListRecyclerAdapter otherProductRecyclerAdapter;
    private ProductListRecyclerAdapter productListAdapter;

    private AppPreference preference;

    /**
     * Categories shown in the horizontal strip. Each response that carries a categories array
     * replaces them.
     */
    private ArrayList<in.wellerio.reseller.category.Category> categories;

    private LinearLayoutManager listLayoutManager, allProductListLayoutManager;

    /**
     * Start index of the next slice of six local categories to insert as a category row.
     * applyFilter resets it to 0.
     */
    private int lastCategoryIndex = 0;
    /**
     * Read once in onCreate from CategoryTable. It is the only source for the category rows placed
     * between pages.
     */
    private ArrayList<Category> localCategoryArrayList;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets views inflated for this
        // activity use that library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sort sheet the system recreated is the one that applyFilter and closeBottomView dismiss.
        sheetDialogFragment = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);

        preference = new AppPreference(this);
        // When the extra is absent, the title and dTextView stay as they are in the layout.
        String category = getIntent().getStringExtra("categoryName");
        if (category != null)
        {
            String categoryName = Utils.convertToAnd(category);
            dTextView.setVisibility(View.INVISIBLE);
            titleTextView.setText(categoryName);
        }

        categoryId = getIntent().getStringExtra("categoryId");
        productPojos = new ArrayList<>();
        allProductArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        categories = new ArrayList<>();

        // The loader covers the screen until a list, sort or all-product callback hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        ProductListManager.getInstance().setAllProductListResponsePojo();

        // The listener is registered before the request is sent so that the response reaches
        // onSuccess, onFailed or onTimeout of this instance.
        ProductListManager.getInstance().registerProductListListener(this);
        ProductListManager.getInstance().sendProductListRequest(categoryId, pageNo, sortId, sortOrder,allProductLimit );

        final LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);

        // The button icon shows the layout a press will switch to: a grid preference shows the
        // list icon, and a list preference shows the grid icon.
        if(preference.isGridLayout())
        {
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list,0,0,0);

        } else if(!preference.isGridLayout()) {
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid,0,0,0);

        }
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);


        //Product List


        productRecyclerView.setNestedScrollingEnabled(false);
        productRecyclerView.setHasFixedSize(true);

        listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        productSimpleDividerItemDecoration = new SimpleDividerItemDecoration(this);
        productGridDividerItemDecoration = new GridDividerItemDecoration(1,2);
        productListAdapter = new ProductListRecyclerAdapter(this, productPojos);

        // In grid mode the span lookup is attached so that category rows take both columns while
        // product cells take one.
        if(preference.isGridLayout())
        {
            productRecyclerView.removeItemDecoration(productSimpleDividerItemDecoration);
            productRecyclerView.addItemDecoration(productGridDividerItemDecoration);
            gridLayoutManager.setSpanSizeLookup(categoryRowSpanSizeLookup);
            productRecyclerView.setLayoutManager(gridLayoutManager);
        } else if(!preference.isGridLayout())
        {
            productRecyclerView.removeItemDecoration(productGridDividerItemDecoration);
            productRecyclerView.addItemDecoration(productSimpleDividerItemDecoration);
            productRecyclerView.setLayoutManager(listLayoutManager);
        }

        productRecyclerView.setAdapter(productListAdapter);


        // localCategory DB

        CategoryTable categoryTable = new CategoryTable(this);
        categoryTable.openCategoryTable();

        localCategoryArrayList = categoryTable.getCategory();
        categoryTable.closeCategoryTable();

        // All Product

        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.setHasFixedSize(true);

        allProductListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        allProductGridLayoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false);
        allProductSimpleDividerItemDecoration = new SimpleDividerItemDecoration(this);
        allProductGridDividerItemDecoration = new GridDividerItemDecoration(1,2);

        // The all-product grid gets no span lookup, so every item takes one of the two columns.
        if(preference.isGridLayout())
        {
            allProductRecyclerView.addItemDecoration(allProductGridDividerItemDecoration);
            allProductRecyclerView.setLayoutManager(allProductGridLayoutManager);

        } else if(!preference.isGridLayout())
        {
            allProductRecyclerView.addItemDecoration(allProductSimpleDividerItemDecoration);
            allProductRecyclerView.setLayoutManager(allProductListLayoutManager);
        }
        otherProductRecyclerAdapter = new ProductListRecyclerAdapter(this,allProductArrayList);
        allProductRecyclerView.setAdapter(otherProductRecyclerAdapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at the bottom when scrollY equals content height minus
                // viewport height. For example, with 3000 px of content in a 1200 px viewport,
                // paging fires at scrollY 1800. The comparison is exact equality.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()))
                {
                    if(apiResponseReceived)
                    {
                        // Paging goes ahead only when the stored plain or sort response had a
                        // non-null products array. Otherwise the end of the data is assumed.
                        if((ProductListManager.getInstance().getProductListResponsePojo() != null && ProductListManager.getInstance().getProductListResponsePojo().getData().getProducts() != null)
                                || (ProductListManager.getInstance().getSortProductListResponsePojo() != null && ProductListManager.getInstance().getSortProductListResponsePojo().getData().getProducts() != null))
                        {
                            // The gate is closed before the delayed post, so scroll events that
                            // arrive during the 500 ms wait send nothing.
                            apiResponseReceived = false;
                            pageNo = pageNo + 1;
                            progressBar.setVisibility(View.VISIBLE);
                            // The Handler is created on the main thread, so the request is sent
                            // from there after 500 ms. It uses the values of pageNo and the sort
                            // fields at that moment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(filterProductList) {
                                        ProductListManager.getInstance().sendProductListSortRequest(categoryId, pageNo, sortId, sortOrder,allProductLimit);
                                    } else {
                                        ProductListManager.getInstance().sendProductListRequest(categoryId, pageNo, sortId, sortOrder,allProductLimit);
                                    }
                                }
                            }, 500);
                        }

                    }
                }
            }
        });

    }

    /**
     * Marks each main-list row with its cart quantity, cart id and wishlist flag from the local
     * tables. The work runs on a new thread and the adapter is refreshed on the UI thread
     * afterwards.
     */
    private void updateProductList()
    {
        // The copies fix the lists that the worker iterates over. The copies are shallow, so the
        // Product objects changed below are the same ones the adapter displays.
        final ArrayList<Product> productPojos = new ArrayList<>(this.productPojos);
        final ArrayList<Product> localCartProducts = new ArrayList<>(this.localCartProducts);
        final ArrayList<Product> localWishlistProducts = new ArrayList<>(this.localWishlistProducts);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                if(productPojos.size() > 0 && productListAdapter != null) {
                    // For each row, the code scans the cart. Every non-matching entry before a
                    // match writes "0", and a match overwrites that value and stops the scan. For
                    // example, with cart [A, B] and a row for B, lp=0 writes "0" and lp=1 copies
                    // B's quantity. A row that matches nothing ends with "0".
                    for(int i=0; i<productPojos.size(); i++)
                    {
                        if(localCartProducts.size() > 0) {
                            for(int lp=0; lp<localCartProducts.size(); lp++)
                            {
                                // When the cart or wishlist is not empty, rows with a null Product
                                // or a null product id are skipped. The empty-list branches write
                                // "0" or "false" without those checks.
                                if(productPojos.get(i) != null)
                                {
                                    if(productPojos.get(i).getProduct_id() != null)
                                    {
                                        if(productPojos.get(i).getProduct_id().equals(localCartProducts.get(lp).getProduct_id()))
                                        {
                                            productPojos.get(i).setQuantity(localCartProducts.get(lp).getQuantity());
                                            productPojos.get(i).setCart_id(localCartProducts.get(lp).getCart_id());
                                            break;
                                        }
                                        productPojos.get(i).setQuantity("0");
                                        productPojos.get(i).setCart_id("0");

                                    }

                                }
                            }
                        } else {
                            productPojos.get(i).setQuantity("0");
                            productPojos.get(i).setCart_id("0");
                        }
                        // The wishlist scan works like the cart scan: "false" is written for each
                        // miss and "true" on the first match, which ends the scan.
                        if(localWishlistProducts.size() > 0) {
                            for(int wp=0; wp<localWishlistProducts.size(); wp++)
                            {
                                if(productPojos.get(i) != null)
                                {
                                    if(productPojos.get(i).getProduct_id() != null)
                                    {
                                        if(productPojos.get(i).getProduct_id().equals(localWishlistProducts.get(wp).getProduct_id())) {
                                            productPojos.get(i).setWishlist("true");
                                            break;
                                        }
                                        productPojos.get(i).setWishlist("false");

                                    }

                                }
                            }
                        } else {
                            productPojos.get(i).setWishlist("false");
                        }

                    }
                    // The adapter is notified through post because it must be notified on the UI
                    // thread and this code runs on the worker thread.
                    productRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            productListAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
        thread.start();
    }



    /**
     * Does the same cart and wishlist merge as updateProductList, but over allProductArrayList,
     * and refreshes otherProductRecyclerAdapter.
     */
    private void updateAllProductsProductList() {
        final ArrayList<Product> allProductArrayList = new ArrayList<>(this.allProductArrayList);
        final ArrayList<Product> localCartProducts = new ArrayList<>(this.localCartProducts);
        final ArrayList<Product> localWishlistProducts = new ArrayList<>(this.localWishlistProducts);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {


                if(allProductArrayList.size() > 0 && otherProductRecyclerAdapter != null) {
                    for(int i=0; i<allProductArrayList.size(); i++)
                    {
                        if(localCartProducts.size() > 0) {

                            // Unlike the wishlist scan below, this cart scan has no null checks
                            // around the row or its product id.
                            for(int lp=0; lp<localCartProducts.size(); lp++)
                            {
                                if(allProductArrayList.get(i).getProduct_id().equals(localCartProducts.get(lp).getProduct_id()))
                                {
                                    allProductArrayList.get(i).setQuantity(localCartProducts.get(lp).getQuantity());
                                    allProductArrayList.get(i).setCart_id(localCartProducts.get(lp).getCart_id());
                                    break;
                                }
                                allProductArrayList.get(i).setQuantity("0");
                                allProductArrayList.get(i).setCart_id("0");
                            }
                        } else {
                            allProductArrayList.get(i).setQuantity("0");
                            allProductArrayList.get(i).setCart_id("0");
                        }

                        if(localWishlistProducts.size() > 0) {
                            for(int wp=0; wp<localWishlistProducts.size(); wp++)
                            {
                                if(allProductArrayList.get(i) != null)
                                {
                                    if(allProductArrayList.get(i).getProduct_id() != null)
                                    {
                                        if (allProductArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(wp).getProduct_id())) {
                                            allProductArrayList.get(i).setWishlist("true");
                                            break;
                                        }
                                        allProductArrayList.get(i).setWishlist("false");

                                    }

                                }
                            }
                        } else {
                            allProductArrayList.get(i).setWishlist("false");
                        }

                    }
                    allProductRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            otherProductRecyclerAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
        thread.start();

    }

    @Override
    protected void onResume() {
        super.onResume();

        showCartCount();
        // Every resume sets this check on radioGroup.
        radioGroup.check(R.id.btnHack);

        // Without a connection this opens InternetActivity and skips the reload. Otherwise the
        // cart and wishlist are read again, so changes made on other screens show on return.
        if(!NetworkManager.isConnected(this))
        {
            startActivity(new Intent(ProductListActivity.this,InternetActivity.class));
        } else {
            localCartProducts = cartTable.getFromCartTable();

            localWishlistProducts = wishlistTable.getFromWishlistTable();

            updateProductList();
            updateAllProductsProductList();
        }

    }

    @OnClick({R.id.viewall_textview,R.id.back_imageview,R.id.filter_textview,R.id.changelayout_button})
    public void onClick(View view) {

        if(view.getId() == R.id.viewall_textview)
        {
            startActivity(new Intent(ProductListActivity.this,AllProductListActivity.class));
        } else if(view.getId() == R.id.back_imageview)
        {
            onBackPressed();
        } else if(view.getId() == R.id.filter_textview)
        {
                // A new sheet is built on each press, with the current sort index. The "SORT" tag
                // is the one onCreate uses to find a sheet the system recreated.
                sheetDialogFragment = new SortBottomSheetDialogFragment(ProductListActivity.this, pos);

                sheetDialogFragment.show(getSupportFragmentManager(), "SORT");
        } else if(view.getId() == R.id.changelayout_button)
        {
            // Layout toggle: new layout managers are built on every press, the decorations made at
            // start are swapped, and the adapter is set again after the manager swap. The
            // preference is written last, so the next press and the next start of this screen take
            // the other branch.
            listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
            allProductListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
            allProductGridLayoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false);

            // Which branch runs depends on the stored preference, not on the layout manager
            // currently attached to the list.
            if(!preference.isGridLayout())
            {
                gridLayoutManager.setSpanSizeLookup(categoryRowSpanSizeLookup);
                productRecyclerView.setLayoutManager(gridLayoutManager);
                productRecyclerView.removeItemDecoration(productSimpleDividerItemDecoration);
                productRecyclerView.addItemDecoration(productGridDividerItemDecoration);
                productRecyclerView.setAdapter(productListAdapter);

                allProductRecyclerView.setLayoutManager(allProductGridLayoutManager);
                allProductRecyclerView.removeItemDecoration(allProductSimpleDividerItemDecoration);
                allProductRecyclerView.addItemDecoration(allProductGridDividerItemDecoration);
                allProductRecyclerView.setAdapter(otherProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list,0,0,0);
                preference.setIsGridLayout(true) ;
            } else if (preference.isGridLayout())
            {
                productRecyclerView.setLayoutManager(listLayoutManager);
                productRecyclerView.removeItemDecoration(productGridDividerItemDecoration);
                productRecyclerView.addItemDecoration(productSimpleDividerItemDecoration);
                productRecyclerView.setAdapter(productListAdapter);

                allProductRecyclerView.setLayoutManager(allProductListLayoutManager);
                allProductRecyclerView.removeItemDecoration(allProductGridDividerItemDecoration);
                allProductRecyclerView.addItemDecoration(allProductSimpleDividerItemDecoration);
                allProductRecyclerView.setAdapter(otherProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid,0,0,0);
                preference.setIsGridLayout(false) ;
            }

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Resets the sort state of this instance, then opens a new instance of this activity for the
     * tapped category. The position indexes categories, and nothing opens when that list is empty.
     */
    public void onCategoryItemClick(int position) {
        sortId = "p.sort_order";
        sortOrder = "ASC";
        filterProductList = false;
        firstTimeFilter = false;
        if(!categories.isEmpty()) {
            Intent intent = new Intent(ProductListActivity.this, ProductListActivity.class);
            intent.putExtra("categoryName", categories.get(position).getName());
            intent.putExtra("categoryId", categories.get(position).getCategory_id());
            startActivity(intent);
        }
    }

    @Override
    public void applyFilter(int position) {
        pos = position;
        filterProductList = true;
        // Paging and the category-row slices restart from the beginning for the new order.
        pageNo = 1;
        lastCategoryIndex = 0;
        // Index 0 goes back to the default order and turns filterProductList off again, so later
        // pages use the plain request even though this first reload goes through the sort request.
        if(position == 0) {

            filterProductList = false;

            sortId = "p.sort_order";
            sortOrder = "ASC";

        } else if (position == 1) {

            sortId = "pd.name";
            sortOrder = "ASC";
        } else if (position == 2) {

            sortId = "pd.name";
            sortOrder = "DESC";
        } else if (position == 3) {

            sortId = "pdd.price";
            sortOrder = "ASC";

        } else if (position == 4) {

            sortId = "pdd.price";
            sortOrder = "DESC";
        } else if(position == 5)
        {
            sortId = "p.rating";
            sortOrder = "DESC";
        } else if(position == 6)
        {
            sortId = "p.rating";
            sortOrder = "ASC";
        }
        firstTimeFilter = true;

        loaderLayout.setVisibility(View.VISIBLE);
        // The sort listener is registered before the request so that its response reaches
        // onSuccessProductListSort.
        ProductListManager.getInstance().registerProductListSortListener(this);

        ProductListManager.getInstance().sendProductListSortRequest(categoryId, pageNo, sortId, sortOrder, allProductLimit);
        // Dismisses the sheet held in sheetDialogFragment, which is either the one opened in
        // onClick or the one found by tag in onCreate.
        sheetDialogFragment.dismiss();
    }

    @Override
    public void closeBottomView() {
        sheetDialogFragment.dismiss();
    }



    @Override
    public void onSuccess()
    {
        apiResponseReceived = true;
        loaderLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        localCartProducts.clear();
        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        try {
            // A response for a different category from this screen's categoryId empties the rows
            // and categories and detaches the main adapter.
            if (!categoryId.equals(ProductListManager.getInstance().getProductListResponsePojo().getData().getCategory_id())) {
                productPojos.clear();
                categories.clear();
                productRecyclerView.setAdapter(null);
            }

            // Before each page after the first, a type-2 row is added holding the next six local
            // categories. The index wraps to 0 whenever a full slice of six would run past the
            // end. For example, with 14 categories the slices are 0–5 and 6–11, and then 0–5
            // again.
            if ((pageNo > 1) && (localCategoryArrayList.size() > 0)) {
                if (lastCategoryIndex + 6 > localCategoryArrayList.size()) {
                    lastCategoryIndex = 0;
                }
                Product product = new Product();

                product.setTYPE(2);
                product.setCategories(localCategoryArrayList.subList(lastCategoryIndex, Math.min(lastCategoryIndex + 6, localCategoryArrayList.size())));
                lastCategoryIndex = lastCategoryIndex + 6;

                productPojos.add(product);

            }
            // A null products array closes the paging gate, and the scroll listener's response
            // check also stops further pages.
            if(ProductListManager.getInstance().getProductListResponsePojo().getData().getProducts() != null) {
                productPojos.addAll(Arrays.asList(ProductListManager.getInstance().getProductListResponsePojo().getData().getProducts()));
                updateProductList();

            } else {
                apiResponseReceived = false;
            }

            // When the main list holds fewer than six rows, category rows included, the
            // all-product list is requested for the preference's id with page 0 and limit "10". It
            // is shown in the card below the main list.
            if (productPojos.size() < 6) {
                ProductListManager.getInstance().registerAllProductListener(this);
                ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), 0, "p.sort_order", "ASC","10");

            }


            // Categories are replaced only when the response carries them. If none are left the
            // strip is hidden, and this method never shows it again.
            if (ProductListManager.getInstance().getProductListResponsePojo().getData().getCategories() != null) {
                categories.clear();
                categories.addAll(Arrays.asList(ProductListManager.getInstance().getProductListResponsePojo().getData().getCategories()));
            }

            if (categories.size() > 0) {
                CategoryRecyclerView categoryRecyclerAdapter = new CategoryRecyclerView(this, categories);
                categoryRecyclerView.setAdapter(categoryRecyclerAdapter);

            } else {
                categoryRecyclerView.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onFailed() {

        apiResponseReceived = true;
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        progressBar.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);

    }

    @Override
    public void onTimeout(String msg) {
        apiResponseReceived = true;
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        progressBar.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccessProductListSort() {
            try {
                apiResponseReceived = true;

                progressBar.setVisibility(View.GONE);

                // The first response after applyFilter empties the list, and the adapter is told
                // at once, so the sorted page replaces the old order and is not appended to it.
                if(firstTimeFilter) {

                    productPojos.clear();
                    productListAdapter.notifyDataSetChanged();
                }


                firstTimeFilter = false;

                loaderLayout.setVisibility(View.GONE);


                localCartProducts.clear();
                localCartProducts = cartTable.getFromCartTable();

                localWishlistProducts.clear();
                localWishlistProducts = wishlistTable.getFromWishlistTable();


                if ((pageNo > 1) && (localCategoryArrayList.size() > 0)) {
                    if (lastCategoryIndex + 6 > localCategoryArrayList.size()) {
                        lastCategoryIndex = 0;
                    }
                    Product product = new Product();

                    product.setTYPE(2);
                    product.setCategories(localCategoryArrayList.subList(lastCategoryIndex, Math.min(lastCategoryIndex + 6, localCategoryArrayList.size())));
                    lastCategoryIndex = lastCategoryIndex + 6;

                    productPojos.add(product);

                }

                if (!categoryId.equals(ProductListManager.getInstance().getSortProductListResponsePojo().getData().getCategory_id())) {
                    productPojos.clear();
                    categories.clear();
                    productRecyclerView.setAdapter(null);
                }

                if (ProductListManager.getInstance().getSortProductListResponsePojo().getData().getProducts() != null) {
                    productPojos.addAll(Arrays.asList(ProductListManager.getInstance().getSortProductListResponsePojo().getData().getProducts()));

                    updateProductList();
                } else {
                    apiResponseReceived = false;
                }

                if (ProductListManager.getInstance().getSortProductListResponsePojo().getData().getCategories() != null) {
                    categories.clear();
                    categories.addAll(Arrays.asList(ProductListManager.getInstance().getSortProductListResponsePojo().getData().getCategories()));
                }

                // The all-product fallback uses the same fewer-than-six-rows rule as in onSuccess.
                if (productPojos.size() < 6) {

                    ProductListManager.getInstance().registerAllProductListener(this);
                    ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), 0, "p.sort_order", "ASC","10");

                }

                if (categories.size() > 0) {
                    CategoryRecyclerView categoryRecyclerAdapter = new CategoryRecyclerView(this, categories);
                    categoryRecyclerView.setAdapter(categoryRecyclerAdapter);

                } else {
                    categoryRecyclerView.setVisibility(View.GONE);

                }


            } catch (Exception e) {

                e.printStackTrace();
                Crashlytics.logException(e);
            }
    }

    @Override
    public void onFailedProductListSort() {
        apiResponseReceived = true;
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        progressBar.setVisibility(View.GONE);

        loaderLayout.setVisibility(View.GONE);

    }

    @Override
    public void onTimeoutProductListSort(String msg) {
        apiResponseReceived = true;
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        loaderLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccessAllProduct() {
        // The card and list are shown before the response is checked, so they stay visible even
        // when the products array is null.
        allProductRecyclerView.setVisibility(View.VISIBLE);
        allProductCardView.setVisibility(View.VISIBLE);

        if(ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts() != null) {
            // The size is checked before replacing, so a list already holding 10 or more keeps
            // its rows.
            if(allProductArrayList.size() < 10) {
                allProductArrayList.clear();
                allProductArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts()));
                updateAllProductsProductList();
            }
        }
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailedAllProduct() {
        loaderLayout.setVisibility(View.GONE);
        // The list is hidden only when it has nothing to show. A timeout below hides it whatever
        // it holds.
        if(allProductArrayList.size() == 0) {
            allProductRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeoutAllProduct(String msg) {
        loaderLayout.setVisibility(View.GONE);
        allProductRecyclerView.setVisibility(View.GONE);
    }

    /**
     * These four forward row actions to the inherited cart and wishlist helpers, passing the
     * product id and the quantity as strings.
     */
    public void addCart(String id, String quantity) {
        addCartProduct(id, quantity);
    }

    public void editCart(String pid, String quantity) {
        editCartProduct(pid, quantity);
    }

    public void addWishlist(String product_id) {
        addWishlistProduct(ProductListActivity.this, product_id);
    }

    public void removeWishlist(String product_id) {
        removeWishlistProduct(ProductListActivity.this, product_id);
    }

    @Override
    public void onSuccessAddCart()
    {

        // The cart badge is set from total_product_count, which is parsed as a decimal integer.
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();

        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));

        // The item is recorded in the local cart table so that later merges in onResume and in the
        // list callbacks keep its quantity.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id()
                , HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id()
                , HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()
        );

        // Only the first row with the returned product id is updated in each list, and only that
        // item is redrawn. A second row for the same product keeps its old values until the next
        // merge.
        if(productPojos.size() > 0)
        {
            for(int i=0; i<productPojos.size(); i++)
            {
                if(productPojos.get(i).getProduct_id() != null)
                {
                    if(productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id()))
                    {
                        productPojos.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                        productPojos.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                        productPojos.get(i).setProgressBarVisible(false);
                        productListAdapter.notifyItemChanged(i);
                        break;
                    }

                }


            }
        }

        if(allProductArrayList.size() > 0)
        {
            for(int j=0; j<allProductArrayList.size(); j++)
            {
                if(allProductArrayList.get(j).getProduct_id() != null)
                {
                    if(allProductArrayList.get(j).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id()))
                    {
                        allProductArrayList.get(j).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                        allProductArrayList.get(j).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                        allProductArrayList.get(j).setProgressBarVisible(false);

                        otherProductRecyclerAdapter.notifyItemChanged(j);
                        break;
                    }

                }


            }
        }

    }

    @Override
    public void onFailedAddCart() {

        super.onFailedAddCart();

        // With no redirect the error is shown. With a redirect, product details are fetched, and
        // onSuccessProductDetails then opens the option sheet when the product has options.
        if(HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onTimeoutAddCart(String msg) {
        super.onTimeoutAddCart(msg);
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onSuccessEditCart() {

        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();

        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        // A returned quantity of "0" removes the product from the local cart table. Any other
        // value is parsed and stored as the new quantity.
        if(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0)
        {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(),
                    Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }



        // Rows are updated by the same first-match rule as in onSuccessAddCart, but the
        // all-product list is done first. The order does not change the result.
        if(allProductArrayList.size() > 0)
        {
            for(int j=0; j<allProductArrayList.size(); j++)
            {
                if(allProductArrayList.get(j).getProduct_id() != null)
                {
                    if(allProductArrayList.get(j).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id()))
                    {
                        allProductArrayList.get(j).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                        allProductArrayList.get(j).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                        allProductArrayList.get(j).setProgressBarVisible(false);

                        otherProductRecyclerAdapter.notifyItemChanged(j);
                        break;
                    }

                }


            }
        }

        if(productPojos.size() > 0)
        {
            for(int i=0; i<productPojos.size(); i++)
            {
                if(productPojos.get(i).getProduct_id() != null)
                {
                    if(productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id()))
                    {
                        productPojos.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                        productPojos.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                        productPojos.get(i).setProgressBarVisible(false);
                        productListAdapter.notifyItemChanged(i);
                        break;
                    }

                }


            }
        }


    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onTimeoutEditCart(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onSuccessAddWishlist() {
        // Which toast text is used depends on whether a user id is stored. The local table insert
        // and the row updates below happen in either case.
        String uid = preference.getUserid();
        if (uid != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

        }

        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());

        // Only the first main-list row and the first all-product row with that id get the flag,
        // and each is redrawn on its own.
        for(int i=0; i<productPojos.size(); i++)
        {
            if(productPojos.get(i).getProduct_id() != null) {
                if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                    productPojos.get(i).setWishlist("true");
                    productListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        for(int j=0; j<allProductArrayList.size(); j++)
        {
            if(allProductArrayList.get(j).getProduct_id() != null) {
                if (allProductArrayList.get(j).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                    allProductArrayList.get(j).setWishlist("true");
                    otherProductRecyclerAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onTimeoutAddWishlist(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onSuccessRemoveWishlist() {
        // Same toast rule as in onSuccessAddWishlist. The product is then removed from the local
        // table and the first matching row in each list is cleared.
        String pid = preference.getUserid();
        if (pid != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

        }

        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());

        for(int i=0; i<productPojos.size(); i++)
        {
            if(productPojos.get(i).getProduct_id() != null) {
                if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                    productPojos.get(i).setWishlist("false");
                    productListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        for(int j=0; j<allProductArrayList.size(); j++)
        {
            if(allProductArrayList.get(j).getProduct_id() != null) {
                if(allProductArrayList.get(j).getProduct_id() != null && allProductArrayList.get(j).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                    allProductArrayList.get(j).setWishlist("false");
                    otherProductRecyclerAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
        updateProductOnFailed(otherProductRecyclerAdapter, allProductArrayList);

    }

    @Override
    public void onSuccessProductDetails() {
        // Opens the option sheet only when the fetched product has at least one option. The
        // product id and quantity come from the stored add-cart response, not from the details
        // response.
        if(ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0)
        {
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            // The quantity is parsed from a string, so a non-numeric value throws here before the
            // sheet is shown.
            bundle.putInt("QUANTITY", Integer.parseInt((HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity())));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet myDialogFragment = new ProductDetailsOptionBottomSheet();
            myDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            myDialogFragment.setArguments(bundle);
            myDialogFragment.show(getSupportFragmentManager(), "TAG");
        }

    }

    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String msg) {

    }



}
