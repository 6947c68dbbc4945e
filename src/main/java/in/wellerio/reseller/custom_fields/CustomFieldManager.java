/*
 * Fetches and updates custom fields through the shared NetworkManager singleton and reports each
 * outcome to a weakly held listener. Registering either listener also registers this manager with
 * NetworkManager, which then calls back with the raw response and the request code. The code
 * decides which listener is told and whether the reply is parsed into a CustomFieldResponsePojo. A
 * reply is parsed only while its listener is still reachable, and the last parsed fetch result
 * stays available through getCustomFieldResponse.
 */
package in.wellerio.reseller.custom_fields;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFieldManager implements NetworkListener {

  // HTTP method codes passed to NetworkManager
  private static final int METHOD_GET = 0;
  private static final int METHOD_POST = 1;

  /**
   * Both requests go to the same getCustomField URL, so these codes are the only way the shared
   * callbacks tell the two replies apart; replies with any other code are ignored.
   */
  private static final int CUSTOM_FIELD_REQUEST_CODE = 104;
  private static final int UPDATE_CUSTOM_FIELD_REQUEST_CODE = 105;

  private static CustomFieldManager mInstance;
  /**
   * Weak references let a listener such as an activity be garbage collected without deregistering;
   * once that happens, replies for it are silently dropped.
   */
  private WeakReference<CustomFieldListener> customFieldListener;
  private WeakReference<UpdateCustomFieldListener> updateCustomFieldListener;

  private CustomFieldResponsePojo customFieldResponsePojo,updateCustomFieldResponsePojo;

  private Gson gson = new Gson();

  public static CustomFieldManager getInstance(){
    if (mInstance == null){
      mInstance = new CustomFieldManager();
    }

    return mInstance;
  }

  public void registerCustomFieldListener(CustomFieldListener customFieldListener){
    this.customFieldListener = new WeakReference<>(customFieldListener);
    // This registration is what routes NetworkManager replies back here; without it, neither
    // response callback runs.
    NetworkManager.getInstance().registerListener(this);
  }

  public void deregisterCustomFieldListener(){
    customFieldListener = null;
    NetworkManager.getInstance().deRegisterListener(this);
  }

  public void registerUpdateCustomFieldListener(UpdateCustomFieldListener updateCustomFieldListener){
    this.updateCustomFieldListener = new WeakReference<>(updateCustomFieldListener);
    NetworkManager.getInstance().registerListener(this);
  }

  public void sendCustomFieldRequest(){
    NetworkManager.getInstance().sendJsonObjectRequest(
        METHOD_GET,NetworkManager.getInstance().getCustomField(),null,CUSTOM_FIELD_REQUEST_CODE);
  }

  public void sendUpdateCustomFieldRequest(){
    // The request object has no fields, so Gson turns it into an empty JSON object and the POST
    // body is empty.
    CustomFieldRequestPojo customFieldRequestPojo = new CustomFieldRequestPojo();
    Gson gson = new Gson();
    try {
      JSONObject jsonObject = new JSONObject(gson.toJson(customFieldRequestPojo));
      NetworkManager.getInstance().sendJsonObjectRequest(
          METHOD_POST,NetworkManager.getInstance().getCustomField(),jsonObject,UPDATE_CUSTOM_FIELD_REQUEST_CODE);
    }catch (JSONException jsone){
      jsone.printStackTrace();
      Crashlytics.logException(jsone);
    }
  }

  /**
   * Returns null until a fetch reply has been parsed while a listener was registered, and
   * otherwise the most recent such reply.
   */
  public CustomFieldResponsePojo getCustomFieldResponse(){
    return customFieldResponsePojo;
  }

  @Override
  public void onNetworkResponseReceived(String networkResponse, int request_code) {
    if (request_code == CUSTOM_FIELD_REQUEST_CODE) {
      // The parse happens inside this check, so a reply arriving after the listener was cleared or
      // collected leaves the stored response unchanged.
      if (customFieldListener != null && customFieldListener.get() != null) {
        customFieldResponsePojo = gson.fromJson(networkResponse,CustomFieldResponsePojo.class);
        // The status flag in the body decides the outcome; a reply that arrived but carries false
        // status counts as failed, not as a timeout.
        if (customFieldResponsePojo.isStatus()) {
          customFieldListener.get().onSuccessCustomField();
        } else {
          customFieldListener.get().onFailedCustomField();
        }
      }
    }else if (request_code == UPDATE_CUSTOM_FIELD_REQUEST_CODE){
      if (updateCustomFieldListener != null && updateCustomFieldListener.get() != null) {
        updateCustomFieldResponsePojo = gson.fromJson(networkResponse,CustomFieldResponsePojo.class);
        if (updateCustomFieldResponsePojo.isStatus()) {
          updateCustomFieldListener.get().onSuccessUpdateCustomField();
        } else {
          updateCustomFieldListener.get().onFailedUpdateCustomField();
        }
      }
    }
  }

  @Override
  public void onNetworkResponseFailed(String error_message, int request_code) {
    // Transport failures go to the timeout callbacks with NetworkManager's message, kept separate
    // from a false status in a received body.
    if (request_code == CUSTOM_FIELD_REQUEST_CODE){
      if (customFieldListener != null && customFieldListener.get() != null) {
        customFieldListener.get().onTimeoutCustomField(error_message);
      }
    }else if (request_code == UPDATE_CUSTOM_FIELD_REQUEST_CODE){
      if (updateCustomFieldListener != null && updateCustomFieldListener.get() != null) {
        updateCustomFieldListener.get().onTimeoutUpdateCustomField(error_message);
      }
    }
  }
}
