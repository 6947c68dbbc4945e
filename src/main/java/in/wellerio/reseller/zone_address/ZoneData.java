package in.wellerio.reseller.zone_address;

import java.util.ArrayList;

/**
 * The data object of the zone reply: {"zone":[...]}.
 */
public class ZoneData {
    private ArrayList<Zone> zone;

    public ArrayList<Zone> getZone() {
        return zone;
    }
}
