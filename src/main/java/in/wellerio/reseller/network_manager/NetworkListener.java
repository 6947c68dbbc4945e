/*
 * Callback pair for network results; requestType carries a RequestType code so that one listener
 * can sort its replies.
 */
package in.wellerio.reseller.network_manager;

public interface NetworkListener<T> {

    void onNetworkResponseReceived(String response,int requestType);
    void onNetworkResponseFailed(String response,int requestType);
}
