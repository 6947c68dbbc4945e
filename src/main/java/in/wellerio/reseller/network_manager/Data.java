/*
 * Read-only holder of four strings. With no setters or constructor, only reflective mapping such
 * as JSON parsing can fill them, keyed by the exact field names.
 */
package in.wellerio.reseller.network_manager;

public class Data {
    private String total;
    private String address_id;
    private String version;
    private String previous;


    public String getTotal() {
        return total;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getVersion() {
        return version;
    }

    public String getPrevious() {
        return previous;
    }
}
