/*
 * Holds the data part of a reward-point reply, which Gson fills by field name: the total and
 * heading text as strings and the array of Rewards entries shown in the list.
 */
package in.wellerio.reseller.reward_points;

public class RewardPoint
{
    private String total;

    private Rewards[] rewards;

    private String text_total;

    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public Rewards[] getRewards ()
    {
        return rewards;
    }

    public void setRewards (Rewards[] rewards)
    {
        this.rewards = rewards;
    }

    public String getText_total ()
    {
        return text_total;
    }

    public void setText_total (String text_total)
    {
        this.text_total = text_total;
    }

}
