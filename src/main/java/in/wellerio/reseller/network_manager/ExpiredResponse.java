/*
 * Single-field holder for an expired value taken from a reply.
 */
package in.wellerio.reseller.network_manager;

public class ExpiredResponse {
    private String expired;

    public String getExpired() {
        return expired;
    }
}
