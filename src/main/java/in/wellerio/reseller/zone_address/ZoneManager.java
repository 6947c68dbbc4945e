/*
 * Fetches the zone list through one shared instance that registers a weakly held ZoneListener with
 * NetworkManager and sends the request. A reply tagged 106 is parsed with a single reused Gson
 * into a ZoneResponsePojo kept for getZoneResponsePojo. The reply's status selects onSuccessZone
 * or onFailedZone, and a failed network call with code 106 goes to onTimeoutZone.
 */
package in.wellerio.reseller.zone_address;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class ZoneManager implements NetworkListener {


    private static ZoneManager mInstance;
    private WeakReference<ZoneListener> zoneListenerWeakReference;
    private ZoneResponsePojo zoneResponsePojo;
    private Gson gson = new Gson();

    public static ZoneManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZoneManager();
        }
        return mInstance;
    }

    public void registerZonelistener(ZoneListener objectListener) {

        zoneListenerWeakReference = new WeakReference<>(objectListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterZonelistener() {
        zoneListenerWeakReference = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    // GET request for the zones of country 99, request code 106
    public void sendZoneRequest() {

        // replaceAll treats @country_id as a regex, which here matches only the literal text, so
        // every occurrence in the URL template becomes 99.
        NetworkManager.getInstance().sendJsonObjectRequest(0, NetworkManager.getInstance().getZonesFromCountry().replaceAll("@country_id", String.valueOf(99)), null, 106);
    }


    public ZoneResponsePojo getZoneResponsePojo() {
        return zoneResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int request_code) {

        // Replies with other request codes, or replies arriving after the listener has been
        // collected, are ignored and leave zoneResponsePojo unchanged.
        if (request_code == 106 && zoneListenerWeakReference.get() != null) {

            zoneResponsePojo = gson.fromJson(response, ZoneResponsePojo.class);
            if (zoneResponsePojo.getStatus()) {
                zoneListenerWeakReference.get().onSuccessZone();
            } else {
                zoneListenerWeakReference.get().onFailedZone();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int request_code) {

        if (request_code == 106 && zoneListenerWeakReference.get() != null) {
            zoneListenerWeakReference.get().onTimeoutZone(response);
        }

    }
}
