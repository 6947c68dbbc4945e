/*
 * Backend stand-in (see BackendServer): product lists, specials, product details, reviews, related products and the wishlist.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class ProductApi {

    private ProductApi() {
    }

    static void register(BackendServer server) {
    }
}
