package in.wellerio.reseller.contactus;

/**
 * Results of the contact request: success, failure, or timeout with a message.
 */
public interface ContactListener {

    void onContactSuccess();

    void onContactFailed();

    void onContactTimeout(String errorMessage);

}
