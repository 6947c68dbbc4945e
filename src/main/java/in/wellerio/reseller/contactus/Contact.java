package in.wellerio.reseller.contactus;

/**
 * The shop's contact details and its settings (config).
 */
public class Contact {

    private String telephone;
    private String email;
    private String address;
    private Config config;

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public Config getConfig() {
        return config;
    }
}
