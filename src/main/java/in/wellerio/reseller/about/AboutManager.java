package in.wellerio.reseller.about;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * Singleton for the information pages: the list (request code 57) and one page by its id (request
 * code 58). Each kind has one listener slot; the last screen to register gets the reply.
 */
public class AboutManager implements NetworkListener {

    private static AboutManager mInstance;
    private WeakReference<AboutListener> aboutListener;
    private WeakReference<AboutSubListener> aboutSubListener;
    private AboutResponsePojo aboutResponsePojo;
    private AboutSubResponsePojo aboutSubResponsePojo;
    private Gson gson = new Gson();

    public static AboutManager getInstance() {
        if (mInstance == null) {
            mInstance = new AboutManager();
        }
        return mInstance;
    }

    public void registerAboutListener(AboutListener listener) {
        aboutListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerAboutSubListener(AboutSubListener listener) {
        aboutSubListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendAboutRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getAboutUrl(), null, 57);
    }

    /**
     * informationId replaces "@information_id" in the URL, e.g. "5" for the payment terms.
     */
    public void sendAboutSubRequest(String informationId) {
        String aboutSubUrl = NetworkManager.getInstance().getAboutSubUrl().replaceAll("@information_id", informationId);
        NetworkManager.getInstance().sendJsonObjectRequest(0, aboutSubUrl, null, 58);
    }

    public AboutResponsePojo getAboutResponsePojo() {
        return aboutResponsePojo;
    }

    public AboutSubResponsePojo getAboutSubResponsePojo() {
        return aboutSubResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String responseJson, int requestCode) {
        if (requestCode == 57) {
            if (aboutListener.get() != null) {
                aboutResponsePojo = gson.fromJson(responseJson, AboutResponsePojo.class);
                if (aboutResponsePojo.isStatus()) {
                    aboutListener.get().onSuccessAbout();
                } else {
                    aboutListener.get().onFailedAbout();
                }
            }
        } else if (requestCode == 58) {
            if (aboutSubListener.get() != null) {
                aboutSubResponsePojo = gson.fromJson(responseJson, AboutSubResponsePojo.class);
                if (aboutSubResponsePojo.isStatus()) {
                    aboutSubListener.get().onSuccessAboutSub();
                } else {
                    aboutSubListener.get().onFailedAboutSub();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String responseJson, int requestCode) {
        if (requestCode == 57) {
            if (aboutListener.get() != null) {
                aboutListener.get().onTimeoutAbout(responseJson);
            }
        } else if (requestCode == 58) {
            if (aboutSubListener.get() != null) {
                aboutSubListener.get().onTimeoutAboutSub(responseJson);
            }
        }
    }
}
