/*
 * Callbacks for a wishlist request: success or failure follow the parsed status flag, and timeout
 * carries the text of a failed network call.
 */
package in.wellerio.reseller.wishlist;

/*****************************************************************
 * Interface for listening to the wishlist request
 *****************************************************************/
public interface WishlistListener {

    /*****************************************************************
     * Interface Methods
     *****************************************************************/

    void onSuccessWishlist();

    void onFailedWishlist();

    void onTimeoutWishlist(String response);
}
