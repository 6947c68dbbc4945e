/*
 * Backend stand-in (see BackendServer): order history and details, cancel, reorder, returns, reward points history and refer and earn.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class OrdersApi {

    private OrdersApi() {
    }

    static void register(BackendServer server) {
    }
}
