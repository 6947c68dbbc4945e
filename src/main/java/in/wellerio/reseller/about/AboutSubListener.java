package in.wellerio.reseller.about;

/**
 * Results of an information page request (AboutManager.sendAboutSubRequest): success, failure, or
 * timeout with a message.
 */
public interface AboutSubListener {

    void onSuccessAboutSub();

    void onFailedAboutSub();

    void onTimeoutAboutSub(String errorMessage);

}
