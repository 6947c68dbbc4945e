package in.wellerio.reseller.change_language;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * Singleton for the language list request (request code 103).
 */
public class LanguageManager implements NetworkListener {

    private static LanguageManager mInstance;
    private WeakReference<ChangeLanguageListener> changeLanguageListener;
    private ChangeLanguageResponsePojo changeLanguageResponsePojo;
    private Gson gson = new Gson();

    public static LanguageManager getInstance() {
        if (mInstance == null) {
            mInstance = new LanguageManager();
        }
        return mInstance;
    }

    public void registerChangeLanguageListener(ChangeLanguageListener listener) {
        changeLanguageListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendChangeLanguageRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getChangeLanguageUrl(), null, 103);
    }

    public ChangeLanguageResponsePojo getChangeLanguageResponsePojo() {
        return changeLanguageResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String responseJson, int requestCode) {
        if (requestCode == 103) {
            if (changeLanguageListener.get() != null) {
                changeLanguageResponsePojo = gson.fromJson(responseJson, ChangeLanguageResponsePojo.class);
                if (changeLanguageResponsePojo.isStatus()) {
                    changeLanguageListener.get().onSuccessChangeLanguage();
                } else {
                    changeLanguageListener.get().onFailedChangeLanguage();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String responseJson, int requestCode) {
        if (requestCode == 103) {
            if (changeLanguageListener.get() != null) {
                changeLanguageListener.get().onTimeoutChangeLanguage(responseJson);
            }
        }
    }
}
