package in.wellerio.reseller.offer;

/**
 * Callbacks through which OfferManager reports an offers reply; onTimeout carries the failed
 * response text.
 */
interface OfferListener {
    void onSuccess();
    void onFailed();
    void onTimeout(String message);
}
