package in.wellerio.reseller.change_language;

/**
 * One language the app offers: its name to show and its code (e.g. "en", "hi", "mr"), used as the
 * locale.
 */
public class Language {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
