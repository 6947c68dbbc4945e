package in.wellerio.reseller.change_language;

/**
 * Results of the language list request: success, failure, or timeout with a message.
 */
public interface ChangeLanguageListener {

    void onSuccessChangeLanguage();

    void onFailedChangeLanguage();

    void onTimeoutChangeLanguage(String errorMessage);

}
