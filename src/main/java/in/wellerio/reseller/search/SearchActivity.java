/*
 * Runs the product search screen. Typed text is debounced for one second, while the keyboard
 * search key sends it at once. Either way it goes to SearchManager, whose result callbacks fill
 * searchArrayList, the list SearchRecyclerAdapter shows. After each result set arrives, and again
 * on each resume when results exist, each row's cart quantity, cart id and wishlist flag are
 * copied from the local cart and wishlist tables on a worker thread. The public addCart, editCart,
 * addWishlist and removeWishlist pass requests to inherited helpers, and the cart and wishlist
 * callbacks read the HomeManager responses to update the local tables and the matching row. An
 * add-to-cart failure carrying a redirect fetches product details and opens an options bottom
 * sheet.
 */
package in.wellerio.reseller.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_details.ProductDetailsOptionBottomSheet;
import in.wellerio.reseller.product_details.ProductListener;
import in.wellerio.reseller.product_details.ProductManager;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends BaseActivity implements SearchListener, ProductListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * return from the connectivity screen apart from a speech recognition result.
     */
    private static final int INTERNET_REQUEST_CODE = 1;
    private static final int SPEAK_REQUEST_CODE = 2;

    /**
     * searchArrayList is the single list instance handed to the adapter in onCreate, so it is only
     * cleared and refilled, never reassigned; the two local lists are snapshots of the cart and
     * wishlist tables reloaded on resume and after each successful search.
     */
    private ArrayList<Product> searchArrayList, localCartProducts, localWishlistProducts;
    private SearchRecyclerAdapter recyclerAdapter;
    /**
     * Read only to choose between the response message and the error message in the wishlist
     * success toasts.
     */
    private AppPreference preference;

    @BindView(R.id.search_edittext)
    EditText searchEditText;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;
    @BindView(R.id.speak_imagebutton)
    ImageButton speakImageButton;
    @BindView(R.id.warning_textview)
    TextView warningTextView;

    //Timer delay values in ms
    private long delay = 1000;
    /**
     * Time of the last non-empty text change in milliseconds since the epoch; delay is how long
     * typing must pause before a search fires.
     */
    private long last_text_edit = 0;
    private Handler handler = new Handler();
    /**
     * Latest text from the watcher, untrimmed; the keyboard search action overwrites it with the
     * trimmed text.
     */
    private String searchString = "";

    /**
     * Posted one delay after each non-empty edit and cancelled by the next edit, so only a pause
     * in typing reaches search. The check subtracts 500 from the window: with an edit at t=10000
     * the run at about t=11000 passes because 11000 > 10500.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                search(searchString);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Must follow setContentView so the annotated fields can be found in the inflated layout;
        // every view access below depends on it.
        ButterKnife.bind(this);

        // Reuses a shared header: one title is hidden and the other shows the search string in
        // white.
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.search);
        dTextView.setTextColor(Color.WHITE);

        preference = new AppPreference(this);
        // Optional tag from the caller; when present it is put into the search box at the end of
        // onCreate.
        String tagName = getIntent().getStringExtra("TAG_NAME");
        searchArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        //Register Listener
        SearchManager.getInstance().registerSearchListener(this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The adapter keeps this same list object, so later clear and addAll calls on
        // searchArrayList need only a notify call to redraw.
        recyclerAdapter = new SearchRecyclerAdapter(this, searchArrayList);
        searchRecyclerView.setAdapter(recyclerAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including deleting down to empty text, cancels the pending search;
                // only afterTextChanged schedules it again.
                searchString = s.toString();
                handler.removeCallbacks(input_finish_checker);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //avoid triggering event when text is empty
                if (s.length() > 0) {
                    // Empty text leaves nothing scheduled, so clearing the box never searches for
                    // an empty string.
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key searches at once with trimmed text, skipping the delay;
                // returning true consumes the action, while any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchString = searchEditText.getText().toString().trim();
                    search(searchString);
                    return true;
                }
                return false;
            }
        });

        // check to see if a recognition activity is available
        PackageManager pm = getPackageManager();
        // Flag 0 asks for all activities that handle the speech intent; an empty list means none
        // is installed, so the mic button is disabled instead of letting its intent go unhandled.
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            speakImageButton.setEnabled(false);
        }

        if (tagName != null) {
            // setText fires the text watcher, so a passed tag is searched automatically after the
            // one-second delay; the selection call puts the cursor after it.
            searchEditText.setText(tagName);
            searchEditText.setSelection(tagName.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        showCartCount();

        // Without a connection the connectivity screen is opened with plain startActivity, so its
        // return does not reach onActivityResult and no request is resent.
        if (!NetworkManager.isConnected(SearchActivity.this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }

        // Reloaded on every resume so cart and wishlist changes made on other screens show in the
        // current results; with no results yet there is nothing to merge.
        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        if (searchArrayList.size() > 0) {
            updateSearchList();
        }
    }

    /**
     * Clears the shown rows and shows the loader before sending, so stale results are not visible
     * while waiting. This activity registered with SearchManager in onCreate, and the success,
     * failure and timeout callbacks each hide the loader again.
     */
    private void search(String searchString) {

        Utils.hideKeyboard(this);
        loaderLayout.setVisibility(View.VISIBLE);
        searchArrayList.clear();
        recyclerAdapter.notifyDataSetChanged();

        SearchManager.getInstance().sendProductSearchRequest(searchString);
    }

    /**
     * Thin public entry points that pass straight to the inherited cart and wishlist helpers; the
     * callbacks further down handle the add-cart, edit-cart and wishlist responses.
     */
    public void addCart(String quantity, String productId) {
        addCartProduct(quantity, productId);
    }

    public void editCart(String cartId, String quantity) {
        editCartProduct(cartId, quantity);
    }

    public void addWishlist(String wishlistId) {
        addWishlistProduct(this, wishlistId);
    }

    public void removeWishlist(String wishlistId) {
        removeWishlistProduct(this, wishlistId);
    }

    /**
     * Merges cart and wishlist state into the results off the main thread. The list is copied, but
     * the Product objects in it are the ones the adapter shows, so the setters change the visible
     * items directly and the posted notify only redraws them.
     */
    private void updateSearchList() {

        final ArrayList<Product> searchArrayList = new ArrayList<>(this.searchArrayList);
        final ArrayList<Product> localCartProducts = this.localCartProducts;
        final ArrayList<Product> localWishlistProducts = this.localWishlistProducts;
        new Thread(new Runnable() {
            public void run() {
                {
                    if (searchArrayList.size() > 0
                            && recyclerAdapter != null) {

                        // For each result the cart loop keeps its last outcome: a match copies
                        // quantity and cart id and stops, while each non-match writes "0". With
                        // cart entries [A, B] and product B, the first pass writes "0" and the
                        // second overwrites it with B's values; with no match both stay "0".
                        for (int i = 0; i < searchArrayList.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                for (int cart = 0; cart < localCartProducts.size(); cart++) {
                                    if (searchArrayList.get(i).getProduct_id() != null
                                            && searchArrayList.get(i).getProduct_id().equals(localCartProducts.get(cart).getProduct_id())) {
                                        searchArrayList.get(i).setQuantity(localCartProducts.get(cart).getQuantity());
                                        searchArrayList.get(i).setCart_id(localCartProducts.get(cart).getCart_id());
                                        break;
                                    } else {
                                        searchArrayList.get(i).setQuantity("0");
                                        searchArrayList.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                searchArrayList.get(i).setQuantity("0");
                                searchArrayList.get(i).setCart_id("0");
                            }

                            // Same pattern for the wishlist: "true" on the first matching product
                            // id, "false" otherwise. When the wishlist table is non-empty, a
                            // result with a null product id is skipped and keeps its previous
                            // flag, while the cart loop still gives it "0" for both values.
                            if (localWishlistProducts.size() > 0) {
                                for (int wishlist = 0; wishlist < localWishlistProducts.size(); wishlist++) {
                                    if (searchArrayList.get(i) != null
                                            && searchArrayList.get(i).getProduct_id() != null) {

                                        if (searchArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(wishlist).getProduct_id())) {
                                            searchArrayList.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            searchArrayList.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                searchArrayList.get(i).setWishlist("false");
                            }
                        }

                        // Adapter notifications must run on the main thread, so the redraw is
                        // posted through the RecyclerView; it reads the live field's size when it
                        // runs, not the copy's.
                        searchRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerAdapter.notifyItemRangeChanged(0, SearchActivity.this.searchArrayList.size());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * The generated binding class routes clicks on both views here; the view id decides between
     * leaving the screen and starting voice input.
     */
    @OnClick({R.id.back_imageview, R.id.speak_imagebutton})
    public void onClick(View v) {

        if (v.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (v.getId() == R.id.speak_imagebutton) {
            startVoiceRecognitionActivity();
        }
    }

    /**
     * Fire an intent to start the voice recognition activity.
     */
    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Asks the recognizer to also accept three extra language tags, set by the extra's string
        // key; the prompt text is shown by the recognizer while it listens.
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{"en", "mr", "hi"});
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak the word");
        startActivityForResult(intent, SPEAK_REQUEST_CODE);
    }

    /**
     * Called when the connectivity screen returns. It sends sendSearchRequest(0), a different
     * request from the sendProductSearchRequest used by search, and it does not show the loader
     * again.
     */
    private void searchAPICall() {
        SearchManager.getInstance().sendSearchRequest(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the connectivity screen resends a request, whatever its result code.
        if (requestCode == INTERNET_REQUEST_CODE) {

            searchAPICall();
        } else if (requestCode == SPEAK_REQUEST_CODE) {

                // On success the first recognition result is put into the search box, which starts
                // the debounced search through the text watcher. Result codes 4, 1 and 3 each show
                // their own toast, and any other code shows nothing.
                if (resultCode == Activity.RESULT_OK) {
                    //The list of results
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!results.isEmpty()) {
                        String recognizedText = results.get(0);
                        searchEditText.setText(recognizedText);
                        searchEditText.setSelection(recognizedText.length());
                    }
                } else if (resultCode == 4) {
                    Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 1) {
                    Toast.makeText(this, "No Match", Toast.LENGTH_SHORT).show();
                } else if (resultCode == 3) {
                    Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show();
                }
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the list and hides the warning and loader, then replaces the adapter's list contents
     * with the manager's result array. The cart and wishlist tables are reloaded before
     * updateSearchList so the merge uses the current local state.
     */
    @Override
    public void onSuccessSearch() {
        warningTextView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);

        loaderLayout.setVisibility(View.GONE);
        searchEditText.setVisibility(View.VISIBLE);

        searchArrayList.clear();
        // Arrays.asList wraps the result array and addAll copies its elements into the adapter's
        // list; the immediate notify shows the rows before the cart and wishlist merge finishes.
        searchArrayList.addAll(Arrays.asList(SearchManager.getInstance().getSearchResposnePojo().getData()));
        recyclerAdapter.notifyDataSetChanged();

        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        updateSearchList();
    }

    /**
     * The warning shows the response's error message and the list is hidden while it is visible;
     * the next successful search reverses both.
     */
    @Override
    public void onFailedSearch() {
        loaderLayout.setVisibility(View.GONE);
        warningTextView.setVisibility(View.VISIBLE);
        warningTextView.setText(SearchManager.getInstance().getSearchResposnePojo().getErrorMessage());
        searchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Besides showing the message, opens the connectivity screen for a result, so its return
     * reaches onActivityResult with INTERNET_REQUEST_CODE and resends a request.
     */
    @Override
    public void onTimeoutSearch(String errorMsg) {
        loaderLayout.setVisibility(View.GONE);
        warningTextView.setVisibility(View.VISIBLE);
        warningTextView.setText(errorMsg);
        searchRecyclerView.setVisibility(View.GONE);
        Toast.makeText(SearchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(SearchActivity.this, InternetActivity.class);
        intent.putExtra("ERROR_MESSAGE", errorMsg);
        startActivityForResult(intent, INTERNET_REQUEST_CODE);
    }

    /**
     * Updates the cart count, records the new cart row locally, then patches the first result with
     * the same product id and hides its progress bar. Integer.parseInt throws
     * NumberFormatException if the total count is not a plain integer string.
     */
    @Override
    public void onSuccessAddCart() {
        int count = Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count());
        setCartSize(count);
        Toast.makeText(SearchActivity.this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Storing the row locally means later merges in updateSearchList, on resume or after a new
        // search, keep the new quantity and cart id.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        for (int i = 0; i < searchArrayList.size(); i++) {
            if (searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                searchArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                searchArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                searchArrayList.get(i).setProgressBarVisible(false);
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * A response without a redirect only shows the error. One with a redirect registers this
     * activity with ProductManager and requests the product, whose success opens the options
     * sheet. In both cases the inherited updateProductOnFailed is then called with the list and
     * adapter.
     */
    @Override
    public void onFailedAddCart() {
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    /**
     * Shows the timeout message and passes the list and adapter to the same inherited failure
     * handler as the failed case.
     */
    @Override
    public void onTimeoutAddCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    /**
     * The edited quantity decides the local cart table change: 0 removes the product's row, and
     * any other number is stored. For a quantity of "3" the row is updated to 3; for "0" it is
     * deleted.
     */
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(SearchActivity.this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();

        int count = Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count());
        setCartSize(count);

        int quantity = Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());

        if (quantity == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            int updatedQuantity = Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(), updatedQuantity);
        }

        // Copies the edited quantity and cart id into the first result with the same product id,
        // hides its progress bar and redraws only that row.
        for (int i = 0; i < searchArrayList.size(); i++) {
            if (searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                searchArrayList.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                searchArrayList.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                searchArrayList.get(i).setProgressBarVisible(false);
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(SearchActivity.this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    @Override
    public void onTimeoutEditCart(String errorMsg) {
        Toast.makeText(SearchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    /**
     * Both branches show a toast: with a stored user id it is the response message, without one
     * the error message. The product goes into the local wishlist table either way.
     */
    @Override
    public void onSuccessAddWishlist() {
        String userId = preference.getUserid();
        if (userId != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        // Recorded locally so a later merge, on resume or after a new search, keeps the flag
        // "true".
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        // Results with a null product id are skipped; only the first match is set to "true" and
        // redrawn.
        for (int i = 0; i < searchArrayList.size(); i++) {
            if (searchArrayList.get(i).getProduct_id() != null
                    && searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                searchArrayList.get(i).setWishlist("true");
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The wishlist failure handlers call the inherited updateProductOnFailed with the adapter
     * first and the list second, the reverse of the argument order the cart handlers use.
     */
    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    /**
     * Mirrors the add case: the stored user id picks the toast text, the product leaves the local
     * wishlist table, and the first matching result is set to "false" and redrawn.
     */
    @Override
    public void onSuccessRemoveWishlist() {
        String userId = preference.getUserid();
        if (userId != null) {
            Toast.makeText(SearchActivity.this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SearchActivity.this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for (int i = 0; i < searchArrayList.size(); i++) {
            if (searchArrayList.get(i).getProduct_id() != null
                    && searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                searchArrayList.get(i).setWishlist("false");
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    /**
     * Follows the product request made in onFailedAddCart. The options sheet opens only when the
     * product has at least one option; its product id and quantity come from the add-cart
     * response, not from the product-details response. With no options nothing is shown.
     */
    @Override
    public void onSuccessProductDetails() {

        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null
                && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());

            ProductDetailsOptionBottomSheet productDetailsOptionBottomSheet = new ProductDetailsOptionBottomSheet();
            productDetailsOptionBottomSheet.setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, 0);
            productDetailsOptionBottomSheet.setArguments(bundle);
            productDetailsOptionBottomSheet.show(getSupportFragmentManager(), "TAG");
        }
    }

    /**
     * A product-details failure shows no message and changes nothing; the failed row was already
     * passed to updateProductOnFailed in onFailedAddCart.
     */
    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String message) {

    }
}
