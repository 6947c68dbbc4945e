package in.wellerio.reseller.contactus;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton for the contact details (GET, request code 21) and the enquiry form (POST, request
 * code 66).
 */
public class ContactManager implements NetworkListener {

    private static ContactManager mInstance;
    private WeakReference<ContactListener> contactListener;
    private WeakReference<EnquiryListener> enquiryListener;
    private ContactResponsePojo contactResponsePojo;
    private EnquiryResponsePojo enquiryResponsePojo;
    private Gson gson = new Gson();

    public static ContactManager getInstance() {
        if (mInstance == null) {
            mInstance = new ContactManager();
        }
        return mInstance;
    }

    public void registerContactListener(ContactListener listener) {
        contactListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerEnquiryListener(EnquiryListener listener) {
        enquiryListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendContactRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getContactUrl(), null, 21);
    }

    public void sendEnquiryRequest(String name, String mobile, String email, String enquiry) {
        EnquiryRequestPojo enquiryRequestPojo = new EnquiryRequestPojo(name, mobile, email, enquiry);
        try {
            JSONObject enquiryRequestJson = new JSONObject(gson.toJson(enquiryRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getEnquiryUrl(), enquiryRequestJson, 66);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ContactResponsePojo getContactResponsePojo() {
        return contactResponsePojo;
    }

    public EnquiryResponsePojo getEnquiryResponsePojo() {
        return enquiryResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String responseJson, int requestCode) {
        if (requestCode == 21) {
            if (contactListener.get() != null) {
                contactResponsePojo = gson.fromJson(responseJson, ContactResponsePojo.class);
                if (contactResponsePojo.isStatus()) {
                    contactListener.get().onContactSuccess();
                } else {
                    contactListener.get().onContactFailed();
                }
            }
        } else if (requestCode == 66) {
            if (enquiryListener.get() != null) {
                enquiryResponsePojo = gson.fromJson(responseJson, EnquiryResponsePojo.class);
                if (enquiryResponsePojo.isStatus()) {
                    enquiryListener.get().onSuccessEnquiry();
                } else {
                    enquiryListener.get().onFailedEnquiry();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String responseJson, int requestCode) {
        if (requestCode == 21) {
            if (contactListener.get() != null) {
                contactListener.get().onContactTimeout(responseJson);
            }
        } else if (requestCode == 66) {
            if (enquiryListener.get() != null) {
                enquiryListener.get().onTimeoutEnquiry(responseJson);
            }
        }
    }
}
