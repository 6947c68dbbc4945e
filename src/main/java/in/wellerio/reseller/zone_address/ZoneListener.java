/*
 * Zone request callbacks: success or failure follow the reply status; timeout receives the failed
 * call's text.
 */
package in.wellerio.reseller.zone_address;

public interface ZoneListener {

    /*****************************************************************
     * Interface Methods
     *****************************************************************/
    void onSuccessZone();

    void onFailedZone();

    void onTimeoutZone(String response);
}
