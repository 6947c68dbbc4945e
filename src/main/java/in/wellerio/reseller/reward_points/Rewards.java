package in.wellerio.reseller.reward_points;

/**
 * One reward point entry. Gson fills the fields by their JSON key names; points arrive as text
 * (e.g. "+10") and are shown as is.
 */
public class Rewards
{
    private String order_id;

    private String points;

    private String date_added;

    private String description;

    public String getOrder_id ()
    {
        return order_id;
    }

    public String getPoints ()
    {
        return points;
    }

    public String getDate_added ()
    {
        return date_added;
    }

    public String getDescription ()
    {
        return description;
    }
}
