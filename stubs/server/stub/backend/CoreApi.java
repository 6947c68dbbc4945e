/*
 * Backend stand-in (see BackendServer): the calls of the app's start and of its shared parts:
 * app version, session, custom fields, zones, contact and enquiry, languages, information pages,
 * logout. None of them needs a session.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CoreApi {

    private CoreApi() {
    }

    static void register(BackendServer server) {
        server.route("GET", "app/version", false, call -> {
            Shop shop = call.shop;
            if (shop.version == null) {
                return fail("No version of the app is published");
            }
            JsonObject data = new JsonObject();
            data.addProperty("version", shop.version);
            data.addProperty("previous", shop.previous);
            return ok(data);
        });

        server.route("GET", "session", false, call -> {
            Shop shop = call.shop;
            JsonObject data = new JsonObject();
            data.addProperty("session", shop.newSession(call.visitor));
            return ok(data);
        });

        server.route("GET", "logout", false, call -> {
            Shop shop = call.shop;
            shop.sessions.remove(call.headers.get("x-session-id"));
            call.visitor.customer = null;
            return ok(new JsonObject(), "Logged out");
        });

        server.route("GET", "custom_fields", false, call -> ok(call.shop.catalogue.get("custom_fields")));

        server.route("GET", "zones", false, call -> {
            Shop shop = call.shop;
            if (!"99".equals(call.param("country_id"))) {
                return fail("No zones for this country");
            }
            JsonObject data = new JsonObject();
            data.add("zone", shop.catalogue.get("zones"));
            return ok(data);
        });

        server.route("GET", "contact", false, call -> ok(call.shop.catalogue.get("contact")));

        server.route("POST", "enquiry", false, call -> {
            Shop shop = call.shop;
            for (String key : new String[]{"name", "mobile", "email", "enquiry"}) {
                String value = call.param(key);
                if (value == null || value.trim().isEmpty()) {
                    return fail("Please fill in your " + key);
                }
            }
            shop.enquiries.add(call.body);
            return ok(new JsonArray(), "Thank you, " + call.param("name") + ". We will get back to you soon.");
        });

        server.route("GET", "languages", false, call -> {
            Shop shop = call.shop;
            JsonObject data = new JsonObject();
            data.add("languages", shop.catalogue.get("languages"));
            return ok(data);
        });

        server.route("GET", "information", false, call -> {
            Shop shop = call.shop;
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : shop.catalogue.getAsJsonArray("information")) {
                JsonObject page = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("information_id", page.get("information_id"));
                item.add("title", page.get("title"));
                list.add(item);
            }
            return ok(list);
        });

        server.route("GET", "information/{information_id}", false, call -> {
            Shop shop = call.shop;
            for (com.google.gson.JsonElement e : shop.catalogue.getAsJsonArray("information")) {
                JsonObject page = e.getAsJsonObject();
                if (page.get("information_id").getAsString().equals(call.param("information_id"))) {
                    return ok(page);
                }
            }
            return fail("No such page");
        });
    }
}
