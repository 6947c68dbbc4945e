/*
 * Callbacks for the four home screen loads (banner, category, new launches and best seller), each
 * reporting success, failure, or a timeout with a status string.
 */
package in.wellerio.reseller.home;

interface HomeListener {

    void onSuccessBanner();

    void onFailedBanner();

    void onTimeoutBanner(String status);

    void onSuccessCategory();

    void onFailedCategory();

    void onTimeoutCategory(String status);

    void onSuccessNewLaunches();

    void onFailedNewLaunches();

    void onTimeoutNewLaunches(String status);

    void onSuccessBestSeller();

    void onFailedBestSeller();

    void onTimeoutBestSeller(String status);
}
