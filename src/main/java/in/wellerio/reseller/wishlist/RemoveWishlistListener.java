package in.wellerio.reseller.wishlist;

/**
 * Callbacks for the outcome of a remove-from-wishlist request.
 */
public interface RemoveWishlistListener {
    void onSuccessRemoveWishlist();
    void onFailedRemoveWishlist();
    void onTimeoutRemoveWishlist(String msg);
}
