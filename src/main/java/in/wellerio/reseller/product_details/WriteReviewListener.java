/*
 * Callbacks for a review write's success, failure, or timeout with a reason.
 */
package in.wellerio.reseller.product_details;

interface WriteReviewListener
{
    void onSuccessWriteReview();
    void onFailedWriteReview();
    void onTimeoutWriteReview(String reason);
}
