/*
 * Requests the offer list and reports the outcome to one weakly held OfferListener.
 * sendOfferRequest posts with a null body tagged OFFER. The NetworkListener callbacks then parse
 * the reply into OfferResponsePojo and call onSuccess, onFailed or onTimeout.
 */
package in.wellerio.reseller.offer;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.network_manager.RequestType;

import java.lang.ref.WeakReference;

public class OfferManager implements NetworkListener {

    private Gson gson = new Gson();
    private static OfferManager mInstance = null;
    private WeakReference<OfferListener> offerListener;

    public static OfferManager getInstance() {
        if (mInstance == null) {
            mInstance = new OfferManager();
        }
        return mInstance;
    }

    /**
     * This also adds the manager to NetworkManager, so call it before sendOfferRequest for the
     * reply to be delivered.
     */
    public void registerOfferListener(OfferListener offerListener){
        this.offerListener = new WeakReference<>(offerListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOfferListener(){
        this.offerListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendOfferRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,NetworkManager.getInstance().getOfferUrl(),null,RequestType.OFFER);
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestType) {
        if(requestType == RequestType.OFFER){
            if(offerListener.get() != null){
                OfferResponsePojo offerResponsePojo = gson.fromJson(response, OfferResponsePojo.class);
                // A null parse result, as Gson returns for an empty reply, counts as a failure.
                if(offerResponsePojo != null && offerResponsePojo.isStatus()){
                    offerListener.get().onSuccess();
                }else{
                    offerListener.get().onFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int requestType) {
        if(requestType == RequestType.OFFER){
            // The failed response string is passed on unchanged, and OfferActivity shows it in a
            // toast.
            if(offerListener.get() != null){
                offerListener.get().onTimeout(response);
            }
        }
    }
}
