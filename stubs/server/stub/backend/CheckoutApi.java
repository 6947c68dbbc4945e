/*
 * Backend stand-in (see BackendServer): cart, coupons, reward points in the cart, shipping estimates, delivery addresses, shipping and payment methods, order confirmation and the payment page.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

final class CheckoutApi {

    private CheckoutApi() {
    }

    static void register(BackendServer server) {
    }
}
