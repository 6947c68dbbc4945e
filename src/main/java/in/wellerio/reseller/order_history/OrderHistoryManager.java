/*
 * Acts as one shared hub between the order screens and NetworkManager. Each send method builds a
 * URL or JSON body and hands it to NetworkManager with a fixed request code;
 * onNetworkResponseReceived or onNetworkResponseFailed later routes that code back to the matching
 * listener. Successful bodies are parsed with Gson into a response object kept in a field, and the
 * listener reads it through the matching getter after being called, so each new response of a kind
 * replaces the last. Listeners are held weakly and must be registered before their request is
 * sent, because a response that arrives with no live listener of its kind is dropped without
 * parsing.
 */
package in.wellerio.reseller.order_history;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryManager implements NetworkListener{

    /**
     * Each listener is wrapped in a WeakReference, so a registered activity can still be garbage
     * collected. A null field means deregistered and a cleared reference means collected; either
     * way the routing methods skip that callback.
     */
    private WeakReference<OrderHistoryListener> orderHistoryListener;
    private WeakReference<OrderDetailListener> orderDetailListener;
    private WeakReference<ReorderListener> reorderListener;
    private WeakReference<ReturnListener> returnListener;
    private WeakReference<CancelOrderListener> cancelOrderListener;
    private WeakReference<ReturnReasonListener> returnReasonListener;
    private WeakReference<ReturnProductListListener> returnProductListListener;
    private WeakReference<ReturnProductDetailsListener> returnProductDetailsListener;

    private static OrderHistoryManager mInstance;

    private Gson gson;

    /**
     * Latest parsed response of each kind. It is written only in onNetworkResponseReceived and
     * only while a listener of that kind is alive. A failed request leaves the previous value in
     * place, and before the first response the getters return null.
     */
    private OrderResponsePojo orderResponsePojo;
    private OrderDetailResponsePojo orderDetailResponsePojo;
    private ReorderResponsePojo reorderResponsePojo;
    private ReturnResponsePojo returnResponsePojo;
    private OrderCancelResponsePojo orderCancelResponsePojo;
    private ReturnReasonResponsePojo returnReasonResponsePojo;
    private ReturnProductListResponsePojo returnProductListResponsePojo;
    private ReturnProductDetailsResponsePojo returnProductDetailsResponsePojo;


    /**
     * Creates the instance lazily on the first call and returns the same one afterwards, so all
     * screens share the listeners and stored responses.
     */
    public static OrderHistoryManager getInstance()
    {
        if(mInstance==null)
        {
            mInstance=new OrderHistoryManager();
        }
        return mInstance;
    }

    public OrderHistoryManager()
    {
        gson=new Gson();
    }

    /**
     * Replaces any earlier order history listener and registers this manager with NetworkManager
     * so its replies reach onNetworkResponseReceived. The other register methods follow the same
     * pattern for their own listener kind.
     */
    public void registerOrderHistoryListener(OrderHistoryListener orderHistoryListener1)
    {
        orderHistoryListener=new WeakReference<>(orderHistoryListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterOrderHistoryListener()
    {
        // Clearing the field makes later code 19 results be ignored; the call below passes this
        // whole manager to deRegisterListener, as every deregister method here does.
        orderHistoryListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerOrderDetailListener(OrderDetailListener orderDetailListener1)
    {
        orderDetailListener=new WeakReference<>(orderDetailListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterOrderDetailListener()
    {
        orderDetailListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerReorderListener(ReorderListener reorderListener1)
    {
        reorderListener=new WeakReference<>(reorderListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterReorderListener()
    {
        reorderListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerReturnListener(ReturnListener returnListener1)
    {
        returnListener=new WeakReference<>(returnListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterReturnListener()
    {
        returnListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerCancelOrderListener(CancelOrderListener cancelOrderListener1)
    {
        cancelOrderListener=new WeakReference<>(cancelOrderListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterCancelOrderListener()
    {
        cancelOrderListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerReturnReasonListener(ReturnReasonListener returnReasonListener1)
    {
        returnReasonListener=new WeakReference<>(returnReasonListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterReturnReasonListener()
    {
        returnReasonListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerReturnProductListListener(ReturnProductListListener returnProductListListener1)
    {
        returnProductListListener=new WeakReference<>(returnProductListListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterReturnProductListListener()
    {
        returnProductListListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void registerReturnProductDetailsListener(ReturnProductDetailsListener returnProductDetailsListener1)
    {
        returnProductDetailsListener=new WeakReference<>(returnProductDetailsListener1);
        NetworkManager.getInstance().registerListener(OrderHistoryManager.this);
    }

    public void deregisterReturnProductDetailsListener()
    {
        returnProductDetailsListener=null;
        NetworkManager.getInstance().deRegisterListener(OrderHistoryManager.this);
    }

    public void sendReturnReasonRequest()
    {
        // Requests with code 91 carry no body; the code is what onNetworkResponseReceived uses to
        // pick the return reason branch.
        NetworkManager.getInstance().sendJsonObjectRequest(0,NetworkManager.getInstance().getReturnReasonUrl(),null,91);
    }

    public void sendReturnProductListRequest(int page)
    {
        // replaceAll swaps every @page in the URL template for the number, so page 3 turns @page
        // into 3; the request is sent with code 92.
        String url =NetworkManager.getInstance().getReturnProductListUrl().replaceAll("@page",""+page);
        NetworkManager.getInstance().sendJsonObjectRequest(0,url,null,92);
    }

    public void sendOrderHistoryRequest(int page)
    {
        // Same substitution with the @pageNo placeholder; code 19 routes the reply to the order
        // history listener.
        String url =NetworkManager.getInstance().getOrderHistoryUrl().replaceAll("@pageNo",""+page);
        NetworkManager.getInstance().sendJsonObjectRequest(0,url,null,19);
    }

    public void sendOrderDetailRequest(String orderId)
    {
        // The order id fills the template's @orderId slot; code 52 ties the reply to the order
        // detail listener.
        String url =NetworkManager.getInstance().getOrderDetailUrl().replaceAll("@orderId",orderId);
        NetworkManager.getInstance().sendJsonObjectRequest(0,url,null,52);
    }

    public void sendReturnProductDetailsRequest(String id)
    {
        String url =NetworkManager.getInstance().getReturnProductDetailsUrl().replaceAll("@id",id);
        NetworkManager.getInstance().sendJsonObjectRequest(0,url,null,93);
    }

    public void sendReorderRequest(String orderId,String productId)
    {
        // Both placeholders are filled in turn, the order id first and then the product id, and
        // the request uses code 53.
        String url =NetworkManager.getInstance().getReorderUrl().replaceAll("@orderId",orderId).replaceAll("@productId",productId);
        NetworkManager.getInstance().sendJsonObjectRequest(0,url,null,53);
    }

    /**
     * Arguments reach ReturnRequestPojo in that constructor's own order, which differs from this
     * method's parameter order, so changes to either signature must keep the mapping aligned. Gson
     * turns the object into JSON, which is parsed again as a JSONObject for NetworkManager and
     * sent with code 75.
     */
    public void sendReturnOrderRequest(String customerId,String orderId,String orderDetailId,String name,String email,String productName,String telephone,String returnRequestId,String price,String opened,String productId,String quantity,String reason,String comment)
    {
        Gson gson = new Gson();

        ReturnRequestPojo returnRequestPojo = new ReturnRequestPojo(email,customerId,orderId,orderDetailId,name,telephone,returnRequestId,opened,productId,quantity,comment,productName,price,reason);
        try {
            JSONObject jRequestPojo = new JSONObject(gson.toJson(returnRequestPojo));

            Log.d("returnpojo",jRequestPojo.toString());

            NetworkManager.getInstance().sendJsonObjectRequest(1,NetworkManager.getInstance().getReturnOrderUrl(),jRequestPojo,75);

        } catch (JSONException e) {
            // If the JSONObject cannot be built, the error is printed and reported to Crashlytics,
            // and no request is sent.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendOrderCancelRequest(String comment,String orderId,boolean isPendingOrder)
    {
        // Takes the same Gson-to-JSONObject path as the return request and is sent with code 90 to
        // the cancel order URL.
        CancelOrderRequestPojo cancelOrderRequestPojo = new CancelOrderRequestPojo(orderId,isPendingOrder,comment);
        try {
            JSONObject jRequestPojo = new JSONObject(gson.toJson(cancelOrderRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(2,NetworkManager.getInstance().getCancelOrderUrl(),jRequestPojo,90);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * OrderHistoryActivity reads this in its success callback and in onLoadMore, where its status
     * decides whether another page is requested.
     */
    public OrderResponsePojo getOrderResponsePojo() {
        return orderResponsePojo;
    }

    public OrderDetailResponsePojo getOrderDetailResponsePojo() {
        return orderDetailResponsePojo;
    }

    public ReorderResponsePojo getReorderResponsePojo() {
        return reorderResponsePojo;
    }

    public ReturnResponsePojo getReturnResponsePojo() {
        return returnResponsePojo;
    }

    public OrderCancelResponsePojo getOrderCancelResponsePojo() {
        return orderCancelResponsePojo;
    }

    public ReturnReasonResponsePojo getReturnReasonResponsePojo() {
        return returnReasonResponsePojo;
    }

    public ReturnProductListResponsePojo getReturnProductListResponsePojo() {
        return returnProductListResponsePojo;
    }

    public ReturnProductDetailsResponsePojo getReturnProductDetailsResponsePojo() {
        return returnProductDetailsResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {

        if(requestCode==19)
        {
            if(orderHistoryListener!=null && orderHistoryListener.get()!=null) {

                // Parsing happens before the callback so the listener can read the new object
                // through getOrderResponsePojo.
                orderResponsePojo=gson.fromJson(response,OrderResponsePojo.class);

                if(orderResponsePojo.isStatus()) {
                    orderHistoryListener.get().onSuccessOrderHistory();
                }
                else {
                    orderHistoryListener.get().onFailedOrderHistory();
                }
            }
        }

        else if(requestCode==52)
        {
            if(orderDetailListener!=null && orderDetailListener.get()!=null) {

                orderDetailResponsePojo=gson.fromJson(response,OrderDetailResponsePojo.class);

                if(orderDetailResponsePojo.isStatus()) {
                    orderDetailListener.get().onSuccessOrderDetail();
                }
                else {
                    orderDetailListener.get().onFailedOrderDetail();
                }
            }
        }

        else if(requestCode==53)
        {
            if(reorderListener!=null && reorderListener.get()!=null) {

                reorderResponsePojo=gson.fromJson(response,ReorderResponsePojo.class);

                if(reorderResponsePojo.isStatus()) {
                    reorderListener.get().onSuccessReorder();
                }
                else {
                    reorderListener.get().onFailedReorder();
                }
            }
        }

        else if(requestCode==75)
        {
            if(returnListener!=null && returnListener.get()!=null) {

                returnResponsePojo=gson.fromJson(response,ReturnResponsePojo.class);

                if(returnResponsePojo.isStatus()) {
                    returnListener.get().onSuccessReturn();
                }
                else {
                    returnListener.get().onFailedReturn();
                }
            }
        }

        else if(requestCode==90)
        {
            if(cancelOrderListener!=null && cancelOrderListener.get()!=null) {

                orderCancelResponsePojo=gson.fromJson(response,OrderCancelResponsePojo.class);

                if(orderCancelResponsePojo.isStatus()) {
                    cancelOrderListener.get().onSuccessCancelOrder();
                }
                else {
                    cancelOrderListener.get().onFailedCancelOrder();
                }
            }
        }

        else if(requestCode==91)
        {
            if(returnReasonListener!=null && returnReasonListener.get()!=null) {

                returnReasonResponsePojo=gson.fromJson(response,ReturnReasonResponsePojo.class);

                if(returnReasonResponsePojo.isStatus()) {
                    returnReasonListener.get().onSuccessReturnReason();
                }
                else {
                    returnReasonListener.get().onFailedReturnReason();
                }
            }
        }

        else if(requestCode==92)
        {
            if(returnProductListListener!=null && returnProductListListener.get()!=null) {

                returnProductListResponsePojo=gson.fromJson(response,ReturnProductListResponsePojo.class);

                if(returnProductListResponsePojo.isStatus()) {
                    returnProductListListener.get().onSuccessReturnProductList();
                }
                else {
                    returnProductListListener.get().onFailedReturnProductList();
                }
            }
        }

        else if(requestCode==93)
        {
            if(returnProductDetailsListener!=null && returnProductDetailsListener.get()!=null) {

                returnProductDetailsResponsePojo=gson.fromJson(response,ReturnProductDetailsResponsePojo.class);

                if(returnProductDetailsResponsePojo.isStatus()) {
                    returnProductDetailsListener.get().onSuccessReturnProductDetails();
                }
                else {
                    returnProductDetailsListener.get().onFailedReturnProductDetails();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMsg, int requestCode) {

        if(requestCode==19)
        {
            if(orderHistoryListener!=null && orderHistoryListener.get()!=null) {
                orderHistoryListener.get().onTimeoutOrderHistory(errorMsg);
            }
        }

        else if(requestCode==52)
        {
            if(orderDetailListener!=null && orderDetailListener.get()!=null) {
                orderDetailListener.get().onTimeoutOrderDetail(errorMsg);
            }
        }

        else if(requestCode==53)
        {
            if(reorderListener!=null && reorderListener.get()!=null) {
                reorderListener.get().onTimeoutReorder(errorMsg);
            }
        }

        else if(requestCode==75)
        {
            if(returnListener!=null && returnListener.get()!=null) {
                returnListener.get().onTimeoutReturn(errorMsg);
            }
        }

        else if(requestCode==90)
        {
            if(cancelOrderListener!=null && cancelOrderListener.get()!=null) {
                cancelOrderListener.get().onTimeoutCancelOrder(errorMsg);
            }
        }

        else if(requestCode==91)
        {
            if(returnReasonListener!=null && returnReasonListener.get()!=null) {
                returnReasonListener.get().onTimeoutReturnReason(errorMsg);
            }
        }

        else if(requestCode==92)
        {
            if(returnProductListListener!=null && returnProductListListener.get()!=null) {
                returnProductListListener.get().onTimeoutReturnProductList(errorMsg);
            }
        }

        else if(requestCode==93)
        {
            if(returnProductDetailsListener!=null && returnProductDetailsListener.get()!=null) {
                returnProductDetailsListener.get().onTimeoutReturnProductDetails(errorMsg);
            }
        }
    }
}
