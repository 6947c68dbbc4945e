/*
 * A single shared instance that fetches reward-point pages through NetworkManager and hands the
 * outcomes to one registered listener. A request carries REWARD_POINT_REQUEST_CODE so the shared
 * network callbacks can be told apart. A reply with that code is parsed by Gson into
 * rewardPointResponsePojo, which stays here for the listener to read, and its status flag picks
 * onSuccess or onFailed; a network failure becomes onTimeout. registerRewardPointListener must run
 * before a reply arrives, since the callbacks dereference the listener reference.
 */
package in.wellerio.reseller.reward_points;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class RewardPointManager implements NetworkListener
{
    // HTTP GET method code passed to the network manager
    private static final int METHOD_GET = 0;
    private static final int REWARD_POINT_REQUEST_CODE = 101;

    private static RewardPointManager mInstance;
    private RewardPointResponsePojo rewardPointResponsePojo;
    /**
     * A weak reference does not keep the listener from being garbage collected; get() then returns
     * null and the reply is ignored.
     */
    private WeakReference<RewardPointListener> rewardPointListener;
    private Gson gson = new Gson();

    public static RewardPointManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new RewardPointManager();
            return mInstance;
        }
        return mInstance;
    }

    public void registerRewardPointListener(RewardPointListener listener)
    {
        // Replaces any earlier listener and registers this manager with NetworkManager on each
        // call.
        rewardPointListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointListener()
    {
        rewardPointListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendRewardPointRequest(int pageLimit, int pageNo)
    {
        // Fills the placeholders in the URL template: limit 10 and page 2 put "10" in place of
        // "@limit" and "2" in place of "@pageNo".
        String url = NetworkManager.getInstance().getRewardPointAccountUrl().replaceAll("@limit", "" + pageLimit).replaceAll("@pageNo", "" + pageNo);

        NetworkManager.getInstance().sendJsonObjectRequest(METHOD_GET, url, null, REWARD_POINT_REQUEST_CODE);
    }

    public RewardPointResponsePojo getRewardPointResponsePojo()
    {
        return rewardPointResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String jsonResponse, int responseCode)
    {
        switch (responseCode)
        {
            case REWARD_POINT_REQUEST_CODE:
                if(rewardPointListener.get() != null)
                {
                    // Replaced on every handled reply, so readers see the latest page's response.
                    rewardPointResponsePojo = gson.fromJson(jsonResponse, RewardPointResponsePojo.class);

                    if(rewardPointResponsePojo.isStatus())
                    {
                        rewardPointListener.get().onSuccessRewardPoint();
                    }
                    else
                    {
                        rewardPointListener.get().onFailedRewardPoint();
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int responseCode)
    {
        switch (responseCode)
        {
            case REWARD_POINT_REQUEST_CODE:
                if(rewardPointListener.get() != null)
                {
                    rewardPointListener.get().onTimeoutRewardPoint(errorMessage);
                }
                break;
        }
    }
}
