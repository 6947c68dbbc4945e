package in.wellerio.reseller.zone_address;

/**
 * One zone (state) of a country. Field names are the JSON keys.
 */
public class Zone {
    private String zone_id;
    private String name;

    public String getZone_id() {
        return zone_id;
    }

    public String getName() {
        return name;
    }
}
