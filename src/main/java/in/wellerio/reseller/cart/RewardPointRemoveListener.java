/*
 * Three callbacks for a reward point removal outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface RewardPointRemoveListener {
  void onSuccessRewardPointRemove();

  void onTimeoutRewardPointRemove(String message);

  void onFailedRewardPointRemove();
}
