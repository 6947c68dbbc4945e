package in.wellerio.reseller.about;

/**
 * One entry of the information page list: its id (used for the page request) and title.
 */
public class About {

    private String information_id;
    private String title;

    public String getInformation_id() {
        return information_id;
    }

    public String getTitle() {
        return title;
    }
}
