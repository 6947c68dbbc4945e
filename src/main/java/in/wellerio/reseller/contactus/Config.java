package in.wellerio.reseller.contactus;

/**
 * Shop settings sent with the contact details: guest checkout, customer prices and tax display.
 * Values are JSON booleans.
 */
public class Config {

    private boolean configCheckoutGuest;
    private boolean configCustomerPrice;
    private boolean configTax;

    public boolean getConfigCheckoutGuest() {
        return configCheckoutGuest;
    }

    public boolean getConfigCustomerPrice() {
        return configCustomerPrice;
    }

    public boolean getConfigTax() {
        return configTax;
    }
}
