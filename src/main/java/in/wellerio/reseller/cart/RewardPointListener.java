/*
 * Three callbacks for a reward point outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface RewardPointListener {
  void onSuccessRewardPoint();

  void onTimeoutRewardPoint(String message);

  void onFailedRewardPoint();
}
