/*
 * Runs the checkout steps: fetching payment methods, fetching shipping methods, saving the chosen
 * shipping and payment method, and confirming the order. Each request goes through NetworkManager
 * tagged with an integer key: 42 payment fetch, 43 shipping fetch, 44 payment save, 45 shipping
 * save, 46 confirm. The asynchronous responses are routed back by that key. A caller registers the
 * step's listener, calls the matching send method, and reads the parsed result through its getter
 * once the success callback fires. Listeners are held as weak references. A response for a step
 * whose listener is unset or already collected is dropped without parsing, so that step's cached
 * result keeps its earlier value.
 */
package in.wellerio.reseller.delivery_method;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverMethodManager implements NetworkListener {

    /**
     * One Gson instance serves both purposes: building request bodies and parsing every response.
     */
    private Gson gson;
    /**
     * Created on the first getInstance call. Every later call returns the same object, so the
     * cached results below are shared by all callers.
     */
    private static DeliverMethodManager mInstance;

    /**
     * Cached results are null until the first response for their step arrives with a live
     * listener. After that, each such response overwrites them.
     */
    private ShippingMethodResponsePojo shippingMethodResponsePojo;
    private PaymentMethodResponsePojo paymentMethodResponsePojo;
    private OrderReviewResponsePojo orderReviewResponsePojo;
    private ShippingMethodResponsePojo shippingMethodSaveResponsePojo;
    /**
     * The payment save result reuses the shipping response type; it is parsed the same way as the
     * shipping save result.
     */
    private ShippingMethodResponsePojo paymentMethodSaveResponsePojo;
    /**
     * Session object taken from the last confirm response. It keeps its previous value if a later
     * response lacks data.session.
     */
    private JSONObject sessionJson;

    /**
     * Weak references keep this long-lived singleton from holding a listener, such as a screen, in
     * memory. Once a listener is collected, its callbacks are silently skipped.
     */
    private WeakReference<PaymentMethodListener> paymentMethodListener;
    private WeakReference<ShippingMethodListener> shippingMethodListener;
    private WeakReference<ShippingMethodSaveListener> shippingMethodSaveListener;
    private WeakReference<PaymentMethodSaveListener> paymentMethodSaveListener;
    private WeakReference<OrderConfirmListener> orderConfirmListener;

    public DeliverMethodManager(){
        gson = new Gson();
    }

    public static DeliverMethodManager getInstance() {
        DeliverMethodManager object = DeliverMethodManager.mInstance;
        if (DeliverMethodManager.mInstance == null) {
            object = new DeliverMethodManager();
            DeliverMethodManager.mInstance = object;
        }
        return object;
    }

    /**
     * Each register method also registers this manager with NetworkManager, so that responses
     * reach onNetworkResponseReceived. Register before sending the step's request, or its result
     * may arrive with no listener and be discarded.
     */
    public void registerPaymentMethodListener(PaymentMethodListener listener){
        paymentMethodListener = new WeakReference<PaymentMethodListener>(listener);

        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears only this step's listener. It still deregisters the whole manager from
     * NetworkManager, and that one manager serves all five steps.
     */
    public void deregisterPaymentMethodListener(){
        paymentMethodListener = null;

        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerPaymentMethodSaveListener(PaymentMethodSaveListener listener){
        paymentMethodSaveListener = new WeakReference<PaymentMethodSaveListener>(listener);

        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPaymentMethodSaveListener(){
        paymentMethodSaveListener = null;

        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerShippingMethodListener(ShippingMethodListener listener){
        shippingMethodListener = new WeakReference<ShippingMethodListener>(listener);

        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingMethodListener(){
        shippingMethodListener = null;

        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerShippingMethodSaveListener(ShippingMethodSaveListener listener){
        shippingMethodSaveListener = new WeakReference<ShippingMethodSaveListener>(listener);

        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingMethodSaveListener(){
        shippingMethodSaveListener = null;

        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerOrderConfirmListener(OrderConfirmListener listener){
        orderConfirmListener = new WeakReference<OrderConfirmListener>(listener);

        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderConfirmListener(){
        orderConfirmListener = null;

        NetworkManager.getInstance().deRegisterListener(this);
    }

    // Method 0 is GET, 1 is POST; the last argument is the request key echoed back in the callbacks
    public void sendPaymentMethodRequest(String wallet_system){
        // replaceAll treats its arguments as a regex and a replacement string. A '$' or '\' inside
        // wallet_system is therefore interpreted rather than copied literally.
        String url = NetworkManager.getInstance().getPaymentMethodUrl().replaceAll("@wallet_system", wallet_system);
        // GET with no body; key 42 sends the response to the payment method listener.
        NetworkManager.getInstance().sendJsonObjectRequest(0, url, null, 42);
    }

    public void sendShippingMethodRequest(){
        // GET with no body; key 43 sends the response to the shipping method listener.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getShippingMethodUrl(), null, 43);
    }

    public void sendConfirmOrderRequest(){

        // POST with no body. Key 46 makes the response branch also capture the session object
        // before notifying the confirm listener.
        NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getOrderConfirmUrl(), null, 46);
    }

    public void sendShippingMethodSaveRequest(String code, String price, String note){

        // The three-argument constructor is used here, while the payment save passes a fourth,
        // empty argument.
        ShippingRequestPojo requestPojo = new ShippingRequestPojo(code, price, note);
        try {

            // The object is turned into a JSON string and then into a JSONObject because
            // sendJsonObjectRequest takes a JSONObject. If that conversion throws, the error is
            // logged and no request is sent, so no listener callback follows.
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            // POST to the same URL the shipping method fetch reads with GET, tagged 45 for the
            // save listener.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getShippingMethodUrl(), jsonObject, 45);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendPaymentMethodSaveRequest(String code, String price, String note){

        ShippingRequestPojo requestPojo = new ShippingRequestPojo(code, price, note, "");
        try {

            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            // Sent to a separate POST URL for payment methods, tagged 44 for the payment save
            // listener.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getPaymentMethodForPostUrl(), jsonObject, 44);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the last parsed result for its step, or null before one exists. Read it
     * after the step's success callback.
     */
    public ShippingMethodResponsePojo getShippingMethodResponsePojo(){
        return shippingMethodResponsePojo;
    }

    public PaymentMethodResponsePojo getPaymentMethodResponsePojo(){
        return paymentMethodResponsePojo;
    }

    public OrderReviewResponsePojo getOrderReviewResponsePojo(){
        return orderReviewResponsePojo;
    }

    public ShippingMethodResponsePojo getShippingMethodSaveResponsePojo(){
        return shippingMethodSaveResponsePojo;
    }

    public ShippingMethodResponsePojo getPaymentMethodSaveResponsePojo(){
        return paymentMethodSaveResponsePojo;
    }

    public JSONObject getSessionJson(){
        return sessionJson;
    }

    @Override
    public void onNetworkResponseReceived(String result, int requestKey) {

        if(requestKey == 42){

            if(paymentMethodListener != null && paymentMethodListener.get() != null){
                paymentMethodResponsePojo = gson.fromJson(result, PaymentMethodResponsePojo.class);
                if(paymentMethodResponsePojo.isStatus()){
                    paymentMethodListener.get().onSuccessPaymentMethod();
                }
                else {
                    paymentMethodListener.get().onFailedPaymentMethod();
                }
            }
        }
        else if(requestKey == 43){

            if(shippingMethodListener != null && shippingMethodListener.get() != null){
                shippingMethodResponsePojo = gson.fromJson(result, ShippingMethodResponsePojo.class);
                if(shippingMethodResponsePojo.isStatus()){
                    shippingMethodListener.get().onSuccessShippingMethod();
                }
                else {
                    shippingMethodListener.get().onFailedShippingMethod();
                }
            }
        }
        else if(requestKey == 45){

            if(shippingMethodSaveListener != null && shippingMethodSaveListener.get() != null){
                shippingMethodSaveResponsePojo = gson.fromJson(result, ShippingMethodResponsePojo.class);
                if(shippingMethodSaveResponsePojo.isStatus()){
                    shippingMethodSaveListener.get().onSuccessShippingMethodSave();
                }
                else {
                    shippingMethodSaveListener.get().onFailedShippingMethodSave();
                }
            }
        }
        else if(requestKey == 44){

            if(paymentMethodSaveListener != null && paymentMethodSaveListener.get() != null){
                // Parsed into the shipping response type, matching the declared type of
                // paymentMethodSaveResponsePojo.
                paymentMethodSaveResponsePojo = gson.fromJson(result, ShippingMethodResponsePojo.class);
                if(paymentMethodSaveResponsePojo.isStatus()){
                    paymentMethodSaveListener.get().onSuccessPaymentMethodSave();
                }
                else {
                    paymentMethodSaveListener.get().onFailedPaymentMethodSave();
                }
            }
        }
        else if(requestKey == 46){

            if(orderConfirmListener != null && orderConfirmListener.get() != null){

                try {
                    // Session extraction runs before the Gson parse and does not depend on it. If
                    // data or session is missing, nothing changes. If either is not a JSON object,
                    // the JSONException is logged and the flow still goes on to parse the status.
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("data")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        if(data.has("session")){
                            sessionJson = data.getJSONObject("session");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

               // The status comes from a separate Gson parse of the same result, so a missing
               // session does not turn a successful confirm into a failure.
               orderReviewResponsePojo = gson.fromJson(result, OrderReviewResponsePojo.class);
                if(orderReviewResponsePojo.isStatus()){
                    orderConfirmListener.get().onSuccessOrderConfirm();
                }
                else {
                    orderConfirmListener.get().onFailedOrderConfirm();
                }
            }

        }
    }

    @Override
    public void onNetworkResponseFailed(String errorCode, int requestKey) {

        if(requestKey == 42){

            if(paymentMethodListener != null && paymentMethodListener.get() != null){
                paymentMethodListener.get().onTimeoutPaymentMethod(errorCode);
            }
        }
        else if(requestKey == 43){

            if(shippingMethodListener != null && shippingMethodListener.get() != null){
                shippingMethodListener.get().onTimeoutShippingMethod(errorCode);
            }
        }
        else if(requestKey == 45){

            if(shippingMethodSaveListener != null && shippingMethodSaveListener.get() != null){
                shippingMethodSaveListener.get().onTimeoutShippingMethodSave(errorCode);
            }
        }
        else if(requestKey == 44){

            if(paymentMethodSaveListener != null && paymentMethodSaveListener.get() != null){
                paymentMethodSaveListener.get().onTimeoutPaymentMethodSave(errorCode);
            }
        }
        else if(requestKey == 46){

            if(orderConfirmListener != null && orderConfirmListener.get() != null){
                orderConfirmListener.get().onTimeoutOrderConfirm(errorCode);
            }
        }
    }
}
