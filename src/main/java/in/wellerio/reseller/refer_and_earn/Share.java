package in.wellerio.reseller.refer_and_earn;

/**
 * The "share" block: the text appended after the referral code when the user shares it.
 */
public class Share {

    private String share_message;

    public String getShare_message() {
        return share_message;
    }
}
