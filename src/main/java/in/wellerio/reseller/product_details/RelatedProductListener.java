package in.wellerio.reseller.product_details;

/**
 * Callbacks for the outcome of the related products request.
 */
interface RelatedProductListener {
    void onSuccessRelatedProduct();
    void onFailedRelatedProduct();
    void onTimeoutRelatedProduct(String message);
}
