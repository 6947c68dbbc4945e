/*
 * Callbacks that CategoryManager uses to report the category request's outcome.
 */
package in.wellerio.reseller.category;

interface CategoryListener {
    void onSuccess();
    void onFailed();
    void onTimeout(String error_msg);
}
