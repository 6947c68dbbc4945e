/*
 * Keeps one shared HomeManager that sends the home screen, cart, wishlist, shipping-quote and
 * order-feedback requests through NetworkManager and routes the replies back to the right screen.
 * Each send method builds a URL or a Gson-serialised JSON body and tags the request with an
 * integer code. NetworkManager later calls onNetworkResponseReceived or onNetworkResponseFailed
 * with that same code, and the code picks the response class to parse and the listener to notify.
 * A parsed reply is cached in a field that callers read through its getter once notified. A
 * listener of the matching kind must be registered before the reply arrives, because replies with
 * no listener are neither parsed nor stored.
 */
package in.wellerio.reseller.home;

import android.content.Context;

import com.android.volley.Request.Method;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.cart.ShippingQuoteResponsePojo;
import in.wellerio.reseller.cart.ShippingQuotesRequestPojo;
import in.wellerio.reseller.category.Response;
import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.WriteReviewResponsePojo;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.wishlist.AddWishListResponsePojo;
import in.wellerio.reseller.wishlist.AddWishlistListener;
import in.wellerio.reseller.wishlist.RemoveWishlistListener;
import in.wellerio.reseller.wishlist.RemoveWishlistResponsePojo;
import in.wellerio.reseller.wishlist.WishlistRequestPojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with NetworkManager as a NetworkListener whenever any listener kind is set, and
 * removed through deregisterWhenIdle once none is.
 */
public class HomeManager implements NetworkListener {

    /**
     * Created lazily by getInstance, so every caller shares this one instance and all the listener
     * and response fields below.
     */
    private static HomeManager mInstance = null;
    /**
     * Shared parser for every incoming reply; the send methods each build their own Gson for
     * request bodies.
     */
    private Gson gson = new Gson();
    private ResponsePojo bannerResponse;
    private Response categoryResponse;
    /**
     * Listeners are held through WeakReference, so the manager never keeps a screen alive. Each
     * slot starts as an empty reference, so get() can be called without first checking the
     * reference itself for null.
     */
    private WeakReference<HomeListener> homeListener = new WeakReference<>(null);
    private BestSellerResponse bestSellerResponse;
    private AddCartResponsePojo addCartResponsePojo;
    private WeakReference<AddCartListener> addCartListener = new WeakReference<>(null);
    private AddCartResponsePojo editCartResponsePojo;
    private WeakReference<EditCartListener> editCartListener = new WeakReference<>(null);
    private WeakReference<AddWishlistListener> addWishlistListener = new WeakReference<>(null);
    private AddWishListResponsePojo addWishListResponsePojo;
    private WeakReference<RemoveWishlistListener> removeWishlistListener = new WeakReference<>(null);
    private RemoveWishlistResponsePojo removeWishlistResponsePojo;
    /**
     * Set only by the two wishlist send methods, and always to the application context.
     */
    private Context context;
    private WeakReference<ShippingAvailabilityListener> shippingAvailabilityListener = new WeakReference<>(null);
    private ShippingQuoteResponsePojo shippingAvailabilityResponse;
    private HomeScreenResponsePojo homeScreenResponsePojo;

    private WeakReference<OrderFeedBackListener> orderFeedBackListener = new WeakReference<>(null);
    private OrderFeedbackResponse orderFeedbackResponse;

    private WeakReference<OrderFeedbackPostListener> orderFeedbackPostListener = new WeakReference<>(null);
    private WriteReviewResponsePojo writeReviewResponsePojo;

    /**
     * Built from that context by the wishlist send methods and read only in the wishlist failure
     * branches; it stays null until one of those sends runs.
     */
    private AppPreference preferences;


    /**
     * Creates the instance on the first call and returns that same object on every later one.
     */
    public static HomeManager getInstance() {
        if (mInstance == null) {
            mInstance = new HomeManager();
        }
        return mInstance;
    }


    /**
     * Replaces any earlier home listener, then registers this manager with NetworkManager so the
     * banner, category, best-seller and new-launch replies can be routed here.
     */
    public void registerHomeListener(HomeListener callback) {
        homeListener = new WeakReference<HomeListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }


    /**
     * All listener kinds held here share this manager's place in NetworkManager, so it leaves only
     * once no kind is still set.
     */
    private void deregisterWhenIdle() {
        // WeakReference.get also returns null once a listener has been garbage-collected, so a
        // collected listener counts as cleared here just like a deregistered one.
        if (homeListener.get() == null && addCartListener.get() == null && editCartListener.get() == null
                && addWishlistListener.get() == null && removeWishlistListener.get() == null
                && shippingAvailabilityListener.get() == null && orderFeedBackListener.get() == null
                && orderFeedbackPostListener.get() == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    /**
     * Clears only the home slot; the manager stays registered with NetworkManager while any other
     * kind of listener is still set.
     */
    public void deregisterHomeListener() {
        homeListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }


    /**
     * Receives the replies of both sendAddCartRequest overloads, which share request code 28.
     */
    public void registerAddCartListener(AddCartListener callback) {
        addCartListener = new WeakReference<AddCartListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddCartListener() {
        addCartListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    /**
     * Receives the code 31 replies from sendEditCartRequest.
     */
    public void registerEditCartListener(EditCartListener callback) {
        editCartListener = new WeakReference<EditCartListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterEditCartListener() {
        editCartListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    public void registerAddWishlistListener(AddWishlistListener callback) {
        addWishlistListener = new WeakReference<AddWishlistListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddWishlistListener() {
        addWishlistListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    public void registerRemoveWishlistListener(RemoveWishlistListener callback) {
        removeWishlistListener = new WeakReference<RemoveWishlistListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRemoveWishlistListener() {
        removeWishlistListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    /**
     * Receives the code 74 replies from sendShippingAvailabilityRequest.
     */
    public void registerShippingAvailabilityListener(ShippingAvailabilityListener callback) {
        shippingAvailabilityListener = new WeakReference<ShippingAvailabilityListener>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingAvailabilityListener() {
        shippingAvailabilityListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }


    /**
     * Notified for code 99, the GET on the order-feedback URL.
     */
    public void registerOrderFeedBackListener(OrderFeedBackListener callback) {
        orderFeedBackListener = new WeakReference<>(callback);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderFeedBackListener() {
        orderFeedBackListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    /**
     * Notified for code 100, the POST to that same order-feedback URL; the request code, not the
     * URL, is what tells the two replies apart.
     */
    public void registerOrderFeedbackPostListerner(OrderFeedbackPostListener listener) {
        orderFeedbackPostListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }


    public void deregisterOrderFeedbackPostListerner() {
        orderFeedbackPostListener = new WeakReference<>(null);
        deregisterWhenIdle();

    }

    /**
     * Requests the banner list through NetworkManager's big-image variant with no body; the reply
     * comes back as code 3 to the home listener.
     */
    public void sendBannerRequest() {
        NetworkManager.getInstance().sendJsonObjectRequestBigImage(Method.GET, NetworkManager.getInstance().getBannerUrl(), null, null, 3);
    }


    /**
     * The reply arrives as code 4 and is stored as categoryResponse, which getHomeResponse
     * returns.
     */
    public void sendCategoryRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, NetworkManager.getInstance().getCategoryHomeUrl(), null, 4);

    }

    public void sendBestSellerRequest(int offset, int limit) {
        // Fills the URL template's @limit and @offset markers; for example,
        // sendBestSellerRequest(20, 10) puts 10 in place of @limit and 20 in place of @offset, so
        // offset comes first in the parameters.
        String url = NetworkManager.getInstance().getBestSellerUrl().replace("@limit", "" + limit).replace("@offset", "" + offset);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 6);
    }

    public void sendNewLaunchesRequest(int page, int limit) {
        // Uses the same template filling, with @page in place of an offset; the code 95 reply is
        // stored as homeScreenResponsePojo.
        String url = NetworkManager.getInstance().getNewLaunchesHome().replace("@limit", "" + limit).replace("@page", "" + page);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, url, null, 95);
    }

    /**
     * Serialises the product id and quantity with Gson, then re-parses that string into an
     * org.json JSONObject, since the body is handed to NetworkManager as a JSONObject.
     */
    public void sendAddCartRequest(String productId, String quantity) {
        AddCartRequestPojo requestBody = new AddCartRequestPojo(productId, quantity);
        Gson requestGson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(requestBody));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getAddCartUrl(), jsonObject, 28);
        } catch (JSONException e) {
            // On a JSONException the error is only logged and reported to Crashlytics, so no
            // request is sent and no listener callback ever fires. The same holds for every send
            // method below that has this catch.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Works like the two-argument overload but also puts the extra JsonObject into the request
     * body; the reply still uses code 28, so the two overloads cannot be told apart when it
     * arrives.
     */
    public void sendAddCartRequest(String productId, String quantity, JsonObject extras) {
        AddCartRequestPojo requestBody = new AddCartRequestPojo(productId, quantity,extras);
        Gson requestGson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(requestBody));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getAddCartUrl(), jsonObject, 28);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendShippingAvailabilityRequest(String pincode) {

        // Only the pincode varies between calls, while the other two constructor values are fixed
        // strings; the reply arrives as code 74.
        ShippingQuotesRequestPojo requestBody = new ShippingQuotesRequestPojo("99", "1476", pincode);
        Gson requestGson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(requestBody));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getShippingQuotesUrl(), jsonObject, 74);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sent as a PUT with code 31; its reply is parsed into the same AddCartResponsePojo type used
     * for adding to the cart but kept in its own field.
     */
    public void sendEditCartRequest(String productId, String quantity) {
        EditCartRequestPojo cartRequestPojo = new EditCartRequestPojo(productId, quantity);
        Gson requestGson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(cartRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.PUT, NetworkManager.getInstance().getEditCartUrl(), jsonObject, 31);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Also replaces the stored context and preferences, which the code 10 failure branch later
     * reads to choose between reporting failure and success.
     */
    public void sendAddWishlistRequest(Context context, String productId) {
        Gson requestGson = new Gson();
        // Storing the application context rather than the passed one keeps this static singleton
        // from holding on to an activity.
        this.context = context.getApplicationContext();
        preferences = new AppPreference(this.context);
        WishlistRequestPojo wishlistRequestPojo = new WishlistRequestPojo(productId);
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(wishlistRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getAddWishListUrl(), jsonObject, 10);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public void sendRemoveWishlistRequest(Context context, String productId) {

        this.context = context.getApplicationContext();
        preferences = new AppPreference(this.context);
        // The product id goes into the URL in place of @productId and the DELETE carries no body;
        // productId must not be null, because String.replace throws on a null replacement.
        String url = NetworkManager.getInstance().getRemoveWishlistUrl().replace("@productId", productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Method.DELETE, url, null, 11);

    }


    /**
     * Reuses the order-feedback URL that sendOrderFeedbackPostRequest posts to; only the GET
     * method and code 99 separate the two.
     */
    public void sendOrderFeedbackRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Method.GET, NetworkManager.getInstance().getOrderFeedBackUrl(), null, 99);
    }


    /**
     * All four values go into the body as strings and are posted with code 100; the reply is
     * parsed as WriteReviewResponsePojo.
     */
    public void sendOrderFeedbackPostRequest(String orderid, String productId, String rating, String review) {
        OrderFeedbackRequestPojo feedbackRequestPojo = new OrderFeedbackRequestPojo(orderid, productId, rating, review);
        Gson requestGson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(requestGson.toJson(feedbackRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Method.POST, NetworkManager.getInstance().getOrderFeedBackUrl(), jsonObject, 100);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Each getter returns whatever the last handled reply of its kind left behind, or null if none
     * has been parsed yet. A failed or timed-out request does not clear these fields.
     */
    public ResponsePojo getBannerResponse() {
        return bannerResponse;
    }


    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public AddCartResponsePojo getAddCartResponsePojo() {
        return addCartResponsePojo;
    }

    public AddCartResponsePojo getEditCartResponsePojo() {
        return editCartResponsePojo;
    }


    public AddWishListResponsePojo getAddWishListResponsePojo() {
        return addWishListResponsePojo;
    }


    public RemoveWishlistResponsePojo getRemoveWishlistResponsePojo() {
        return removeWishlistResponsePojo;
    }


    public ShippingQuoteResponsePojo getShippingAvailabilityResponse() {
        return shippingAvailabilityResponse;
    }


    /**
     * Returns the category reply from code 4, whatever the getter's name suggests.
     */
    public Response getHomeResponse() {
        return categoryResponse;
    }

    public OrderFeedbackResponse getOrderFeedbackResponse() {
        return orderFeedbackResponse;
    }

    public WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    /**
     * Holds the new-launches reply from code 95.
     */
    public HomeScreenResponsePojo getHomeScreenResponsePojo() {
        return homeScreenResponsePojo;
    }

    /**
     * Each branch parses only while its listener is present, then chooses the success or failure
     * callback from the parsed isStatus flag. A reply that finds no listener leaves the previous
     * cached value in place, and codes not listed here are ignored.
     */
    @Override
    public void onNetworkResponseReceived(String response, int responseCode) {

        // Codes 3, 4, 6 and 95 all go to the single home listener, each with its own success and
        // failure pair.
        if (responseCode == 3) {
            if (homeListener.get() != null) {
                bannerResponse = gson.fromJson(response,
                        ResponsePojo.class);
                if (bannerResponse.isStatus()) {
                    homeListener.get().onSuccessBanner();
                } else {
                    homeListener.get().onFailedBanner();
                }
            }
        } else if (responseCode == 4) {
            if (homeListener.get() != null) {
                categoryResponse = gson.fromJson(response,
                        Response.class);
                if (categoryResponse.isStatus()) {
                    homeListener.get().onSuccessCategory();
                } else {
                    homeListener.get().onFailedCategory();
                }
            }
        } else if (responseCode == 6) {
            if (homeListener.get() != null) {
                bestSellerResponse = gson.fromJson(response,
                        BestSellerResponse.class);
                if (bestSellerResponse.isStatus()) {
                    homeListener.get().onSuccessBestSeller();
                } else {
                    homeListener.get().onFailedBestSeller();
                }
            }
        } else if (responseCode == 28) {
            if (addCartListener.get() != null) {
                addCartResponsePojo = gson.fromJson(response,
                        AddCartResponsePojo.class);
                if (addCartResponsePojo.isStatus()) {
                    addCartListener.get().onSuccessAddCart();
                } else {
                    addCartListener.get().onFailedAddCart();
                }
            }
        } else if (responseCode == 31) {
            if (editCartListener.get() != null) {
                // Edit-cart replies reuse AddCartResponsePojo but are kept in
                // editCartResponsePojo, so an edit does not overwrite the add-cart result.
                editCartResponsePojo = gson.fromJson(response,
                        AddCartResponsePojo.class);
                if (editCartResponsePojo.isStatus()) {
                    editCartListener.get().onSuccessEditCart();
                } else {
                    editCartListener.get().onFailedEditCart();
                }
            }
        } else if (responseCode == 10) {
            // preferences is null until a wishlist send has run through this manager, and that
            // case takes the same success path below as a missing user id.
            if (addWishlistListener.get() != null) {
                addWishListResponsePojo = gson.fromJson(response,
                        AddWishListResponsePojo.class);
                if (addWishListResponsePojo.isStatus()) {
                    addWishlistListener.get().onSuccessAddWishlist();
                } else {
                    // Without a logged-in user the failure is reported as success
                    if (preferences != null && preferences.getUserid() != null) {
                        addWishlistListener.get().onFailedAddWishlist();
                    } else {
                        addWishlistListener.get().onSuccessAddWishlist();
                    }
                }
            }
        } else if (responseCode == 11) {
            if (removeWishlistListener.get() != null) {
                removeWishlistResponsePojo = gson.fromJson(response,
                        RemoveWishlistResponsePojo.class);
                if (removeWishlistResponsePojo.isStatus()) {
                    removeWishlistListener.get().onSuccessRemoveWishlist();
                } else {
                    // Without a logged-in user the failure is reported as success
                    if (preferences != null && preferences.getUserid() != null) {
                        removeWishlistListener.get().onFailedRemoveWishlist();
                    } else {
                        removeWishlistListener.get().onSuccessRemoveWishlist();
                    }
                }
            }
        } else if (responseCode == 74) {
            if (shippingAvailabilityListener.get() != null) {
                shippingAvailabilityResponse = gson.fromJson(response,
                        ShippingQuoteResponsePojo.class);
                if (shippingAvailabilityResponse.isStatus()) {
                    shippingAvailabilityListener.get().onSuccessShippingAvailability();
                } else {
                    shippingAvailabilityListener.get().onFailedShippingAvailability();
                }
            }
        } else if (responseCode == 95) {
            // New launches are parsed as HomeScreenResponsePojo, whose data holds an array of
            // HomeScreen entries.
            if (homeListener.get() != null) {
                homeScreenResponsePojo = gson.fromJson(response,
                        HomeScreenResponsePojo.class);
                if (homeScreenResponsePojo.isStatus()) {
                    homeListener.get().onSuccessNewLaunches();
                } else {
                    homeListener.get().onFailedNewLaunches();
                }
            }
        } else if (responseCode == 99) {
            if (orderFeedBackListener.get() != null) {
                orderFeedbackResponse = gson.fromJson(response, OrderFeedbackResponse.class);
                if (orderFeedbackResponse.isStatus()) {
                    orderFeedBackListener.get().onSuccessOrderFeedBack();
                } else {
                    orderFeedBackListener.get().onFailedOrderFeedBack();
                }
            }
        } else if (responseCode == 100) {
            // Parsed as WriteReviewResponsePojo from the product-details package, not as an
            // order-feedback type.
            if (orderFeedbackPostListener.get() != null) {
                writeReviewResponsePojo = gson.fromJson(response, WriteReviewResponsePojo.class);
                if (writeReviewResponsePojo.isStatus()) {
                    orderFeedbackPostListener.get().onSuccessOrderFeedbackPost();
                } else {
                    orderFeedbackPostListener.get().onFailedOrderFeedbackPost();
                }
            }
        }
    }

    /**
     * Passes NetworkManager's raw response string straight to the matching timeout callback,
     * without parsing it or touching any cached reply; each kind still needs its listener present
     * to be told.
     */
    @Override
    public void onNetworkResponseFailed(String response, int responseCode) {
        // Uses the same code-to-listener mapping as onNetworkResponseReceived, so a new request
        // kind needs a branch in both methods.
        if (responseCode == 3) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutBanner(response);
            }
        } else if (responseCode == 4) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutCategory(response);
            }
        } else if (responseCode == 6) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutBestSeller(response);
            }
        } else if (responseCode == 28) {
            if (addCartListener.get() != null) {
                addCartListener.get().onTimeoutAddCart(response);
            }
        } else if (responseCode == 31) {
            if (editCartListener.get() != null) {
                editCartListener.get().onTimeoutEditCart(response);
            }
        } else if (responseCode == 10) {
            if (addWishlistListener.get() != null) {
                addWishlistListener.get().onTimeoutAddWishlist(response);
            }
        } else if (responseCode == 11) {
            if (removeWishlistListener.get() != null) {
                removeWishlistListener.get().onTimeoutRemoveWishlist(response);
            }
        } else if (responseCode == 74) {
            if (shippingAvailabilityListener.get() != null) {
                shippingAvailabilityListener.get().onTimeoutShippingAvailability(response);
            }
        } else if (responseCode == 95) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutNewLaunches(response);
            }
        } else if (responseCode == 99) {
            if (orderFeedBackListener.get() != null) {
                orderFeedBackListener.get().onTimeoutOrderFeedBack(response);
            }
        } else if (responseCode == 100) {
            if (orderFeedbackPostListener.get() != null) {
                orderFeedbackPostListener.get().onTimeoutOrderFeedbackPost(response);
            }
        }
    }

}
