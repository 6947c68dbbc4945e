/*
 * Callbacks for a cart operation's outcome: success, failure, or timeout with message.
 */
package in.wellerio.reseller.cart;

public interface CartListener {

    void onSuccess ();

    void onFailed ();

    void onTimeout (String error);
}
