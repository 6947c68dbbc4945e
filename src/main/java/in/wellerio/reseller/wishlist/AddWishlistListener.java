package in.wellerio.reseller.wishlist;

/**
 * Callbacks for the outcome of an add-to-wishlist request.
 */
public interface AddWishlistListener {
    void onSuccessAddWishlist();
    void onFailedAddWishlist();
    void onTimeoutAddWishlist(String msg);
}
