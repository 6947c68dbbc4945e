/*
 * Three callbacks for a reward point apply outcome: success, timeout with a message, or failure.
 */
package in.wellerio.reseller.cart;

interface RewardPointApplyListener {
  void onSuccessRewardPointApply();

  void onTimeoutRewardPointApply(String message);

  void onFailedRewardPointApply();
}
