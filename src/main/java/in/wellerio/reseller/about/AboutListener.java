package in.wellerio.reseller.about;

/**
 * Results of the information page list request: success, failure, or timeout with a message.
 */
interface AboutListener {

    void onSuccessAbout();

    void onFailedAbout();

    void onTimeoutAbout(String errorMessage);

}
