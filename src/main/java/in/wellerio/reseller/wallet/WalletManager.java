/*
 * Runs the wallet's server calls and routes each reply to the screen that asked for it, as one
 * shared instance. Each send method builds a URL, and for some calls a JSON body, then hands it to
 * NetworkManager with its own request code. NetworkManager later calls back
 * onNetworkResponseReceived or onNetworkResponseFailed with that code. A screen must register its
 * listener, which also registers this manager with NetworkManager, before sending. After the
 * success or failure callback, it reads the parsed reply through the matching getter.
 */
package in.wellerio.reseller.wallet;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletManager implements NetworkListener {
    /**
     * Each slot holds at most one listener, and holds it weakly, so a screen destroyed without
     * deregistering is not kept alive. Once that screen is collected, replies for its request code
     * are dropped.
     */
    private WeakReference<WalletListener> walletListener;
    private WeakReference<WalletHistoryListener> walletHistoryListener;
    private WeakReference<PayeeListListener> payeeListListener;
    /**
     * Holds the last parsed reply for each request code, for the listener to read through the
     * getters after its callback. A field is overwritten only when a live listener is present for
     * that code.
     */
    private WalletResponsePojo walletResponsePojo;
    private WalletHistoryResponsePojo walletHistoryResponsePojo;
    private PayeeListResponsePojo payeeListResponsePojo;
    private PayeeDeleteResponsePojo payeeDeleteResponsePojo;
    private AddPayeeResponsePojo addPayeeResponsePojo;
    /**
     * Confirm-payee replies use the same type as add-payee replies but have their own field, so a
     * confirm reply never overwrites the add reply.
     */
    private AddPayeeResponsePojo confirmPayeeResponsePojo;
    private TransferWalletMoneyResponsePojo transferWalletMoneyResponsePojo;
    private AddBankDetailsResponsePojo addBankDetailsResponsePojo;
    private WalletPaymentMethodResponsePojo walletPaymentMethodResponsePojo;
    private WalletPaymentSetResponsePojo walletPaymentSetResponsePojo;
    private static WalletManager mInstance;
    private WeakReference<WalletPaymentMethodListener> walletPaymentMethodListener;
    private WeakReference<PayeeDeleteListener> payeeDeleteListener;
    private WeakReference<AddPayeeListener> addPayeeListener;
    private WeakReference<TransferWalletMoneyListener> transferWalletMoneyListener;
    private WeakReference<AddBankDetailsListener> addBankDetailsListener;
    private WeakReference<WalletPaymentSetListener> walletPaymentSetListener;
    private WeakReference<ConfirmPayeeListener> confirmPayeeListener;
    /**
     * Holds the data.session object from the latest set-payment reply. It is replaced only when a
     * reply carries one, so an older session survives replies that lack it.
     */
    private JSONObject sessionJson;
    /**
     * One Gson instance serves both for writing request objects and for parsing every reply.
     */
    private Gson gson=new Gson();


    /**
     * Created on the first call and reused afterwards, so every screen shares the same listener
     * slots and stored replies.
     */
    public static WalletManager getInstance(){
        if(mInstance==null){
            mInstance=new WalletManager();
        }
        return mInstance;
    }




    /**
     * Replaces any earlier wallet listener and registers this manager with NetworkManager so
     * replies reach it. Every register method does the same for its own slot.
     */
    public void registerWalletListener(WalletListener listener){
        walletListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears only the wallet slot, but removes this manager itself from NetworkManager. Every
     * deregister method makes this same call.
     */
    public void deregisterWalletListener(){
        walletListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void registerWalletTransactionListener(WalletHistoryListener listener){
        walletHistoryListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletTransactionListener(){
        walletHistoryListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }



    public void registerPayeeListListener(PayeeListListener listener){
        payeeListListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPayeeListListener(){
        payeeListListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }



    public void registerWalletPaymentMethodListener(WalletPaymentMethodListener listener){
        walletPaymentMethodListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletPaymentMethodListener(){
        walletPaymentMethodListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }



    public void registerWalletPaymentSetListener(WalletPaymentSetListener listener){
        walletPaymentSetListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletPaymentSetListener(){
        walletPaymentSetListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void registerPayeeDeleteListener(PayeeDeleteListener listener){
        payeeDeleteListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPayeeDeleteListener(){
        payeeDeleteListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerConfirmPayeeListener(ConfirmPayeeListener listener){
        confirmPayeeListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterConfirmPayeeListener(){
        confirmPayeeListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }



    public void registerAddPayeeListener(AddPayeeListener listener){
        addPayeeListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddPayeeListener(){
        addPayeeListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void registerTransferWalletMoneyListener(TransferWalletMoneyListener listener){
        transferWalletMoneyListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterTransferWalletMoneyListener(){
        transferWalletMoneyListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void registerAddBankDetailsListener(AddBankDetailsListener listener){
        addBankDetailsListener=new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddBankDetailsListener(){
        addBankDetailsListener=null;
        NetworkManager.getInstance().deRegisterListener(this);
    }





    /**
     * Sends code 76 with no body. The reply is stored and reported only if a wallet listener is
     * registered and still alive when it arrives.
     */
    public void sendWalletRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getWalletUrl(),null,76);
    }


    public void sendWalletTransactionRequest(int page,int limit){
        // replaceAll swaps every @page and @limit token in the template. For example, page 2 and
        // limit 10 turn "@page" into "2" and "@limit" into "10". Plain digits carry no special
        // meaning as replacement text.
        String walletHistoryUrl=NetworkManager.getInstance().getWalletHistoryUrl().replaceAll("@page",page+"").replaceAll("@limit",limit+"");
        NetworkManager.getInstance().sendJsonObjectRequest(0,walletHistoryUrl,null,77);
    }


    public void sendPayeeListRequest(int page,int limit){
        // Follows the same paging pattern as the history request, but under code 78.
        String payeeListUrl=NetworkManager.getInstance().getPayeeListUrl().replaceAll("@page",page+"").replaceAll("@limit",limit+"");
        NetworkManager.getInstance().sendJsonObjectRequest(0,payeeListUrl,null,78);
    }


    public void sendWalletPaymentRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getWalletPaymentMethodUrl(),null,79);
    }


    /**
     * The request object receives orderTotal before payeeId, which is not the order of this
     * method's parameters.
     */
    public void sendSetWalletPaymentRequest(String walletAmount,String walletCode,String payeeId,String orderTotal){
        PaymentMethodRequestPojo paymentMethodRequestPojo=new PaymentMethodRequestPojo(walletAmount,walletCode,orderTotal,payeeId);
        try {
            // Gson writes the request object to a string and org.json reparses it, because
            // NetworkManager takes a JSONObject. If this throws, the error is only logged, and no
            // request is sent and no callback follows.
            JSONObject paymentMethodRequestJson=new JSONObject(gson.toJson(paymentMethodRequestPojo));
            // Posts to the same URL as the payment-method fetch, but with a body and code 80. The
            // reply to code 80 also supplies the session JSON.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getWalletPaymentMethodUrl(),paymentMethodRequestJson,80);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public void sendTransferRequest(String transferType,String transferTo,String amount,String message){
        TransferWalletMoneyRequestPojo transferWalletMoneyRequestPojo=new TransferWalletMoneyRequestPojo(transferType,transferTo,amount,message);
        try {
            JSONObject transferWalletMoneyJson=new JSONObject(gson.toJson(transferWalletMoneyRequestPojo));
            // Uses code 84, and is the only send here that passes 2 as the first argument.
            NetworkManager.getInstance().sendJsonObjectRequest(2, NetworkManager.getInstance().getTransferMoneyUrl(),transferWalletMoneyJson,84);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public void sendConfirmPayeeRequest(String number){
        AddPayeeRequestPojo addPayeeRequestPojo=new AddPayeeRequestPojo(number);
        try {
            JSONObject addPayeeRequestJson=new JSONObject(gson.toJson(addPayeeRequestPojo));
            // Confirm and add build the same body from the number. They differ only in URL and
            // code, 82 here against 83 for add, which routes their replies to different listeners
            // and fields.
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getConfirmPayeeUrl(),addPayeeRequestJson,82);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }



    public void sendAddPayeeRequest(String number){
        AddPayeeRequestPojo addPayeeRequestPojo=new AddPayeeRequestPojo(number);
        try {
            JSONObject addPayeeRequestJson=new JSONObject(gson.toJson(addPayeeRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getAddPayeeUrl(),addPayeeRequestJson,83);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public void sendPayeeDeleteRequest(String payeeId){
        // payeeId becomes replaceAll replacement text. In that text, $ and backslash are read as
        // group references and escapes, not literally.
        String payeeDeleteUrl=NetworkManager.getInstance().getPayeesDeleteUrl().replaceAll("@payee_id",payeeId);
        // Uses code 81 with no body, and 3 as the first argument.
        NetworkManager.getInstance().sendJsonObjectRequest(3, payeeDeleteUrl,null,81);
    }


    public void sendAddBankDetailsRequest(String acNo,String confirmAcNo,String ifscCode,String name,String mobile){
        // The request object gets null in its second position; the remaining values follow this
        // method's parameters in order.
        AddBankDetailsRequestPojo addBankDetailsRequestPojo=new AddBankDetailsRequestPojo(acNo,null,confirmAcNo,ifscCode, name, mobile);
        try {
            JSONObject addBankDetailsRequestJson=new JSONObject(gson.toJson(addBankDetailsRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getBankDetailsUrl(),addBankDetailsRequestJson,85);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }




    /**
     * Each getter returns the stored reply for its code. It returns null until a reply has arrived
     * while a live listener was registered.
     */
    public WalletResponsePojo getWalletResponsePojo() {
        return walletResponsePojo;
    }

    public WalletHistoryResponsePojo getWalletHistoryResponsePojo() {
        return walletHistoryResponsePojo;
    }

    public PayeeListResponsePojo getPayeeListResponsePojo() {
        return payeeListResponsePojo;
    }

    public WalletPaymentMethodResponsePojo getWalletPaymentMethodResponsePojo() {
        return walletPaymentMethodResponsePojo;
    }

    public WalletPaymentSetResponsePojo getWalletPaymentSetResponsePojo() {
        return walletPaymentSetResponsePojo;
    }

    /**
     * Stays null until a set-payment reply containing data.session arrives.
     */
    public JSONObject getSessionJson(){
        return sessionJson;
    }

    public PayeeDeleteResponsePojo getPayeeDeleteResponsePojo() {
        return payeeDeleteResponsePojo;
    }

    public AddPayeeResponsePojo getAddPayeeResponsePojo() {
        return addPayeeResponsePojo;
    }

    public AddPayeeResponsePojo getConfirmPayeeResponsePojo() {
        return confirmPayeeResponsePojo;
    }

    public TransferWalletMoneyResponsePojo getTransferWalletMoneyResponsePojo() {
        return transferWalletMoneyResponsePojo;
    }

    public AddBankDetailsResponsePojo getAddBankDetailsResponsePojo() {
        return addBankDetailsResponsePojo;
    }

    // Request codes 76-85 are the ones passed by the send methods above.
    @Override
    public void onNetworkResponseReceived(String responseJson, int requestCode) {
        // Every branch follows the same steps. If the listener is unset or collected, the branch
        // does nothing. Otherwise it parses the reply with Gson, stores it, then calls success or
        // failure according to the parsed status flag.
        if(requestCode==76){
            if(walletListener!=null && walletListener.get()!=null){
                walletResponsePojo=gson.fromJson(responseJson,WalletResponsePojo.class);
                if(walletResponsePojo.isStatus()){
                    walletListener.get().onSuccessWallet();
                }else{
                    walletListener.get().onFailedWallet();
                }
            }
        }else if(requestCode==77){
            if(walletHistoryListener!=null && walletHistoryListener.get()!=null){
                walletHistoryResponsePojo=gson.fromJson(responseJson,WalletHistoryResponsePojo.class);
                if(walletHistoryResponsePojo.isStatus()){
                    walletHistoryListener.get().onSuccessWalletTransaction();
                }else{
                    walletHistoryListener.get().onFailedWalletTransaction();
                }
            }
        }else if(requestCode==78){
            if(payeeListListener!=null && payeeListListener.get()!=null){
                payeeListResponsePojo=gson.fromJson(responseJson,PayeeListResponsePojo.class);
                if(payeeListResponsePojo.isStatus()){
                    payeeListListener.get().onSuccessPayeeList();
                }else{
                    payeeListListener.get().onFailedPayeeList();
                }
            }
        }else if(requestCode==79){
            if(walletPaymentMethodListener!=null && walletPaymentMethodListener.get()!=null){
                walletPaymentMethodResponsePojo=gson.fromJson(responseJson,WalletPaymentMethodResponsePojo.class);
                if(walletPaymentMethodResponsePojo.isStatus()){
                    walletPaymentMethodListener.get().onSuccessWalletPaymentMethod();
                }else{
                    walletPaymentMethodListener.get().onFailedWalletPaymentMethod();
                }
            }
        }else if(requestCode==80){
            if(walletPaymentSetListener!=null && walletPaymentSetListener.get()!=null){
                try {
                    // The session is read with org.json before the Gson parse. A parse error here
                    // is only logged; the Gson parse and the callback below still run.
                    JSONObject responseJsonObject=new JSONObject(responseJson);
                    // Both data and data.session must be present; otherwise sessionJson keeps its
                    // previous value.
                    if(responseJsonObject.has("data")){
                        JSONObject jsonObject=responseJsonObject.getJSONObject("data");
                        if(jsonObject.has("session")){
                            sessionJson=jsonObject.getJSONObject("session");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                walletPaymentSetResponsePojo=gson.fromJson(responseJson,WalletPaymentSetResponsePojo.class);
                if(walletPaymentSetResponsePojo.isStatus()){
                    walletPaymentSetListener.get().onSuccessWalletPaymentSet();
                }else{
                    walletPaymentSetListener.get().onFailedWalletPaymentSet();
                }
            }
        }else if(requestCode==81){
            if(payeeDeleteListener!=null && payeeDeleteListener.get()!=null){
                payeeDeleteResponsePojo=gson.fromJson(responseJson,PayeeDeleteResponsePojo.class);
                if(payeeDeleteResponsePojo.isStatus()){
                    payeeDeleteListener.get().onSuccessPayeeDelete();
                }else{
                    payeeDeleteListener.get().onFailedPayeeDelete();
                }
            }
        }else if(requestCode==82){
            if(confirmPayeeListener!=null && confirmPayeeListener.get()!=null){
                confirmPayeeResponsePojo=gson.fromJson(responseJson,AddPayeeResponsePojo.class);
                if(confirmPayeeResponsePojo.isStatus()){
                    confirmPayeeListener.get().onSuccessConfirmPayee();
                }else{
                    confirmPayeeListener.get().onFailedConfirmPayee();
                }
            }
        }else if(requestCode==83){
            if(addPayeeListener!=null && addPayeeListener.get()!=null){
                addPayeeResponsePojo=gson.fromJson(responseJson,AddPayeeResponsePojo.class);
                if(addPayeeResponsePojo.isStatus()){
                    addPayeeListener.get().onSuccessAddPayee();
                }else{
                    addPayeeListener.get().onFailedAddPayee();
                }
            }
        }else if(requestCode==84){
            if(transferWalletMoneyListener!=null && transferWalletMoneyListener.get()!=null){
                transferWalletMoneyResponsePojo=gson.fromJson(responseJson,TransferWalletMoneyResponsePojo.class);
                // This reply type exposes its flag as getStatus rather than isStatus.
                if(transferWalletMoneyResponsePojo.getStatus()){
                    transferWalletMoneyListener.get().onSuccessTransferWalletMoney();
                }else{
                    transferWalletMoneyListener.get().onFailedTransferWalletMoney();
                }
            }
        }else if(requestCode==85){
            if(addBankDetailsListener!=null && addBankDetailsListener.get()!=null){
                addBankDetailsResponsePojo=gson.fromJson(responseJson,AddBankDetailsResponsePojo.class);
                if(addBankDetailsResponsePojo.isStatus()){
                    addBankDetailsListener.get().onSuccessAddBankDetails();
                }else{
                    addBankDetailsListener.get().onFailedAddBankDetails();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String responseJson, int requestCode) {
        // Failures only pass the raw text to the listener's timeout callback. Nothing is parsed or
        // stored, so the getters keep returning the last reply handled above.
        if(requestCode==76){
            if(walletListener!=null && walletListener.get()!=null){
                walletListener.get().onTimeoutWallet(responseJson);
            }
        }else if(requestCode==77){
            if(walletHistoryListener!=null && walletHistoryListener.get()!=null){
                walletHistoryListener.get().onTimeoutWalletTransaction(responseJson);
            }
        }else if(requestCode==78){
            if(payeeListListener!=null && payeeListListener.get()!=null){
                payeeListListener.get().onTimeoutPayeeList(responseJson);
            }
        }else if(requestCode==79){
            if(walletPaymentMethodListener!=null && walletPaymentMethodListener.get()!=null){
                walletPaymentMethodListener.get().onTimeoutWalletPaymentMethod(responseJson);
            }
        }else if(requestCode==80){
            if(walletPaymentSetListener!=null && walletPaymentSetListener.get()!=null){
                walletPaymentSetListener.get().onTimeoutWalletPaymentSet(responseJson);
            }
        }else if(requestCode==81){
            if(payeeDeleteListener!=null && payeeDeleteListener.get()!=null){
                payeeDeleteListener.get().onTimeoutPayeeDelete(responseJson);
            }
        }else if(requestCode==82){
            if(confirmPayeeListener!=null && confirmPayeeListener.get()!=null){
                confirmPayeeListener.get().onTimeoutConfirmPayee(responseJson);
            }
        }else if(requestCode==83){
            if(addPayeeListener!=null && addPayeeListener.get()!=null){
                addPayeeListener.get().onTimeoutAddPayee(responseJson);
            }
        }else if(requestCode==84){
            if(transferWalletMoneyListener!=null && transferWalletMoneyListener.get()!=null){
                transferWalletMoneyListener.get().onTimeoutTransferWalletMoney(responseJson);
            }
        }else if(requestCode==85){
            if(addBankDetailsListener!=null && addBankDetailsListener.get()!=null){
                addBankDetailsListener.get().onTimeoutAddBankDetails(responseJson);
            }
        }
    }
}
