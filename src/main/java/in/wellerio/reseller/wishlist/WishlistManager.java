/*
 * Runs the wishlist fetch between a screen and the shared NetworkManager: a caller registers a
 * listener, sends the request, and is called back once the reply is handled. This manager receives
 * NetworkManager callbacks and acts only on those tagged with request code 9. A received reply is
 * parsed with Gson into a WishlistResponsePojo kept on the single instance, and the listener reads
 * it through getResponsePojo after onSuccessWishlist or onFailedWishlist. Registration must come
 * before sendWishlistRequest, because the callbacks read the listener reference.
 */
package in.wellerio.reseller.wishlist;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/*****************************************************************
 * Middle Layer for Wishlist Request. It contains the
 * Singleton Pattern to ensure there is only one instance of
 * this class throughout the application.
 *****************************************************************/

public class WishlistManager implements NetworkListener {

    /*****************************************************************
     * Instance Variables
     *****************************************************************/

    private static WishlistManager mInstance;
    /**
     * Held weakly so this long-lived instance does not keep a closed screen alive; callbacks skip
     * the listener once it has been collected.
     */
    private WeakReference<WishlistListener> wishlistListener;
    private WishlistResponsePojo responsePojo;


    /*****************************************************************
     * Singleton Instance
     *****************************************************************/

    public static WishlistManager getInstance() {
        if (mInstance == null) {
            mInstance = new WishlistManager();
        }
        return mInstance;
    }

    /**********************************************************************************************
     * Register Listener
     **********************************************************************************************/

    public void registerWishlistListener(WishlistListener objectListener) {
        // A new registration replaces the previous listener, so only one screen is notified at a
        // time.
        wishlistListener = new WeakReference<>(objectListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**********************************************************************************************
     * Deregister Listener
     **********************************************************************************************/
    public void deregisterWishlistListener() {
        // Call this when the screen goes away; it also removes this instance from NetworkManager's
        // listeners.
        wishlistListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**********************************************************************************************
     * Wishlist Request (GET, request code 9)
     **********************************************************************************************/

    public void sendWishlistRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getWishlistUrl(), null, 9);
    }


    /**********************************************************************************************
     * Getter Methods
     **********************************************************************************************/

    public WishlistResponsePojo getResponsePojo() {
        return responsePojo;
    }

    /**********************************************************************************************
     * Interface Methods
     **********************************************************************************************/
    @Override
    public void onNetworkResponseReceived(String response, int request_code) {

        Gson gson = new Gson();

        if (request_code == 9 && wishlistListener.get() != null) {

            // Stored before any callback so the listener can read it through getResponsePojo; each
            // new reply overwrites the previous one, while replies with other codes or with no
            // listener leave it unchanged.
            responsePojo = gson.fromJson(response, WishlistResponsePojo.class);

            if (responsePojo.isStatus()) {
                wishlistListener.get().onSuccessWishlist();
            } else {
                wishlistListener.get().onFailedWishlist();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int request_code) {

        if (request_code == 9 && wishlistListener.get() != null) {
            wishlistListener.get().onTimeoutWishlist(response);
        }
    }

}
