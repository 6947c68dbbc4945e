/*
 * Builds JSON requests for Volley with headers taken from stored preferences and queues them
 * through ApplicationManager. Each reply goes either to one given callback or to all registered
 * listeners. Successful replies and HTTP errors that carry a JSON body both pass through received.
 * There, a reply marked expired makes ApplicationManager log in again or open a new session
 * instead of being delivered, at most once per request key until a reply gets through. Transport
 * failures reset that record and report the network_error string. The URL getters append fixed
 * paths to the base_url resource read once at construction.
 */
package in.wellerio.reseller.network_manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends every request of the app through Volley and hands each reply to every
 * registered listener; each listener filters on the request code it sent. A reply that says the
 * session has expired is sent again once, after a new session (or, for a signed-in user, a new
 * login) through ApplicationManager.
 */
public class NetworkManager {

    /**
     * Created on the first getInstance call, which therefore needs ApplicationManager to be ready
     * for its resource lookup.
     */
    private static NetworkManager mInstance;

    /**
     * A set, so a manager that registers again and again gets each reply once. Copy-on-write, so
     * a callback may register listeners while a reply is being delivered.
     */
    private final Set<NetworkListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Requests that already came back expired once; their next expired reply is delivered as it is.
     */
    private final Set<String> replayed = new HashSet<>();

    /**
     * SESSION and LANGUAGE carry stored values on ordinary requests. DEVICE_ID and FCM_TOKEN go
     * only on the session request, and COOKIE only on logout.
     */
    private static final String SESSION_HEADER = "X-Session-Id";
    private static final String LANGUAGE_HEADER = "X-Language";
    private static final String IMAGE_SIZE_HEADER = "X-Image-Size";
    private static final String DEVICE_ID_HEADER = "X-Device-Id";
    private static final String FCM_TOKEN_HEADER = "X-Fcm-Token";
    private static final String COOKIE_HEADER = "Cookie";

    /**
     * Each getter appends its path to this with no separator. For a path like cart to be its own
     * segment, the base_url resource must end in a slash.
     */
    private final String baseUrl;

    private NetworkManager() {
        baseUrl = ApplicationManager.getInstance().getString(R.string.base_url);
    }

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which is reported as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void registerListener(NetworkListener listener) {
        // Adding a listener that is already in the set changes nothing.
        listeners.add(listener);
    }

    public void deRegisterListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**********************************************************************************************
     * Send variants
     **********************************************************************************************/

    public void sendJsonObjectRequest(int method, String url, JSONObject jsonObject, int requestType) {
        // renewsSession is true only here and in the big-image variant. These are the only
        // requests whose expired replies trigger a renewal.
        send(method, url, jsonObject, requestType, commonHeaders(preference().getImageSize()), true, null);
    }

    /**
     * As sendJsonObjectRequest, with the image size "WxH" of imageParams, or the stored big image
     * size when it is null.
     */
    public void sendJsonObjectRequestBigImage(int method, String url, JSONObject jsonObject, String imageParams, int requestType) {
        // For example, imageParams "300x300" is sent as it is, and null falls back to the stored
        // big size.
        String imageSize = imageParams != null ? imageParams : preference().getBigImageSize();
        send(method, url, jsonObject, requestType, commonHeaders(imageSize), true, null);
    }

    /**
     * The session request: carries the device id and push token that the server registers.
     */
    public void sendJsonObjectRequestSessionHeader(int method, String url, JSONObject jsonObject, int requestType) {
        Map<String, String> headers = commonHeaders(preference().getImageSize());
        put(headers, DEVICE_ID_HEADER, preference().getDeviceId());
        put(headers, FCM_TOKEN_HEADER, preference().getFCMToken());
        // No renewal here. An expired reply to the session request itself is delivered rather than
        // answered with another session request.
        send(method, url, jsonObject, requestType, headers, false, null);
    }

    /**
     * The ids are taken at call time, because the caller clears the preferences right after.
     */
    public void sendJsonObjectLogoutRequest(int method, String url, String sessionId, String phpSessionId, int requestType) {
        // Logout headers come only from the arguments. There is no language, image size or cookie
        // from ApplicationManager.
        Map<String, String> headers = new HashMap<>();
        put(headers, SESSION_HEADER, sessionId);
        // The cookie is added only for a non-empty id. For example, "abc" gives PHPSESSID=abc.
        if (phpSessionId != null && phpSessionId.length() > 0) {
            headers.put(COOKIE_HEADER, "PHPSESSID=" + phpSessionId);
        }
        send(method, url, null, requestType, headers, false, null);
    }

    /**
     * The reply goes to the given callback only, not to the registered listeners.
     */
    public void sendJsonObjectRequestTry(Activity activity, int method, String url, JSONObject jsonObject, NetworkListener callback) {
        // The request type is fixed at 0, so the callback sees 0. Replies are never renewed.
        send(method, url, jsonObject, 0, commonHeaders(preference().getImageSize()), false, callback);
    }

    private AppPreference preference() {
        // A fresh AppPreference on each call means every header reflects the values stored at send
        // time.
        return new AppPreference(ApplicationManager.getInstance());
    }

    private Map<String, String> commonHeaders(String imageSize) {
        Map<String, String> headers = new HashMap<>();
        put(headers, SESSION_HEADER, preference().getSessionId());
        put(headers, LANGUAGE_HEADER, preference().getSelectedLanguage());
        put(headers, IMAGE_SIZE_HEADER, imageSize);
        // Runs after the X- headers are set and lets ApplicationManager add the session cookie it
        // holds to the same map.
        ApplicationManager.getInstance().addSessionCookie(headers);
        return headers;
    }

    /**
     * Null values are skipped, so no header is sent with a null value.
     */
    private void put(Map<String, String> headers, String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
    }

    private void send(final int method, final String url, final JSONObject jsonObject, final int requestType,
                      final Map<String, String> headers, final boolean renewsSession, final NetworkListener callback) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply is turned back into text because listeners receive strings.
                        received(method, url, jsonObject, requestType, response.toString(), renewsSession, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An HTTP error that still carries a JSON body is a reply the screens read.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.data != null) {
                            // The error body is decoded as UTF-8 before the JSON test.
                            String body = new String(networkResponse.data, StandardCharsets.UTF_8);
                            try {
                                // The parse only tests whether the body is a JSON object, and its
                                // result is discarded. Text that fails the test falls through to
                                // the network-failure path.
                                new JSONObject(body);
                                received(method, url, jsonObject, requestType, body, renewsSession, callback);
                                return;
                            } catch (JSONException ignored) {
                                // not a reply body: a transport failure
                            }
                        }
                        // A failed replay or renewal will not answer; let expired replies renew again.
                        replayed.clear();
                        // The message is the same fixed string for every transport failure.
                        String message = ApplicationManager.getInstance().getString(R.string.network_error);
                        // A given callback takes precedence, so listeners never hear about
                        // failures of callback requests.
                        if (callback != null) {
                            callback.onNetworkResponseFailed(message, requestType);
                        } else {
                            for (NetworkListener listener : listeners) {
                                listener.onNetworkResponseFailed(message, requestType);
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The map built at send time is returned for every attempt, including Volley's own
                // retries.
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Called only for replies Volley parses as successful. It lets ApplicationManager
                // pick up a session cookie from their headers before delivery.
                ApplicationManager.getInstance().checkSessionCookie(response.headers);
                return super.parseNetworkResponse(response);
            }
        };
        ApplicationManager.getInstance().addToRequestQueue(request);
    }

    private void received(int method, String url, JSONObject jsonObject, int requestType, String response,
                          boolean renewsSession, NetworkListener callback) {
        // For example, method 0, url U and type 5 give the key "0 U 5". Two concurrent identical
        // requests share one renewal record.
        String key = method + " " + url + " " + requestType;
        // add returns false when the key is already present. A second expired reply in a row is
        // then delivered as it is, rather than renewed again.
        if (renewsSession && isExpired(response) && replayed.add(key)) {
            // The original method, url, body and type are passed on, so ApplicationManager can
            // send the same request again after renewing.
            if (preference().getUserid() != null) {
                ApplicationManager.getInstance().sendLoginRequest(method, url, jsonObject, requestType);
            } else {
                ApplicationManager.getInstance().sendSessionRequest(method, url, jsonObject, requestType);
            }
            return;
        }
        // Any delivered reply clears its key, so a later expiry of the same request can renew
        // again.
        replayed.remove(key);
        if (callback != null) {
            callback.onNetworkResponseReceived(response, requestType);
            return;
        }
        // Listeners get every reply and must ignore request types they did not send.
        for (NetworkListener listener : listeners) {
            listener.onNetworkResponseReceived(response, requestType);
        }
    }

    /**
     * The server marks a reply to a request without a valid session with data.expired.
     */
    private boolean isExpired(String response) {
        // Both callers pass text already known to be a JSON object, from Volley's parse or from
        // the test at the error path.
        JsonObject reply = new Gson().fromJson(response, JsonObject.class);
        // Only the presence of the expired key counts, whatever its value. For example,
        // {"data":{"expired":false}} is treated as expired.
        return reply.has("data") && reply.get("data").isJsonObject()
                && reply.getAsJsonObject("data").has("expired");
    }

    /**********************************************************************************************
     * URLs: placeholders starting with @ are replaced by the callers.
     **********************************************************************************************/

    public String getAppVersionUrl() { return baseUrl + "app/version"; }
    /**
     * The session path is the one used with sendJsonObjectRequestSessionHeader.
     */
    public String getSessionUrl() { return baseUrl + "session"; }
    public String getLogoutUrl() { return baseUrl + "logout"; }
    public String getCustomField() { return baseUrl + "custom_fields"; }
    /**
     * Placeholders that start with @, here and below, are replaced by callers before sending.
     */
    public String getZonesFromCountry() { return baseUrl + "zones?country_id=@country_id"; }
    public String getContactUrl() { return baseUrl + "contact"; }
    public String getEnquiryUrl() { return baseUrl + "enquiry"; }
    public String getChangeLanguageUrl() { return baseUrl + "languages"; }
    public String getAboutUrl() { return baseUrl + "information"; }
    public String getAboutSubUrl() { return baseUrl + "information/@information_id"; }

    public String getLoginUrl() { return baseUrl + "login"; }
    public String getSocialLoginUrl() { return baseUrl + "login/social"; }
    public String getForgotPasswordUrl() { return baseUrl + "forgotten"; }
    public String getSignUpUrl() { return baseUrl + "register"; }
    public String getOTPUrl() { return baseUrl + "otp"; }
    public String getProfileUrl() { return baseUrl + "account"; }
    public String getChangePasswordUrl() { return baseUrl + "account/password"; }
    public String getProfileUpdateProfile() { return baseUrl + "account/edit"; }

    public String getBannerUrl() { return baseUrl + "banners"; }
    public String getCategoryHomeUrl() { return baseUrl + "home/categories"; }
    /**
     * Best sellers page by limit and offset, while most other lists page by a page number.
     */
    public String getBestSellerUrl() { return baseUrl + "bestsellers?limit=@limit&offset=@offset"; }
    public String getNewLaunchesHome() { return baseUrl + "modules?limit=@limit&page=@page"; }
    public String getNewLaunchesModule() { return baseUrl + "modules/@moduleId?limit=@limit&page=@page"; }
    public String getOrderFeedBackUrl() { return baseUrl + "order/feedback"; }
    public String getCategoryUrl() { return baseUrl + "categories"; }
    public String getProductListUrl() { return baseUrl + "products?category_id=@categoryId&page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit"; }
    public String getSpecialProduct() { return baseUrl + "specials?page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit"; }
    public String getSearchUrl() { return baseUrl + "search/tags?page=@page"; }
    public String getProductSearchUrl() { return baseUrl + "search?filter=@filter"; }
    public String getOfferUrl() { return baseUrl + "offers"; }
    public String getProductDetailsUrl() { return baseUrl + "product/@productId"; }
    public String getReviewUrl() { return baseUrl + "product/@productId/reviews"; }
    public String getWriteReviewUrl() { return baseUrl + "reviews"; }
    public String getRelatedProductUrl() { return baseUrl + "product/@productId/related"; }

    public String getWishlistUrl() { return baseUrl + "wishlist"; }
    /**
     * Several getters share a path with another getter, such as wishlist and cart below. The HTTP
     * method decides which action the server takes.
     */
    public String getAddWishListUrl() { return baseUrl + "wishlist"; }
    public String getRemoveWishlistUrl() { return baseUrl + "wishlist/@productId"; }
    public String getCartUrl() { return baseUrl + "cart"; }
    public String getAddCartUrl() { return baseUrl + "cart"; }
    public String getEditCartUrl() { return baseUrl + "cart"; }
    public String getEmptyCartUrl() { return baseUrl + "cart/empty"; }
    public String getRemoveCartUrl() { return baseUrl + "cart/@cart_id"; }
    public String getCouponUrl() { return baseUrl + "coupon"; }
    public String getCouponListUrl() { return baseUrl + "coupons"; }
    public String getCouponDescUrl() { return baseUrl + "coupons/@couponCode"; }
    public String getRewardPointUrl() { return baseUrl + "reward"; }
    public String getRewardPointAccountUrl() { return baseUrl + "account/reward?limit=@limit&page=@pageNo"; }
    public String getShippingQuotesUrl() { return baseUrl + "shipping/quotes"; }
    public String getShippingEstimatesUrl() { return baseUrl + "shipping/estimate"; }

    public String getAddressListUrl() { return baseUrl + "addresses"; }
    public String getAddAddressUrl() { return baseUrl + "addresses"; }
    public String getEditAddressUrl() { return baseUrl + "addresses/@addressId"; }
    public String getAddPaymentAddressUrl() { return baseUrl + "payment/address"; }
    public String getPaymentAddressSetUrl() { return baseUrl + "payment/address/existing"; }
    public String getGuestPaymentAddressUrl() { return baseUrl + "guest/address"; }
    public String getPaymentAddressListUrl() { return baseUrl + "payment/addresses"; }
    public String getShippingMethodUrl() { return baseUrl + "shipping/methods"; }
    /**
     * The same path as the POST variant below, with the wallet_system flag passed as a query
     * parameter.
     */
    public String getPaymentMethodUrl() { return baseUrl + "payment/methods?wallet_system=@wallet_system"; }
    public String getPaymentMethodForPostUrl() { return baseUrl + "payment/methods"; }
    public String getOrderConfirmUrl() { return baseUrl + "order/confirm"; }

    public String getOrderHistoryUrl() { return baseUrl + "orders?page=@pageNo"; }
    public String getOrderDetailUrl() { return baseUrl + "orders/@orderId"; }
    public String getCancelOrderUrl() { return baseUrl + "order/cancel"; }
    /**
     * Needs both an order id and a product id substituted.
     */
    public String getReorderUrl() { return baseUrl + "orders/@orderId/reorder/@productId"; }
    public String getReturnReasonUrl() { return baseUrl + "returns/reasons"; }
    public String getReturnOrderUrl() { return baseUrl + "returns"; }
    public String getReturnProductListUrl() { return baseUrl + "returns?page=@page"; }
    public String getReturnProductDetailsUrl() { return baseUrl + "returns/@id"; }
    public String getReferNEarnUrl() { return baseUrl + "refer"; }

    public String getWalletUrl() { return baseUrl + "wallet"; }
    public String getWalletHistoryUrl() { return baseUrl + "wallet/transactions?page=@page&limit=@limit"; }
    public String getPayeeListUrl() { return baseUrl + "wallet/payees?page=@page&limit=@limit"; }
    public String getAddPayeeUrl() { return baseUrl + "wallet/payees"; }
    public String getConfirmPayeeUrl() { return baseUrl + "wallet/payees/confirm"; }
    public String getPayeesDeleteUrl() { return baseUrl + "wallet/payees/@payee_id"; }
    public String getTransferMoneyUrl() { return baseUrl + "wallet/transfer"; }
    public String getWalletPaymentMethodUrl() { return baseUrl + "wallet/payment"; }
    /**
     * The wallet getters share the wallet prefix. List paths take page and limit placeholders, and
     * the payees delete path takes a payee id.
     */
    public String getBankDetailsUrl() { return baseUrl + "wallet/bank"; }
}
