/*
 * Single shared hub for the cart, coupon, shipping and reward point calls. Each send method can
 * serialise a request object with Gson, then hands it to NetworkManager with a numeric request
 * code. The answer comes back through onNetworkResponseReceived or onNetworkResponseFailed, which
 * switch on that same code, parse the JSON into the matching response class, keep it in a field
 * and call the one listener registered for that call. Screens must register their listener before
 * sending, because a reply that finds no live listener is dropped without being parsed. Inside the
 * callback, screens read the parsed result through the getters.
 */
package in.wellerio.reseller.cart;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.home.EditCartRequestPojo;
import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CartManager handles the cart APIs
 * It interacts with the Network Manager whenever any API is required to be called
 * Holds the POJOs of the cart API responses
 */

public class CartManager implements NetworkListener {

    /**
     * Created lazily by getInstance and kept for the life of the process, so the listener
     * references and the last parsed responses below are shared by every caller.
     */
    private static CartManager mInstance;
    /**
     * One Gson instance serves both directions: it turns request objects into JSON strings and
     * turns response strings back into the response classes.
     */
    private Gson gson = new Gson();
    /**
     * Listeners are held through weak references so that a screen destroyed without deregistering
     * can still be garbage collected. Registering a new listener of the same kind replaces the old
     * one, so there is at most one receiver per call type at a time.
     */
    private WeakReference<CartListener> cartListener;
    private WeakReference<CouponsListener> couponsListener;
    private WeakReference<RemoveCouponListener> removeCouponListener;
    private WeakReference<CartEditListener> cartEditListener;
    private WeakReference<RemoveCartListener> removeCartListener;
    private WeakReference<EmptyCartListener> emptyCartListener;
    private WeakReference<ShippingQuotesListener> shippingQuotesListener;
    private WeakReference<CouponListListener> couponListListener;
    private WeakReference<CouponDescriptionListener> couponDescriptionListener;
    private WeakReference<RewardPointListener> rewardPointListener;
    private WeakReference<RewardPointApplyListener> rewardPointApplyListener;
    private WeakReference<RewardPointRemoveListener> rewardPointRemoveListener;
    /**
     * Each response field holds only the most recent reply parsed for its call. It starts null and
     * is overwritten on each parsed reply, so its getter returns the previous value, or null,
     * until a reply arrives while a listener is attached.
     */
    private CartResponsePojo cartResponsePojo;
    /**
     * couponResponsePojo holds the reply to applying a coupon (code 68) and removeCoupon holds the
     * reply to removing it (code 69); both use the same response class.
     */
    private CouponResponsePojo couponResponsePojo, removeCoupon;
    private CartEditResponsePojo cartEditResponsePojo;
    private CartResponsePojo cartRemoveResponsePojo;
    private ShippingQuoteResponsePojo shippingQuoteResponsePojo;
    private CartResponsePojo emptyCartResponsePojo;
    /**
     * Filled from request code 35, while shippingQuoteResponsePojo above is filled from code 34;
     * both replies are delivered to the same shippingQuotesListener.
     */
    private ShippingQuoteResponsePojo shippingEstimatesResponsePojo;
    private CouponListResponsePojo couponListResponsePojo;
    private CouponResponsePojo couponDescriptionResponsePojo;
    private RewardPointsResponsePojo rewardPointsResponsePojo;
    private RewardPointApplyResponsePojo rewardPointApplyResponsePojo;
    private RewardPointRemoveResponsePojo rewardPointRemoveResponsePojo;

    public CouponResponsePojo getCouponResponsePojo() {
        return couponResponsePojo;
    }

    public CouponResponsePojo getRemoveCoupon() {
        return removeCoupon;
    }

    /**
     * The singleton instance is created in this method
     * @return mInstance
     */
    public static CartManager getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (mInstance == null) {
            mInstance = new CartManager();
        }
        return mInstance;
    }

    /**
     * Registers the cartListener passed as a parameter to {@link #cartListener} and registers this with the network manager
     * @param listener
     */
    public void registerCartListener(CartListener listener){
        // The WeakReference means this manager never keeps the screen alive. Registering this
        // manager with NetworkManager is what routes replies for the request codes below back into
        // onNetworkResponseReceived.
        cartListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * De-registers the {@link #cartListener} and de-registers this with the network manager
     */
    public void deregisterCartListener(){
        cartListener = null;
        // Clearing the field makes later code 22 replies and failures be ignored. Each deregister
        // method also removes this manager from NetworkManager as a whole, not just the one
        // listener kind.
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCouponListener(CouponsListener couponsListener) {
        // Receives the replies to sendCouponRequest, which are tagged 68.
        this.couponsListener = new WeakReference<>(couponsListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponListener() {
        this.couponsListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRemoveCouponListener(RemoveCouponListener removeCouponListener) {
        // Receives the replies to sendRemoveCouponRequest, which are tagged 69.
        this.removeCouponListener = new WeakReference<>(removeCouponListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRemoveCouponListener(CouponsListener couponsListener) {
        this.removeCouponListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    /**
     * Registers the cartEditListener passed as a parameter to {@link #cartEditListener} and registers this with the network manager
     * @param cartEditListener
     */
    public void registerCartEditListener(CartEditListener cartEditListener) {
        this.cartEditListener = new WeakReference<>(cartEditListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * De-registers the {@link #cartEditListener} and de-registers this with the network manager
     */
    public void deregisterCartEditListener() {
        this.cartEditListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Registers the removeCartListener passed as a parameter to {@link #removeCartListener} and registers this with the network manager
     * @param removeCartListener
     */
    public void registerRemoveCartListener(RemoveCartListener removeCartListener) {
        this.removeCartListener = new WeakReference<>(removeCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * De-registers the {@link #removeCartListener} and de-registers this with the network manager
     */
    public void deregisterRemoveCartListener() {
        this.removeCartListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Registers the emptyCartListener passed as a parameter to {@link #emptyCartListener} and registers this with the network manager
     * @param emptyCartListener
     */
    public void registerEmptyCartListener(EmptyCartListener emptyCartListener) {
        this.emptyCartListener = new WeakReference<>(emptyCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * De-registers the {@link #emptyCartListener} and de-registers this with the network manager
     */
    public void deregisterEmptyCartListener() {
        this.emptyCartListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Registers the shippingQuotesListener passed as a parameter to {@link #shippingQuotesListener} and registers this with the network manager
     * @param listener
     */
    public void registerShippingQuotes(ShippingQuotesListener listener){
        // The same listener also gets the shipping estimate replies (code 35), so registering here
        // covers both sendShippingQuotesRequest and sendShippingEstimatesRequest.
        shippingQuotesListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * De-registers the {@link #shippingQuotesListener} and de-registers this with the network manager
     */
    public void deregisterShippingQuotes(){
        shippingQuotesListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void registerCouponListListener(CouponListListener listener) {
        // Receives the replies to sendCouponListRequest, which are tagged 72.
        this.couponListListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponListListener() {
        this.couponListListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCouponDescriptionListener(CouponDescriptionListener listener) {
        // Receives the replies to sendCouponDescriptionRequest, which are tagged 73.
        this.couponDescriptionListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponDescriptionListener() {
        this.couponDescriptionListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRewardPointListener(RewardPointListener listener) {
        // Receives the replies to sendRewardPointRequest, which are tagged 96.
        this.rewardPointListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointListener() {
        this.rewardPointListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRewardPointApplyListener(RewardPointApplyListener listener) {
        // Receives the replies to sendRewardPointApplyRequest, which are tagged 97.
        this.rewardPointApplyListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointApplyListener() {
        this.rewardPointApplyListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRewardPointRemoveListener(RewardPointRemoveListener listener) {
        // Receives the replies to sendRewardPointRemoveRequest, which are tagged 98.
        this.rewardPointRemoveListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointRemoveListener() {
        this.rewardPointRemoveListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }
    /**
     * Applies a coupon code. The code is wrapped in CouponRequestPojo, turned into a JSON string
     * by Gson and reparsed into a JSONObject, because NetworkManager takes the body as a
     * JSONObject.
     */
    public void sendCouponRequest(String coupon) {
        CouponRequestPojo couponRequestPojo = new CouponRequestPojo(coupon);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(couponRequestPojo));
            // The reply is tagged 68 and parsed into couponResponsePojo. The coupon URL is the
            // same one sendRemoveCouponRequest uses, but with a different method code and a body.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getCouponUrl(), jsonObject, 68);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendCouponDescriptionRequest(String couponCode) {
        // The coupon code is spliced into the URL template in place of the @couponCode marker.
        // String.replace throws a NullPointerException for a null replacement, so callers must
        // pass a value.
        String url = NetworkManager.getInstance().getCouponDescUrl().replace("@couponCode", couponCode);
        // No body is sent; the reply is tagged 73 and stored as couponDescriptionResponsePojo.
        NetworkManager.getInstance().sendJsonObjectRequest(0, url, null, 73);
    }

    /**
     * Sends a remove coupon request
     */
    public void sendRemoveCouponRequest() {
        // Shares the coupon URL with sendCouponRequest, but the reply is tagged 69 and stored in
        // removeCoupon, so the earlier apply result is not overwritten.
        NetworkManager.getInstance().sendJsonObjectRequest(3, NetworkManager.getInstance().getCouponUrl(), null, 69);
    }

    /**
     * Sends a get cart request
     */
    public void sendCartRequest() {
        // The reply is tagged 22 and fills cartResponsePojo for the registered cart listener.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getCartUrl(), null, 22);
    }

    /**
     * Sends an empty cart request
     */
    public void sendEmptyCartRequest() {
        // The reply is tagged 32 and fills emptyCartResponsePojo, parsed with the same class as
        // the full cart reply.
        NetworkManager.getInstance().sendJsonObjectRequest(3, NetworkManager.getInstance().getEmptyCartUrl(), null, 32);
    }

    public void sendCouponListRequest() {
        // The reply is tagged 72 and fills couponListResponsePojo.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getCouponListUrl(), null, 72);
    }

    /**
     * Sends an edit cart request
     * @param cartId is the cart id of that particular product in the cart
     * @param quantity is the updated quantity of that product in the cart
     */
    public void sendCartEditRequest(String cartId, String quantity) {
        EditCartRequestPojo editCartRequestPojo = new EditCartRequestPojo(cartId, quantity);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(editCartRequestPojo));
            // The reply is tagged 33 and fills cartEditResponsePojo. On a JSONException below,
            // nothing is sent and no listener is called.
            NetworkManager.getInstance().sendJsonObjectRequest(2, NetworkManager.getInstance().getEditCartUrl(), jsonObject, 33);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends a shipping quotes request
     * @param pincode of the user
     * @param countryName is the country of the user
     * @param regionId is the state id of the user
     */
    public void sendShippingQuotesRequest(String pincode, String countryName, String regionId){
        // Uses the three-argument form of ShippingQuotesRequestPojo, which includes the region id;
        // the estimates request below uses the two-argument form without it.
        ShippingQuotesRequestPojo shippingQuotesRequestPojo = new ShippingQuotesRequestPojo(pincode, countryName, regionId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingQuotesRequestPojo));
            // The reply is tagged 34 and fills shippingQuoteResponsePojo.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getShippingQuotesUrl(), jsonObject, 34);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    /**
     * Sends a shipping estimates request
     * @param pincode of the user
     * @param countryName is the country of the user
     */
    public void sendShippingEstimatesRequest(String pincode, String countryName){
        ShippingQuotesRequestPojo shippingEstimatesRequestPojo = new ShippingQuotesRequestPojo(pincode, countryName);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingEstimatesRequestPojo));
            // The reply is tagged 35 and parsed with the same ShippingQuoteResponsePojo class, but
            // it is kept in shippingEstimatesResponsePojo and announced through the estimate
            // callbacks of shippingQuotesListener.
            NetworkManager.getInstance().sendJsonObjectRequest(2, NetworkManager.getInstance().getShippingEstimatesUrl(), jsonObject, 35);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends a remove cart request
     * @param cartId is the cart id of the current item in the cart which needs to be removed
     */
    public void sendCartRemoveRequest(String cartId) {
        // The cart item id replaces the @cart_id marker in the URL template, and a null cartId
        // makes String.replace throw. The reply is tagged 23 and fills cartRemoveResponsePojo.
        String url = NetworkManager.getInstance().getRemoveCartUrl().replace("@cart_id", cartId);
        NetworkManager.getInstance().sendJsonObjectRequest(3, url, null, 23);
    }

    public void sendRewardPointRequest() {
        // Reads reward points from the reward point URL. The apply and remove methods below use
        // the same URL with other method codes, so their replies are told apart only by the codes
        // 96, 97 and 98.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getRewardPointUrl(), null, 96);
    }

    public void sendRewardPointApplyRequest(String new_points) {
        // The points value travels as a string inside RewardPointRequestPojo; the reply is tagged
        // 97.
        RewardPointRequestPojo editCartRequestPojo = new RewardPointRequestPojo(new_points);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(editCartRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getRewardPointUrl(), jsonObject, 97);
        } catch (JSONException e) {
            // A JSONException is only printed here; no request goes out and no listener is called.
            e.printStackTrace();
        }
    }

    public void sendRewardPointRemoveRequest() {
        // The reply is tagged 98 and fills rewardPointRemoveResponsePojo.
        NetworkManager.getInstance().sendJsonObjectRequest(3, NetworkManager.getInstance().getRewardPointUrl(), null, 98);
    }

    /**
     * Returns the last cart reply parsed while a cart listener was registered, or null until the
     * first such reply.
     */
    public CartResponsePojo getCartResponsePojo() {
        return cartResponsePojo;
    }

    public CartEditResponsePojo getCartEditResponsePojo() {
        return cartEditResponsePojo;
    }

    public CartResponsePojo getCartRemoveResponsePojo() {
        return cartRemoveResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingQuoteResponsePojo() {
        return shippingQuoteResponsePojo;
    }

    public CartResponsePojo getEmptyCartResponsePojo() {
        return emptyCartResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingEstimatesResponsePojo() {
        return shippingEstimatesResponsePojo;
    }

    public CouponListResponsePojo getCouponListResponsePojo() {
        return couponListResponsePojo;
    }

    public CouponResponsePojo getCouponDescriptionResponsePojo() {
        return couponDescriptionResponsePojo;
    }

    public RewardPointsResponsePojo getRewardPointResponsePojo() {
        return rewardPointsResponsePojo;
    }

    public RewardPointApplyResponsePojo getRewardPointApplyResponsePojo() {
        return rewardPointApplyResponsePojo;
    }

    public RewardPointRemoveResponsePojo getRewardPointRemoveResponsePojo() {
        return rewardPointRemoveResponsePojo;
    }

    /**
     * The JSON response is converted to POJO classes according to the request codes and the listeners are notified accordingly
     * @param response is the JSON response obtained from the server
     * @param requestCode is the integral request code values corresponding to different APIs
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Each branch follows the same order: check that the listener is registered and still
        // alive, parse the reply into its field, then call the success or failure callback based
        // on the status flag in the body. Because parsing happens only inside the listener check,
        // a reply with no live listener is discarded and the stored field keeps its older value.
        // For example, a code 22 reply that arrives after deregisterCartListener leaves
        // cartResponsePojo unchanged.
        if (requestCode == 22) {
            if(cartListener != null && cartListener.get()!=null) {
                cartResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                // Success or failure is decided by the status flag in the parsed body, so a reply
                // that reaches this method can still end in onFailed when that flag is false.
                if (cartResponsePojo.isStatus()) {
                    cartListener.get().onSuccess();
                } else {
                    cartListener.get().onFailed();
                }
            }
        } else if (requestCode == 33) {
            if(cartEditListener != null && cartEditListener.get()!=null) {
                cartEditResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                if (cartEditResponsePojo.isStatus()) {
                    cartEditListener.get().onSuccessEdit();
                } else {
                    cartEditListener.get().onFailedEdit();
                }
            }
        } else if (requestCode == 23) {
            if(removeCartListener != null && removeCartListener.get()!=null) {
                cartRemoveResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                if (cartRemoveResponsePojo.isStatus()) {
                    removeCartListener.get().onSuccessRemoveCart();
                } else {
                    removeCartListener.get().onFailedRemoveCart();
                }
            }
        } else if (requestCode == 32) {
            if(emptyCartListener != null && emptyCartListener.get()!=null) {
                emptyCartResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                if (emptyCartResponsePojo.isStatus()) {
                    emptyCartListener.get().onSuccessEmptyCart();
                } else {
                    emptyCartListener.get().onFailedEmptyCart();
                }
            }
        } else if (requestCode == 34) {
            if(shippingQuotesListener != null && shippingQuotesListener.get()!=null) {
                shippingQuoteResponsePojo = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingQuoteResponsePojo.isStatus()) {
                    shippingQuotesListener.get().onSuccessShippingQuotes();
                } else {
                    shippingQuotesListener.get().onFailedShippingQuotes();
                }
            }
        } else if (requestCode == 35) {
            // Code 35 reuses shippingQuotesListener, so the same screen must handle both quote and
            // estimate callbacks, and deregisterShippingQuotes also silences estimates.
            if(shippingQuotesListener != null && shippingQuotesListener.get()!=null) {
                shippingEstimatesResponsePojo = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingEstimatesResponsePojo.isStatus()) {
                    shippingQuotesListener.get().onSuccessEstimates();
                } else {
                    shippingQuotesListener.get().onFailedEstimates();
                }
            }
        } else if (requestCode == 68) {
            if(couponsListener != null && couponsListener.get()!=null) {
                this.couponResponsePojo = gson.fromJson(response, CouponResponsePojo.class);
                // The coupon response class exposes getStatus rather than isStatus, but the branch
                // works the same way.
                if (couponResponsePojo.getStatus()) {
                    couponsListener.get().onSuccessCoupons();
                } else {
                    couponsListener.get().onFailedCoupons();
                }
            }
        } else if(requestCode == 69){
            if(removeCouponListener != null && removeCouponListener.get()!=null) {
                // Stored in removeCoupon, not couponResponsePojo, so a removal reply does not
                // replace the last apply result.
                this.removeCoupon = gson.fromJson(response, CouponResponsePojo.class);
                if (removeCoupon.getStatus()) {
                    removeCouponListener.get().onSuccessCouponRemoved();
                } else {
                    removeCouponListener.get().onFailedCouponRemoved();
                }
            }
        } else if (requestCode == 72) {
            if(couponListListener != null && couponListListener.get()!=null) {
                couponListResponsePojo = gson.fromJson(response, CouponListResponsePojo.class);
                if (couponListResponsePojo.isStatus()) {
                    couponListListener.get().onSuccessCouponList();
                } else {
                    couponListListener.get().onFailedCouponList();
                }
            }
        } else if (requestCode == 73) {
            if(couponDescriptionListener != null && couponDescriptionListener.get()!=null) {
                couponDescriptionResponsePojo = gson.fromJson(response, CouponResponsePojo.class);
                if (couponDescriptionResponsePojo.getStatus()) {
                    couponDescriptionListener.get().onSuccessCouponDescription();
                } else {
                    couponDescriptionListener.get().onFailedCouponDescription();
                }
            }
        } else if (requestCode == 96) {
            if (rewardPointListener != null && rewardPointListener.get() != null) {
                rewardPointsResponsePojo = gson.fromJson(response, RewardPointsResponsePojo.class);
                if (rewardPointsResponsePojo.isStatus()) {
                    rewardPointListener.get().onSuccessRewardPoint();
                } else {
                    rewardPointListener.get().onFailedRewardPoint();
                }
            }
        } else if (requestCode == 97) {
            if (rewardPointApplyListener != null && rewardPointApplyListener.get() != null) {
                rewardPointApplyResponsePojo = gson.fromJson(response, RewardPointApplyResponsePojo.class);
                if (rewardPointApplyResponsePojo.isStatus()) {
                    rewardPointApplyListener.get().onSuccessRewardPointApply();
                } else {
                    rewardPointApplyListener.get().onFailedRewardPointApply();
                }
            }
        } else if (requestCode == 98) {
            if (rewardPointRemoveListener != null && rewardPointRemoveListener.get() != null) {
                rewardPointRemoveResponsePojo = gson.fromJson(response, RewardPointRemoveResponsePojo.class);
                if (rewardPointRemoveResponsePojo.isStatus()) {
                    rewardPointRemoveListener.get().onSuccessRewardPointRemove();
                } else {
                    rewardPointRemoveListener.get().onFailedRewardPointRemove();
                }
            }
        }
    }

    /**
     * On failure respective listeners are notified with the message string
     * @param message is the string sent with the timeout callback
     * @param requestCode is the integral request code values corresponding to different APIs
     */
    @Override
    public void onNetworkResponseFailed(String message, int requestCode) {
        // Mirrors the success dispatch by request code but parses nothing, so every stored
        // response field keeps its previous value. The message is passed straight to the
        // listener's timeout callback, and a missing or collected listener means the failure is
        // silently dropped.
        if (requestCode == 22) {
            if(cartListener != null && cartListener.get()!=null) {
                cartListener.get().onTimeout(message);
            }
        } else if (requestCode == 33) {
            if(cartEditListener != null && cartEditListener.get()!=null) {
                cartEditListener.get().onTimeoutEdit(message);
            }
        } else if (requestCode == 23) {
            if(removeCartListener != null && removeCartListener.get()!=null) {
                removeCartListener.get().onTimeoutRemoveCart(message);
            }
        } else if (requestCode == 32) {
            if(emptyCartListener != null && emptyCartListener.get()!=null) {
                emptyCartListener.get().onTimeoutEmptyCart(message);
            }
        } else if (requestCode == 34) {
            if(shippingQuotesListener != null && shippingQuotesListener.get()!=null) {
                shippingQuotesListener.get().onTimeoutShippingQuotes(message);
            }
        } else if (requestCode == 35) {
            // Code 35 failures also go to shippingQuotesListener, through its estimate timeout
            // callback.
            if(shippingQuotesListener != null && shippingQuotesListener.get()!=null) {
                shippingQuotesListener.get().onTimeoutEstimates(message);
            }
        } else if (requestCode == 68) {
            if(couponsListener != null && couponsListener.get()!=null) {
                couponsListener.get().onTimeoutCoupons(message);
            }
        } else if(requestCode == 69){
            if(removeCouponListener != null && removeCouponListener.get()!=null) {
                removeCouponListener.get().onTimeOutCouponRemoved(message);
            }
        } else if (requestCode == 72) {
            if(couponListListener != null && couponListListener.get()!=null) {
                couponListListener.get().onTimeoutCouponList(message);
            }
        } else if (requestCode == 73) {
            if(couponDescriptionListener != null && couponDescriptionListener.get()!=null) {
                couponDescriptionListener.get().onTimeoutCouponDescription(message);
            }
        } else if (requestCode == 96) {
            if (rewardPointListener != null && rewardPointListener.get() != null) {
                rewardPointListener.get().onTimeoutRewardPoint(message);
            }
        } else if (requestCode == 97) {
            if (rewardPointApplyListener != null && rewardPointApplyListener.get() != null) {
                rewardPointApplyListener.get().onTimeoutRewardPointApply(message);
            }
        } else if (requestCode == 98) {
            if (rewardPointRemoveListener != null && rewardPointRemoveListener.get() != null) {
                rewardPointRemoveListener.get().onTimeoutRewardPointRemove(message);
            }
        }
    }
}
