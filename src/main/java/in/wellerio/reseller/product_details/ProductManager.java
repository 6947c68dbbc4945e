/*
 * Builds request URLs from NetworkManager templates, sends each request under a numeric code, and
 * routes the reply back to the matching listener by that code. On a reply, the handler first
 * checks that the listener is still alive, then parses the JSON into that kind's stored field,
 * then calls success or failure by its status flag. The listener is expected to read the parsed
 * object through the getter from inside that callback. A listener must be registered before its
 * reply arrives, because both handlers call get() on the reference field directly.
 */
package in.wellerio.reseller.product_details;

import com.android.volley.Request.Method;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.home.BestSellerResponse;
import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_list.ProductListResponsePojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared manager for the product details (17), reviews (18), related products (26), write review
 * (56) and details-page product list (60) requests. Results are parsed, stored in fields and then
 * signalled through listener callbacks; a listener reads the stored result through the matching
 * getter. Each kind keeps one weakly held listener slot.
 */
public class ProductManager implements NetworkListener {

    /**
     * Created on the first getInstance call, so one object holds every listener slot and every
     * stored result.
     */
    private static ProductManager mInstance = null;
    /**
     * One Gson instance serves both for parsing replies and for serializing the write-review body.
     */
    private Gson gson = new Gson();

    /**
     * A weak reference lets a registered screen be garbage collected while a request is pending.
     * Registering again replaces the reference, so only the latest listener of each kind receives
     * callbacks.
     */
    private WeakReference<ProductListener> productListener;
    /**
     * Replaced on each parsed code-17 reply. A reply that arrives after its listener is gone is
     * not parsed, so the previous value stays.
     */
    private ProductResponsePojo productResponsePojo;

    private WeakReference<ReviewListener> reviewListener;
    private ReviewResponsePojo reviewResponsePojo;

    private WeakReference<WriteReviewListener> writeReviewListener;
    private WriteReviewResponsePojo writeReviewResponsePojo;

    private WeakReference<RelatedProductListener> relatedProductListener;
    private BestSellerResponse relatedProductResponse;

    private WeakReference<AllProductListener> allProductListener;
    private ProductListResponsePojo allProductResponsePojo;

    /**
     * Later calls return the same instance, so state from earlier screens stays in its fields.
     */
    public static ProductManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProductManager();
        }
        return mInstance;
    }

    public void registerProductListener(ProductListener listener) {
        productListener = new WeakReference<>(listener);
        // Adding this manager to NetworkManager is what lets the two handlers below receive
        // replies.
        NetworkManager.getInstance().registerListener(this);
    }

    void registerReviewListener(ReviewListener listener) {
        reviewListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerWriteReviewListener(WriteReviewListener listener) {
        writeReviewListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerRelatedProductListener(RelatedProductListener listener) {
        relatedProductListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerAllProductListener(AllProductListener listener) {
        allProductListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendProductRequest(String productId) {
        // String.replace swaps every "@productId" in the template, so an id of "42" appears as
        // "42" wherever the placeholder was. A null productId throws NullPointerException here,
        // before anything is sent.
        String url = NetworkManager.getInstance().getProductDetailsUrl().replace("@productId", productId);
        // A GET with no body. The code 17 must match the branch in onNetworkResponseReceived.
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 17);
    }

    void sendReviewRequest(String productId) {
        String url = NetworkManager.getInstance().getReviewUrl().replace("@productId", productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 18);
    }

    void sendRelatedProductRequest(String productId) {
        String url = NetworkManager.getInstance().getRelatedProductUrl().replace("@productId", productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 26);
    }

    /**
     * Same URL template as the category product list, routed under its own code 60.
     */
    void sendAllProductRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        // The int page number becomes text by concatenation, so 3 gives "3". The placeholders are
        // replaced one after another, so none of the String arguments may be null.
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", pageNo + "").replace("@categoryId", categoryId)
                .replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 60);
    }

    /**
     * Body {product_id, name, text, rating}. On a JSONException nothing is sent.
     */
    void sendWriteReviewRequest(String productId, String name, String text, String rating) {
        WriteReviewRequestPojo requestPojo = new WriteReviewRequestPojo(productId, name, text, rating);
        try {
            // The POJO is turned into a JSON string and then parsed back, because
            // sendJsonObjectRequest takes a JSONObject.
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            // The URL is fixed. The product id travels only in the body.
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getWriteReviewUrl(), jsonObject, 56);
        } catch (JSONException e) {
            // When this catch runs, no request is made and no listener callback follows.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the last parsed result, or null before the first reply of that kind.
     */
    public ProductResponsePojo getProductResponsePojo() {
        return productResponsePojo;
    }

    ReviewResponsePojo getReviewResponsePojo() {
        return reviewResponsePojo;
    }

    WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    BestSellerResponse getRelatedProductResponse() {
        return relatedProductResponse;
    }

    ProductListResponsePojo getAllProductResponsePojo() {
        return allProductResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // The codes here are the ones the send methods use. Any other code falls through every
        // branch and is ignored.
        if (requestCode == 17) {
            if (productListener.get() != null) {
                // The result is stored before the status check, so a listener can also read the
                // message or error from the getter in its failed callback.
                productResponsePojo = gson.fromJson(response, ProductResponsePojo.class);
                if (productResponsePojo.isStatus()) {
                    productListener.get().onSuccessProductDetails();
                } else {
                    productListener.get().onFailedProductDetails();
                }
            }
        } else if (requestCode == 18) {
            if (reviewListener.get() != null) {
                reviewResponsePojo = gson.fromJson(response, ReviewResponsePojo.class);
                if (reviewResponsePojo.isStatus()) {
                    reviewListener.get().onSuccessReview();
                } else {
                    reviewListener.get().onFailedReview();
                }
            }
        } else if (requestCode == 26) {
            if (relatedProductListener.get() != null) {
                // Related products arrive in the same shape as the home best-seller list, so they
                // reuse BestSellerResponse.
                relatedProductResponse = gson.fromJson(response, BestSellerResponse.class);
                if (relatedProductResponse.isStatus()) {
                    relatedProductListener.get().onSuccessRelatedProduct();
                } else {
                    relatedProductListener.get().onFailedRelatedProduct();
                }
            }
        } else if (requestCode == 56) {
            if (writeReviewListener.get() != null) {
                writeReviewResponsePojo = gson.fromJson(response, WriteReviewResponsePojo.class);
                if (writeReviewResponsePojo.isStatus()) {
                    writeReviewListener.get().onSuccessWriteReview();
                } else {
                    writeReviewListener.get().onFailedWriteReview();
                }
            }
        } else if (requestCode == 60) {
            if (allProductListener.get() != null) {
                allProductResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (allProductResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
    }

    /**
     * Any network failure is reported through the timeout callbacks with the error text.
     */
    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // Failures leave the stored results untouched, so the getters keep returning the previous
        // reply's data.
        if (requestCode == 17) {
            if (productListener.get() != null) {
                productListener.get().onTimeoutProductDetails(error);
            }
        } else if (requestCode == 18) {
            if (reviewListener.get() != null) {
                reviewListener.get().onTimeoutReview(error);
            }
        } else if (requestCode == 26) {
            if (relatedProductListener.get() != null) {
                relatedProductListener.get().onTimeoutRelatedProduct(error);
            }
        } else if (requestCode == 56) {
            if (writeReviewListener.get() != null) {
                writeReviewListener.get().onTimeoutWriteReview(error);
            }
        } else if (requestCode == 60) {
            if (allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        }
    }
}
