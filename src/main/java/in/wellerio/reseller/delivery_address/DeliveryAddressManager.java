/*
 * Singleton that sends every delivery address request through NetworkManager and routes each reply
 * to whichever screen registered for it. Each send method tags its request with a code, 54 for the
 * list, 24 for delete, 55 for add and 25 for edit, and both NetworkManager callbacks switch on
 * that code. A reply is parsed with Gson into a response object cached in a field, the matching
 * listener is told success or failure from its status flag, and it then reads the cached object
 * through a getter. Listeners must register before the request is sent.
 */
package in.wellerio.reseller.delivery_address;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to manage all network calls related to Address.
 */

public class DeliveryAddressManager implements NetworkListener{

    /**
     * Held weakly so this singleton does not keep a finished activity alive; once collected, get()
     * returns null and its callbacks are skipped.
     */
    private WeakReference<AddressListListener> addressListListener;

    private WeakReference<DeleteAddressListener> deleteAddressListener;

    private WeakReference<AddAddressListener> addAddressListener;

    private WeakReference<EditAddressListener> editAddressListener;

    private static DeliveryAddressManager mInstance;

    private Gson gson = new Gson();

    /**
     * Cached replies shared with the activities: each is overwritten by the next parsed reply of
     * its kind and stays null until the first one arrives.
     */
    private AddressResponsePojo addressResponsePojo;

    private AddAddressResponsePojo addAddressResponsePojo;

    /**
     * Delete and edit replies reuse AddressResponsePojo; only add has its own type.
     */
    private AddressResponsePojo deleteAddressResponsePojo;

    private AddressResponsePojo editAddressResponsePojo;

    public static DeliveryAddressManager getInstance(){
        // Created lazily on the first call; later calls return the same instance, so all
        // activities share one set of listeners and cached replies.
        if(mInstance == null){
            mInstance = new DeliveryAddressManager();
            return  mInstance;
        }
        return mInstance;
    }


    /**
     * Listener registration on activities.
     */

    public void registerAddressListListener(AddressListListener addressListListener) {
        this.addressListListener = new WeakReference<>(addressListListener);
        // Registering any listener also registers this manager with NetworkManager, so the network
        // callbacks below can reach it.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddressListListener(){
        // Clearing the reference stops list callbacks from reaching anyone; the manager is also
        // removed from NetworkManager.
        this.addressListListener =null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerDeleteAddressListener(DeleteAddressListener deleteAddressListener){
        this.deleteAddressListener = new WeakReference<>(deleteAddressListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterDeleteAddressListener(){
        this.deleteAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAddAddressListener(AddAddressListener addAddressListener){
        this.addAddressListener = new WeakReference<>(addAddressListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddAddressListener(){
        this.addAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerEditAddressListener(EditAddressListener editAddressListener){
        this.editAddressListener = new WeakReference<>(editAddressListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterEditAddressListener(){
        this.editAddressListener= null;
        NetworkManager.getInstance().deRegisterListener(this);
    }



    /**
     * methods to call network requests.
     */

    public void sendAddressListRequest(){
        // No body is sent; code 54 routes the reply to the list branch of the callbacks.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getAddressListUrl(),
                null, 54);
    }

    public void sendDeleteAddressRequest(String addressId){
        // Delete shares the edit URL template: an id of "a7" is put where "@addressId" stood.
        String url  = NetworkManager.getInstance().getEditAddressUrl().replace("@addressId", addressId);
        // Code 24 sends the reply to the delete branch.
        NetworkManager.getInstance().sendJsonObjectRequest(3, url,
                null, 24);
    }

    public void sendAddAddressRequest(String name, String mobile, String pincode, String addressLine1, String addressLine2, String landmark,
                                      String city, String state, String country, boolean isDefault, JsonObject extra){
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(name, mobile, pincode, addressLine1, addressLine2,
                landmark, city, state, country, isDefault, extra);
        try {
            // Gson serialises the request object to a string, which org.json re-parses into the
            // JSONObject that sendJsonObjectRequest takes.
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(1, NetworkManager.getInstance().getAddAddressUrl(),
                    jsonObject, 55);
        } catch (JSONException e) {
            // On a JSONException nothing is sent, so the registered add listener gets no success,
            // failure or timeout call.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendEditAddressRequest(String addressId, String name, String mobile, String pincode, String addressLine1, String addressLine2, String landmark,
                                      String city, String state, String country, boolean isDefault, JsonObject extra){
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(name, mobile, pincode, addressLine1, addressLine2,
                landmark, city, state, country, isDefault, extra);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            // The id fills the same @addressId template as delete; code 25 routes the reply to the
            // edit branch.
            String url  = NetworkManager.getInstance().getEditAddressUrl().replace("@addressId", addressId);
            NetworkManager.getInstance().sendJsonObjectRequest(2, url,
                    jsonObject, 25);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    public AddressResponsePojo getAddressResponsePojo() {
        return addressResponsePojo;
    }

    public AddAddressResponsePojo getAddAddressResponsePojo() {
        return addAddressResponsePojo;
    }

    public AddressResponsePojo getDeleteAddressResponsePojo() {
        return deleteAddressResponsePojo;
    }

    public AddressResponsePojo getEditAddressResponsePojo() {
        return editAddressResponsePojo;
    }


    /**
     ************************* NETWORK CALLBACKS **************************
     */

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Each branch parses only when its listener is alive, so a reply nobody waits for leaves
        // the cached object unchanged.
        if(requestCode == 54){
            // A listener never registered, cleared or collected gets nothing.
            if(addressListListener!=null && addressListListener.get()!=null){
                addressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                // On true the listener reads data or message through getAddressResponsePojo; on
                // false it reads the error message from the same object.
                if(addressResponsePojo.isStatus()){
                    addressListListener.get().onSuccessAddressList();
                } else {
                    addressListListener.get().onFailedAddressList();
                }
            }
        } else if(requestCode == 24){
            if(deleteAddressListener!=null && deleteAddressListener.get()!=null){
                deleteAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                if(deleteAddressResponsePojo.isStatus()){
                    deleteAddressListener.get().onSuccessDeleteAddress();
                } else {
                    deleteAddressListener.get().onFailedDeleteAddress();
                }
            }
        } else if(requestCode == 55){
            if(addAddressListener!=null && addAddressListener.get()!=null){
                // The add reply is parsed into AddAddressResponsePojo, unlike the other three
                // kinds.
                addAddressResponsePojo = gson.fromJson(response, AddAddressResponsePojo.class);
                if(addAddressResponsePojo.isStatus()){
                    addAddressListener.get().onSuccessAddAddress();
                } else {
                    addAddressListener.get().onFailedAddAddress();
                }
            }
        } else if(requestCode == 25){
            if(editAddressListener!=null && editAddressListener.get()!=null){
                editAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                if(editAddressResponsePojo.isStatus()){
                    editAddressListener.get().onSuccessEditAddress();
                } else {
                    editAddressListener.get().onFailedEditAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // Failures carry no body to parse: the error string goes straight to the matching timeout
        // method, and no cached reply changes.
        if(requestCode == 54){
            if(addressListListener!=null && addressListListener.get()!=null){
                addressListListener.get().onTimeoutAddressList(error);
            }
        } else if(requestCode == 24){
            if(deleteAddressListener!=null && deleteAddressListener.get()!=null){
                deleteAddressListener.get().onTimeoutDeleteAddress(error);
            }
        } else if(requestCode == 55){
            if(addAddressListener!=null && addAddressListener.get()!=null){
                addAddressListener.get().onTimeoutAddAddress(error);
            }
        } else if(requestCode == 25){
            if(editAddressListener!=null && editAddressListener.get()!=null){
               editAddressListener.get().onTimeoutEditAddress(error);
            }
        }
    }
}
