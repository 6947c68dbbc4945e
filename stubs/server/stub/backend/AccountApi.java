/*
 * Backend stand-in (see BackendServer): sign-in, sign-up, OTP, forgotten password, profile, guest and payment addresses.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonObject;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer server) {

        server.route("POST", "login", false, call -> {
            Shop.Customer customer = find(call.shop, call.param("username"));
            if (customer == null || !customer.password.equals(call.param("password"))) {
                return fail("Warning: No match for E-Mail Address and/or Password.");
            }
            call.visitor.customer = customer;
            return ok(user(customer));
        });
    }

    /** The customer whose e-mail or telephone is the given login id. */
    static Shop.Customer find(Shop shop, String loginId) {
        for (Shop.Customer c : shop.customers.values()) {
            if (c.email.equalsIgnoreCase(String.valueOf(loginId)) || c.telephone.equals(loginId)) {
                return c;
            }
        }
        return null;
    }

    static JsonObject user(Shop.Customer customer) {
        JsonObject data = new JsonObject();
        data.addProperty("customer_id", customer.customer_id);
        data.addProperty("name", customer.firstname + " " + customer.lastname);
        return data;
    }
}
