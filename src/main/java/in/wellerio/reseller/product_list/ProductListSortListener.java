/*
 * Callbacks the manager uses to report code 16 sort results.
 */
package in.wellerio.reseller.product_list;

interface ProductListSortListener {
    void onSuccessProductListSort();
    void onFailedProductListSort();
    void onTimeoutProductListSort(String msg);
}
