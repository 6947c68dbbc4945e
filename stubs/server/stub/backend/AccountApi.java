/*
 * Backend stand-in (see BackendServer): sign-in, sign-up, OTP, forgotten password, profile, guest and payment addresses.
 * Also Google's reverse geocoding (the app's maps_api_url setting), answered from the Places stand-in's list.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.android.gms.location.places.StandInPlaces;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class AccountApi {

    private AccountApi() {
    }

    /** The account area's state in a Shop. */
    public static final class State {
        /**
         * A single generator per State; otpFor draws every new code from it.
         */
        private final SecureRandom random = new SecureRandom();
        /** The one-time password texted to each telephone, until it is used. */
        public final Map<String, String> otps = new HashMap<>();

        /** The code the shop texts to this telephone: one per number until it is used. */
        public synchronized String otpFor(String telephone) {
            // computeIfAbsent hands back the stored code while one exists, so asking again for the
            // same telephone gives the same code until the otp route removes it; %04d pads to four
            // digits, so a draw of 42 becomes "0042" and codes run from 0000 to 9999.
            return otps.computeIfAbsent(telephone, t -> String.format("%04d", random.nextInt(10000)));
        }
    }

    /**
     * Goes through shop.part with State::new as the factory; the OTP routes and register work on
     * whatever State this returns for the shop.
     */
    public static State state(Shop shop) {
        return shop.part(State.class, State::new);
    }

    /**
     * Each handler reads the request through call and answers with ok or fail, except the
     * geocoding route, which returns a reply in Google's own shape.
     */
    static void register(BackendServer server) {

        server.route("POST", "login", false, call -> {
            // find accepts either an e-mail address (any case) or an exact telephone, so username
            // may be either.
            Shop.Customer customer = find(call.shop, call.param("username"));
            // An unknown login id and a wrong password get the same failure.
            if (customer == null || !customer.password.equals(call.param("password"))) {
                return fail("Warning: No match for E-Mail Address and/or Password.");
            }
            // Setting the visitor's customer signs them in; the account routes below read it back
            // to know who is asking.
            call.visitor.customer = customer;
            return ok(user(customer));
        });

        // The phone-number SDK's payload is Base64 JSON naming the verified number; the signature
        // over it can't be checked here.
        server.route("POST", "login/social", false, call -> {
            String telephone = call.param("username");
            // The username must equal the number in the payload after "+91" is stripped: a payload
            // phoneNumber of "+91" plus ten digits matches a username of just those ten digits,
            // and an unreadable payload gives null, which never matches.
            boolean valid = "truecaller".equals(call.param("social")) && telephone != null
                    && telephone.equals(payloadTelephone(call.param("payload")));
            Shop.Customer customer = valid ? find(call.shop, telephone) : null;
            JsonObject data = customer != null ? user(customer) : new JsonObject();
            data.addProperty("valid_customer", valid);
            data.addProperty("existing_customer", customer != null);
            // Three outcomes: unverified (valid_customer false), verified but unknown
            // (existing_customer false, asking to sign up), or signed in; data goes back on
            // failure too, so the app can tell the first two apart.
            if (customer == null) {
                return fail(valid ? "Please sign up to continue." : "Warning: Could not verify your mobile number.", data);
            }
            call.visitor.customer = customer;
            return ok(data);
        });

        server.route("POST", "forgotten", false, call -> {
            Shop.Customer customer = find(call.shop, call.param("username"));
            if (customer == null) {
                return fail("Warning: The E-Mail Address or mobile number was not found in our records!");
            }
            // Nothing is sent; the reply only names the e-mail stored for the customer.
            return ok(new JsonObject(), "A link to reset your password has been sent to " + customer.email + ".");
        });

        server.route("POST", "otp", true, call -> {
            State state = state(call.shop);
            String telephone = call.param("telephone");
            // otpFor mints a code when none exists, so checking a number that never asked for one
            // still creates a code and compares against it; a null telephone fails before otpFor
            // is reached.
            if (telephone == null || !state.otpFor(telephone).equals(call.param("otp"))) {
                return fail("Warning: The OTP is not correct.");
            }
            // Removing the code after a match means it can't be used twice; the next otpFor for
            // this number draws a new one.
            state.otps.remove(telephone);
            return ok(new JsonObject(), "Your mobile number is verified.");
        });

        server.route("POST", "register", true, call -> {
            Shop shop = call.shop;
            String telephone = call.param("telephone");
            // A missing e-mail becomes "", so customer.email is never null, which find relies on
            // when it calls equalsIgnoreCase on it.
            String email = call.param("email") == null ? "" : call.param("email");
            // An empty e-mail skips the e-mail check, so several customers may have no e-mail.
            if (find(shop, telephone) != null || (!email.isEmpty() && find(shop, email) != null)) {
                return fail("Warning: This mobile number or E-Mail Address is already registered!");
            }
            JsonObject zone = null;
            // No break: if two zones shared an id the last would win; the zone is only checked for
            // existence and is not stored on the customer.
            for (JsonElement e : shop.catalogue.getAsJsonArray("zones")) {
                if (e.getAsJsonObject().get("zone_id").getAsString().equals(call.param("zone_id"))) {
                    zone = e.getAsJsonObject();
                }
            }
            if (zone == null) {
                return fail("Please select a region / state!");
            }
            Shop.Customer customer = new Shop.Customer();
            customer.customer_id = shop.newId();
            customer.firstname = call.param("firstname");
            customer.lastname = call.param("lastname");
            customer.telephone = telephone;
            customer.email = email;
            customer.password = call.param("password");
            // Anything but "1" is kept as "0".
            customer.newsletter = "1".equals(call.param("newsletter")) ? "1" : "0";
            // A missing or non-object custom_field is treated as empty, and so are its account and
            // address parts.
            JsonObject custom = call.body.has("custom_field") && call.body.get("custom_field").isJsonObject()
                    ? call.body.getAsJsonObject("custom_field") : new JsonObject();
            if (custom.has("account") && custom.get("account").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : custom.getAsJsonObject("account").entrySet()) {
                    // Primitives are kept as their string, arrays and objects as JSON text, e.g.
                    // [1,2] becomes "[1,2]", which the account route parses back because it starts
                    // with "[".
                    customer.custom_field.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            // The address goes into the new customer's address book, as the default one.
            JsonObject address = CheckoutApi.stored(call, shop.newId());
            address.add("custom_field", custom.has("address") && custom.get("address").isJsonObject()
                    ? custom.get("address") : new JsonObject());
            // The customer is stored and then given the address as its only book entry; defaults
            // maps the customer id to that address_id, making it the default.
            shop.customers.put(customer.customer_id, customer);
            CheckoutApi.state(shop).book(customer.customer_id).add(address);
            CheckoutApi.state(shop).defaults.put(customer.customer_id, address.get("address_id").getAsString());
            call.visitor.customer = customer;
            return ok(user(customer), "Your account has been created.");
        });

        // Google's reverse geocoding, in the shape of its JSON reply: the nearest place within
        // 10 km, with a street number that grows with the distance from the place's centre.
        server.route("GET", "maps/geocode/json", false, call -> {
            JsonObject reply = new JsonObject();
            JsonArray results = new JsonArray();
            // A missing latlng becomes "null", which splits into one part and gets
            // INVALID_REQUEST.
            String[] latlng = String.valueOf(call.param("latlng")).split(",");
            if (latlng.length != 2) {
                reply.addProperty("status", "INVALID_REQUEST");
                reply.add("results", results);
                return reply;
            }
            double lat = Double.parseDouble(latlng[0]);
            double lng = Double.parseDouble(latlng[1]);
            StandInPlaces.Entry nearest = null;
            double metres = Double.MAX_VALUE;
            for (StandInPlaces.Entry entry : StandInPlaces.ALL) {
                double d = distance(lat, lng, entry.latitude, entry.longitude);
                if (d < metres) {
                    nearest = entry;
                    metres = d;
                }
            }
            if (metres > 10000) {
                reply.addProperty("status", "ZERO_RESULTS");
                reply.add("results", results);
                return reply;
            }
            // One number per 10 m from the centre: 0 m gives 1, 1,234 m gives 1 + 123 = 124, and
            // the 10 km limit gives 1001.
            String number = String.valueOf(1 + Math.round(metres / 10));
            JsonArray components = new JsonArray();
            components.add(component(number, "street_number"));
            components.add(component(nearest.street, "route"));
            components.add(component(nearest.area, "political", "sublocality", "sublocality_level_1"));
            components.add(component(nearest.city, "locality", "political"));
            components.add(component(nearest.state, "administrative_area_level_1", "political"));
            components.add(component(nearest.country, "country", "political"));
            components.add(component(nearest.postcode, "postal_code"));
            JsonObject result = new JsonObject();
            // Reads as number, street, then the entry's own address text.
            result.addProperty("formatted_address", number + ", " + nearest.street + ", " + nearest.address);
            result.add("address_components", components);
            results.add(result);
            reply.addProperty("status", "OK");
            reply.add("results", results);
            return reply;
        });

        // The signed-in customer's profile (profile area): read, change password, edit.
        server.route("GET", "account", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please login to see your account.");
            JsonObject data = new JsonObject();
            for (String[] kv : new String[][]{{"firstname", c.firstname}, {"lastname", c.lastname}, {"email", c.email},
                    {"telephone", c.telephone}, {"newsletter", c.newsletter}}) {
                data.addProperty(kv[0], kv[1]);
            }
            JsonArray fields = new JsonArray();
            for (JsonElement e : call.shop.catalogue.getAsJsonArray("custom_fields")) {
                // deepCopy keeps the added value off the shared catalogue entry.
                JsonObject field = e.getAsJsonObject().deepCopy();
                if (!field.get("location").getAsString().equals("account")) continue;
                String value = c.custom_field.getOrDefault(field.get("custom_field_id").getAsString(), "");
                // A stored value starting with "[" is read as a JSON array; an empty result
                // becomes [""], and a plain value becomes a one-item array, e.g. "abc" gives
                // ["abc"] and "[]" gives [""].
                JsonArray values = value.startsWith("[") ? new JsonParser().parse(value).getAsJsonArray() : new JsonArray();
                if (values.size() == 0) values.add(value.startsWith("[") ? "" : value);
                field.add("value", values);
                fields.add(field);
            }
            data.add("custom_field", fields);
            return ok(data);
        });

        server.route("PUT", "account/password", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please login to change your password.");
            if (!c.password.equals(call.param("oldpassword"))) return fail("Your current password is not correct.");
            // A missing password becomes "null", four characters, so it fails the length check; a
            // short password and a mismatched confirm share one message.
            String password = String.valueOf(call.param("password"));
            if (password.length() < 6 || !password.equals(call.param("confirm"))) {
                return fail("Password confirmation does not match password!");
            }
            c.password = password;
            return ok(null, "Success: Your password has been successfully updated.");
        });

        server.route("PUT", "account/edit", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please login to edit your account.");
            String email = call.param("email") == null ? "" : call.param("email");
            Shop.Customer byPhone = find(call.shop, call.param("telephone"));
            Shop.Customer byEmail = email.isEmpty() ? null : find(call.shop, email);
            // Comparing by reference lets the customer keep their own number and e-mail.
            if ((byPhone != null && byPhone != c) || (byEmail != null && byEmail != c)) {
                return fail("Warning: This mobile number or E-Mail Address is already registered!");
            }
            // Names that are empty after trimming are rejected; this check runs before any field
            // is changed, so a failure leaves the customer as it was.
            if (String.valueOf(call.param("firstname")).trim().isEmpty() || String.valueOf(call.param("lastname")).trim().isEmpty()) {
                return fail("First and last name must be between 1 and 32 characters!");
            }
            c.firstname = call.param("firstname");
            c.lastname = call.param("lastname");
            c.email = email;
            c.telephone = call.param("telephone");
            c.newsletter = "1".equals(call.param("newsletter")) ? "1" : "0";
            // Sent fields are merged over the stored ones; keys not sent keep their old values.
            if (call.body.has("custom_field") && call.body.get("custom_field").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject("custom_field").entrySet()) {
                    c.custom_field.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            return ok(null, "Success: Your account has been successfully updated.");
        });
    }

    /** The customer whose e-mail or telephone is the given login id. */
    static Shop.Customer find(Shop shop, String loginId) {
        // Returns the first match in the map's iteration order; a null loginId is compared as
        // "null" against e-mails and matches no telephone.
        for (Shop.Customer c : shop.customers.values()) {
            if (c.email.equalsIgnoreCase(String.valueOf(loginId)) || c.telephone.equals(loginId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Only the id and the full name go back to the app, never the password or contact details.
     */
    static JsonObject user(Shop.Customer customer) {
        JsonObject data = new JsonObject();
        data.addProperty("customer_id", customer.customer_id);
        data.addProperty("name", customer.firstname + " " + customer.lastname);
        return data;
    }

    /** The 10-digit number in the SDK's payload, or null when it is not one. */
    private static String payloadTelephone(String payload) {
        try {
            JsonObject profile = new JsonParser().parse(
                    new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any RuntimeException (null or bad Base64, text that is not a JSON object, no
            // phoneNumber) ends in the catch and gives null; replace drops every "+91" in the
            // number, not only a leading one.
            return profile.get("phoneNumber").getAsString().replace("+91", "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject component(String name, String... types) {
        JsonObject c = new JsonObject();
        // Long and short names are the same text.
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        c.add("types", t);
        return c;
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6,371,000 m, in metres: 0.01° of
     * latitude is about 1.745e-4 rad, so about 1,112 m, which gives street number 112.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
