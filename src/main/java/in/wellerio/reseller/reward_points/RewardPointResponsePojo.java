/*
 * Gson target for the whole reward-point reply: a status flag, the RewardPoint data, a message,
 * and an error object whose text getErrorMessage returns.
 */
package in.wellerio.reseller.reward_points;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class RewardPointResponsePojo
{
    private boolean status;

    private RewardPoint data;

    private String message;

    private ErrorResponse error;

    public boolean isStatus ()
    {
        return status;
    }

    public RewardPoint getData ()
    {
        return data;
    }

    public String getMessage ()
    {
        return message;
    }

    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
