/*
 * Sends the refer-and-earn request through NetworkManager, parses the reply with Gson and reports
 * it to one weakly held listener. A single lazily created instance keeps the last parsed response,
 * which the activity reads after a callback. Responses are matched by request code 86, and every
 * other code is ignored.
 */
package in.wellerio.reseller.refer_and_earn;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class ReferNEarnManager implements NetworkListener {

    /**
     * Created on the first getInstance call and shared by every caller.
     */
    private static ReferNEarnManager mInstance;
    /**
     * Held weakly, so the manager does not keep a closed activity in memory.
     */
    private WeakReference<ReferNEarnListener> referNEarnListener;
    private ReferNEarnResponsePojo referNEarnResponsePojo;
    private Gson gson = new Gson();

    public static ReferNEarnManager getInstance() {
        if (mInstance == null) {
            mInstance = new ReferNEarnManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier listener and registers this manager with NetworkManager to receive
     * responses.
     */
    public void registerReferNEarnListener(ReferNEarnListener referNEarnListener) {
        this.referNEarnListener = new WeakReference<>(referNEarnListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReferNEarnListener() {
        this.referNEarnListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    // GET request; 86 identifies the refer-and-earn response
    public void sendReferNEarnRequest(String imageParams) {
        NetworkManager.getInstance().sendJsonObjectRequestBigImage(0,
                NetworkManager.getInstance().getReferNEarnUrl(), null, imageParams, 86);
    }

    public ReferNEarnResponsePojo getReferNEarnResponsePojo() {
        return referNEarnResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == 86) {
            // The parsed response is stored before the listener check, so it stays readable even
            // when no listener remains.
            referNEarnResponsePojo = gson.fromJson(response, ReferNEarnResponsePojo.class);
            if (referNEarnListener.get() == null)
                return;
            // The JSON status chooses between the success and failure callbacks.
            if (referNEarnResponsePojo.isStatus())
                referNEarnListener.get().onSuccessReferNEarn();
            else
                referNEarnListener.get().onFailedReferNEarn();

        }

    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == 86) {
            if (referNEarnListener.get() != null) {
                // Any network failure for this request is reported as a timeout carrying
                // NetworkManager's message.
                referNEarnListener.get().onTimeoutReferNEarn(errorMessage);
            }
        }
    }
}
