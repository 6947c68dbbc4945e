/*
 * Callbacks through which the manager reports the outcome of a reward-point request.
 */
package in.wellerio.reseller.reward_points;

public interface RewardPointListener
{
    public void onSuccessRewardPoint();

    public void onFailedRewardPoint();

    public void onTimeoutRewardPoint(String message);
}
