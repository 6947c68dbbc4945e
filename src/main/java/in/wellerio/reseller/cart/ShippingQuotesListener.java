/*
 * Two sets of three callbacks, one set for estimates and one for shipping quotes, each with
 * success, timeout with a message, and failure.
 */
package in.wellerio.reseller.cart;

interface ShippingQuotesListener {
  void onSuccessEstimates();

  void onTimeoutEstimates(String message);

  void onFailedEstimates();

  void onSuccessShippingQuotes();

  void onTimeoutShippingQuotes(String message);

  void onFailedShippingQuotes();
}
