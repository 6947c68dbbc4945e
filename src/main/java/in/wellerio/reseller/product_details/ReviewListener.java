package in.wellerio.reseller.product_details;

/**
 * Callbacks for the outcome of the product reviews request.
 */
interface ReviewListener {
    void onSuccessReview();
    void onFailedReview();
    void onTimeoutReview(String message);
}
