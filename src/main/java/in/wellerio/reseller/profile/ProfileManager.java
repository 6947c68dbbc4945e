/*
 * Sends profile, change-password, update-profile and logout requests through the shared
 * NetworkManager and turns the replies into listener callbacks. Each request is tagged with a
 * request code: 12 for fetch, 13 for change password, 14 for update and 30 for logout. The two
 * network callbacks branch on that code, parse the JSON into a ProfileResponsePojo and notify the
 * matching listener. The parsed reply is kept in a per-request field that callers read through the
 * getters after the callback. A listener must be registered before its request is sent, or the
 * reply is dropped unparsed.
 */
package in.wellerio.reseller.profile;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManager implements NetworkListener{

    /**
     * One shared instance, created on the first getInstance call.
     */
    private static ProfileManager mInstance = null;

    private ProfileResponsePojo changePasswordResponsePojo;
    private ProfileResponsePojo responsePojo;
    private ProfileResponsePojo updateProfileResponsePojo;

    /**
     * Listeners are held weakly so the manager does not keep a screen alive; each is checked for a
     * cleared reference before use.
     */
    private WeakReference<ProfileListener> profileListener;
    private WeakReference<UpdateProfileListener> updateProfileListener;
    private WeakReference<ChangePasswordListener> changePasswordListener;

    public static ProfileManager getInstance(){
        if(mInstance == null){
            mInstance = new ProfileManager();
        }
        return mInstance;
    }
    
    public void registerProfileListener(ProfileListener profileListener){
        this.profileListener = new WeakReference<>(profileListener);
        // Registering any listener also registers this manager for network replies.
        NetworkManager.getInstance().registerListener(this);
    }
    public void deregisterProfileListener(){
        // Only the reference is dropped; the manager stays registered with NetworkManager, and
        // later replies for this code find no listener and are ignored.
        this.profileListener = null;
    }

    public void registerUpdateProfileListener(UpdateProfileListener updateProfileListener){
        this.updateProfileListener = new WeakReference<>(updateProfileListener);
        NetworkManager.getInstance().registerListener(this);
    }
    public void deregisterUpdateProfileListener(){
        this.updateProfileListener = null;
    }

    public void registerChangePasswordListener(ChangePasswordListener changePasswordListener){
        this.changePasswordListener = new WeakReference<>(changePasswordListener);
        NetworkManager.getInstance().registerListener(this);
    }
    public void deregisterChangePasswordListener(){
        this.changePasswordListener = null;
    }

    public void sendProfileRequest(){
        // Request code 12 routes the reply to the profile branch of the callbacks below; the fetch
        // sends no body.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getProfileUrl(), null, 12);
    }

    public void sendChangePasswordRequest(String oldPassword, String password, String confirm){
        Gson postData = new Gson();
        ProfileRequestPojo requestPojo = new ProfileRequestPojo(oldPassword,password,confirm);
        try{
            // Gson builds the JSON text from the request object, and that text is reparsed into
            // the JSONObject the network call takes; if parsing fails, no request is sent and the
            // exception goes to Crashlytics.
            JSONObject jsonObject = new JSONObject(postData.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(2, NetworkManager.getInstance().getChangePasswordUrl(), jsonObject, 13);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendUpdateProfileRequest(String firstname, String lastname, String email, String telephone, String newsletter, JsonObject customField){
        Gson postData = new Gson();
        ProfileRequestPojo pojo = new ProfileRequestPojo(email, telephone, firstname, lastname, newsletter, customField);
        try{
            JSONObject jsonObject = new JSONObject(postData.toJson(pojo));
            NetworkManager.getInstance().sendJsonObjectRequest(2, NetworkManager.getInstance().getProfileUpdateProfile(), jsonObject, 14);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendLogoutRequest(String tokenId, String userId){
        // Code 30 has no branch in either callback, so this class does not act on the logout
        // reply.
        NetworkManager.getInstance().sendJsonObjectLogoutRequest(0, NetworkManager.getInstance().getLogoutUrl(),tokenId, userId, 30);
    }

    public ProfileResponsePojo getResponsePojo() {
        return responsePojo;
    }

    public ProfileResponsePojo getChangePasswordResponsePojo() {
        return changePasswordResponsePojo;
    }

    public ProfileResponsePojo getUpdateProfileResponsePojo() {
        return updateProfileResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        Gson convert = new Gson();
        // A reply is parsed only while a listener is present, so when none is present the stored
        // response keeps its previous value.
        if (requestCode == 12) {
            if(profileListener != null && profileListener.get() != null){
                responsePojo = convert.fromJson(response,ProfileResponsePojo.class);
                // A status of false in the JSON, or no status key at all, leads to onFailed rather
                // than onSuccess.
                if(responsePojo.isStatus()){
                    profileListener.get().onSuccess();
                }else {
                    profileListener.get().onFailed();
                }
            }

        }else if (requestCode == 13){
            if(changePasswordListener != null && changePasswordListener.get() != null){
                changePasswordResponsePojo = convert.fromJson(response, ProfileResponsePojo.class);
                if(changePasswordResponsePojo.isStatus()){
                    changePasswordListener.get().onSuccessChangePassword();
                }else {
                    changePasswordListener.get().onFailedChangePassword();
                }
            }

        }else if (requestCode == 14){
            if(updateProfileListener != null && updateProfileListener.get() != null){
                updateProfileResponsePojo = convert.fromJson(response, ProfileResponsePojo.class);
                if(updateProfileResponsePojo.isStatus()){
                    updateProfileListener.get().onSuccessUpdateProfile();
                }else {
                    updateProfileListener.get().onFailedUpdateProfile();
                }
            }

        }
    }

    @Override
    public void onNetworkResponseFailed(String errorResponse, int requestCode) {
        // Failures skip parsing and pass the raw error text to the listener's timeout callback.
        if (requestCode == 12) {
            if(profileListener != null && profileListener.get() != null){
                profileListener.get().onTimeout(errorResponse);
            }

        }else if(requestCode == 13){
            if(changePasswordListener != null && changePasswordListener.get() != null){
                changePasswordListener.get().onTimeoutChangePassword(errorResponse);
            }

        }else if(requestCode == 14){
            if(updateProfileListener != null && updateProfileListener.get() != null){
                updateProfileListener.get().onTimeoutUpdateProfile(errorResponse);
            }
        }
    }
}
