package in.wellerio.reseller.about;

/**
 * One information page: its title (may hold "&amp;") and its HTML description.
 */
public class AboutSub {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
