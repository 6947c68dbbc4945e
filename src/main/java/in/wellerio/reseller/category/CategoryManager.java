/*
 * Sends the category and product-list requests through NetworkManager, parses the replies with
 * Gson and reports each outcome to the listener registered for it. One shared instance keeps the
 * last parsed reply of each kind, and listeners read it through the getters inside their
 * callbacks. Listeners are held weakly, and a reply that arrives with no live listener for its
 * request code is dropped without being parsed.
 */
package in.wellerio.reseller.category;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_list.ProductListResponsePojo;

import java.lang.ref.WeakReference;

public class CategoryManager implements NetworkListener {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CategoryManager mInstance;
    private Gson gson = new Gson();

    /**
     * Weak references, so a registered activity can still be collected. Each callback checks get()
     * for null before use.
     */
    private WeakReference<CategoryListener> categoryListener;
    private WeakReference<AllProductListener> allProductListener;

    /**
     * Last parsed replies. Each is null until the first reply of its kind and is overwritten by
     * every later one.
     */
    private Response categoryResponse;
    private ProductListResponsePojo productListResponsePojo;

    public static CategoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier category listener and registers this manager with NetworkManager, which
     * is how replies reach onNetworkResponseReceived.
     */
    public void registerCategoryListener(CategoryListener listener) {
        categoryListener = new WeakReference<CategoryListener>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Removes this manager from NetworkManager even if a product-list listener is still set.
     */
    public void deregisterCategoryListener() {
        categoryListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Replaces any earlier product-list listener; registering with NetworkManager again happens on
     * each call.
     */
    public void registerAllProductListener(AllProductListener listener) {
        allProductListener = new WeakReference<AllProductListener>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAllProductListener() {
        allProductListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendProductListRequest(String category_id, int pageNo, String sort_id, String sort_order, String limit) {
        // Fills the URL template's placeholders in turn. For example, category "12", page 0, sort
        // "s", order "DESC" and limit "10" turn "@pageNo" into "0", "@categoryId" into "12", and
        // so on.
        String url = NetworkManager.getInstance().getProductListUrl()
                .replace("@pageNo", pageNo + "")
                .replace("@categoryId", category_id)
                .replace("@sortId", sort_id)
                .replace("@sortOrder", sort_order)
                .replace("@limit", limit);
        // 59 is the product list request code
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, 59);
    }

    public void sendCategoryRequest() {
        // 8 is the category request code
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCategoryUrl(), null, 8);
    }

    public Response getCategoryResponse() {
        return categoryResponse;
    }

    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int request_code) {
        // Every reply this manager receives passes through here. Only codes 8 and 59 are handled,
        // and others are ignored.
        if (request_code == 8) {
            if (categoryListener != null && categoryListener.get() != null) {
                // Parsed into the shared field before the callback, so the listener can read it
                // through the getter. The reply's status flag then chooses onSuccess or onFailed.
                categoryResponse = gson.fromJson(response, Response.class);
                if (categoryResponse.isStatus())
                    categoryListener.get().onSuccess();
                else
                    categoryListener.get().onFailed();
            }
        } else if (request_code == 59) {
            if (allProductListener != null && allProductListener.get() != null) {
                // Follows the same pattern: the product-list status flag chooses
                // onSuccessAllProduct or onFailedAllProduct.
                productListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (productListResponsePojo.isStatus())
                    allProductListener.get().onSuccessAllProduct();
                else
                    allProductListener.get().onFailedAllProduct();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int request_code) {
        // Request failures go to the timeout callbacks, which receive NetworkManager's error text
        // unchanged.
        if (request_code == 8) {
            if (categoryListener != null && categoryListener.get() != null) {
                categoryListener.get().onTimeout(error);
            }
        } else if (request_code == 59) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        }
    }
}
