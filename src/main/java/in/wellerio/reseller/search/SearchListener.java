/*
 * Callbacks for search success, failure, or a timeout with its message.
 */
package in.wellerio.reseller.search;

interface SearchListener {

    void onSuccessSearch();
    void onFailedSearch();
    void onTimeoutSearch(String message);
}
