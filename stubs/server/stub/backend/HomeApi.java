/*
 * Backend stand-in (see BackendServer): home screen (banners, home categories, best sellers, modules, order feedback), categories, search, offers, cart quick actions and shipping availability.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer server) {

        server.route("GET", "banners", false, call -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : call.shop.catalogue.getAsJsonArray("banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("image", Shop.image(banner.get("image").getAsString()));
                banners.add(banner);
            }
            return ok(banners);
        });

        server.route("GET", "home/categories", false, call -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : call.shop.catalogue.getAsJsonArray("categories")) {
                JsonObject category = new JsonObject();
                category.add("category_id", e.getAsJsonObject().get("category_id"));
                category.add("name", e.getAsJsonObject().get("name"));
                category.addProperty("image", Shop.image(e.getAsJsonObject().get("image").getAsString()));
                categories.add(category);
            }
            return ok(categories);
        });
    }
}
