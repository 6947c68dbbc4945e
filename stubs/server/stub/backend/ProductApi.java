/*
 * Backend stand-in (see BackendServer): product lists, specials, a home module's list, product details, reviews,
 * related products and the wishlist. Best sellers, the home modules and the add/remove wishlist calls are HomeApi's.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ProductApi {

    /** Reviews per product id: the catalogue's, then those written since. */
    static final class Reviews {
        final Map<String, JsonArray> byProduct = new HashMap<>();

        JsonArray of(Shop shop, String productId) {
            return byProduct.computeIfAbsent(productId, id -> {
                JsonElement given = shop.product(id).get("reviews");
                return given == null ? new JsonArray() : given.getAsJsonArray().deepCopy();
            });
        }
    }

    private ProductApi() {
    }

    static void register(BackendServer server) {

        // A category's products ("all", or a category marked "all", lists every product) with its sub-categories;
        // no "products" key past the last page.
        server.route("GET", "products", false, call -> {
            String categoryId = call.param("category_id");
            JsonObject category = category(call.shop.catalogue.getAsJsonArray("categories"), categoryId);
            boolean all = "all".equals(categoryId) || (category != null && category.has("all"));
            List<JsonObject> products = sorted(call, p -> all || has(p.getAsJsonArray("categories"), categoryId));
            JsonObject data = new JsonObject();
            data.addProperty("category_id", categoryId);
            JsonArray page = page(call, products, Integer.parseInt(call.param("page")));
            if (page.size() > 0) data.add("products", page);
            JsonArray categories = new JsonArray();
            if (category != null) {
                for (JsonElement e : category.getAsJsonArray("categories")) {
                    JsonObject sub = e.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.add("category_id", sub.get("category_id"));
                    c.add("name", sub.get("name"));
                    c.addProperty("image", Shop.image(sub.get("image").getAsString()));
                    c.addProperty("thumb", Shop.image(sub.get("image").getAsString()));
                    c.addProperty("products", String.valueOf(call.shop.products().stream()
                            .filter(p -> has(p.getAsJsonArray("categories"), sub.get("category_id").getAsString())).count()));
                    c.add("categories", new JsonArray());
                    categories.add(c);
                }
            }
            data.add("categories", categories);
            return ok(data);
        });

        // Products with a special price; status false past the last page.
        server.route("GET", "specials", false, call -> {
            JsonArray page = page(call, sorted(call, p -> !p.get("special").getAsString().equals("false")),
                    Integer.parseInt(call.param("page")));
            return page.size() > 0 ? ok(page) : fail("No more offers");
        });

        // One home module with its products; an empty list past the last page.
        server.route("GET", "modules/{moduleId}", false, call -> {
            for (JsonElement e : call.shop.catalogue.getAsJsonArray("modules")) {
                JsonObject module = e.getAsJsonObject();
                if (!module.get("module_id").getAsString().equals(call.param("moduleId"))) continue;
                List<JsonObject> products = new ArrayList<>();
                for (JsonElement id : module.getAsJsonArray("products")) products.add(call.shop.product(id.getAsString()));
                JsonObject data = new JsonObject();
                data.addProperty("status", "1");
                data.add("name", module.get("name"));
                data.addProperty("image", Shop.image(module.get("image").getAsString()));
                data.add("products", page(call, products, Integer.parseInt(call.param("page"))));
                return ok(data);
            }
            return fail("No such module");
        });

        server.route("GET", "product/{productId}", false, call -> {
            JsonObject p = call.shop.product(call.param("productId"));
            if (p == null) return fail("Product not found");
            JsonObject data = call.shop.listProduct(p, call.visitor);
            data.addProperty("stock", p.get("stock").getAsInt() > 0 ? "In Stock" : "Out Of Stock");
            data.add("description", p.get("description"));
            JsonArray options = p.getAsJsonArray("options").deepCopy();
            for (JsonElement o : options) {
                if (!o.getAsJsonObject().has("value")) {
                    JsonArray none = new JsonArray();
                    none.add("");
                    o.getAsJsonObject().add("value", none);
                }
            }
            data.add("options", options);
            JsonArray images = new JsonArray();
            JsonObject image = new JsonObject();
            for (String size : new String[]{"thumb", "popup", "image"}) image.add(size, data.get("image"));
            images.add(image);
            data.add("images", images);
            JsonArray tags = new JsonArray();
            for (JsonElement t : p.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.add("tag", t);
                tag.addProperty("href", "");
                tags.add(tag);
            }
            data.add("tags", tags);
            data.addProperty("reviews", String.valueOf(call.shop.part(Reviews.class, Reviews::new).of(call.shop, p.get("product_id").getAsString()).size()));
            return ok(data);
        });

        server.route("GET", "product/{productId}/reviews", false, call -> {
            if (call.shop.product(call.param("productId")) == null) return fail("Product not found");
            return ok(call.shop.part(Reviews.class, Reviews::new).of(call.shop, call.param("productId")));
        });

        server.route("POST", "reviews", true, call -> {
            if (call.visitor.customer == null) return fail("Please login to write a review");
            if (call.param("product_id") == null || call.shop.product(call.param("product_id")) == null) return fail("Product not found");
            String text = call.param("text");
            if (text == null || text.trim().isEmpty()) return fail("Please write your review");
            int rating = call.param("rating") == null ? 0 : Integer.parseInt(call.param("rating"));
            if (rating < 1 || rating > 5) return fail("Please give a rating");
            JsonObject review = new JsonObject();
            review.addProperty("author", call.param("name"));
            review.addProperty("text", text.trim());
            review.addProperty("rating", String.valueOf(rating));
            review.addProperty("date_added", LocalDate.now().toString());
            call.shop.part(Reviews.class, Reviews::new).of(call.shop, call.param("product_id")).add(review);
            return ok(new JsonObject(), "Thank you for your review.");
        });

        // Other products that share a category with this one.
        server.route("GET", "product/{productId}/related", false, call -> {
            JsonObject p = call.shop.product(call.param("productId"));
            if (p == null) return fail("Product not found");
            JsonArray related = new JsonArray();
            for (JsonObject other : call.shop.products()) {
                if (other == p) continue;
                for (JsonElement c : p.getAsJsonArray("categories")) {
                    if (has(other.getAsJsonArray("categories"), c.getAsString())) {
                        related.add(call.shop.listProduct(other, call.visitor));
                        break;
                    }
                }
            }
            return ok(related);
        });

        server.route("GET", "wishlist", true, call -> {
            if (call.visitor.customer == null) return fail("Please login to see your wishlist");
            JsonArray list = new JsonArray();
            for (String id : call.visitor.customer.wishlist) list.add(call.shop.listProduct(call.shop.product(id), call.visitor));
            return ok(list);
        });
    }

    private static JsonObject category(JsonArray categories, String id) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("category_id").getAsString().equals(id)) return c;
            JsonObject sub = category(c.getAsJsonArray("categories"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The matching products in the order of the call's sort (name, price, rating or catalogue order) and order. */
    private static List<JsonObject> sorted(BackendServer.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : call.shop.products()) if (filter.test(p)) list.add(p);
        String sort = call.param("sort") == null ? "" : call.param("sort");
        Comparator<JsonObject> by = null;
        if (sort.endsWith("name")) {
            by = Comparator.comparing(p -> p.get("name").getAsString());
        } else if (sort.endsWith("price")) {
            by = Comparator.comparingDouble(p -> Double.parseDouble(p.get("special").getAsString().equals("false")
                    ? p.get("price").getAsString() : p.get("special").getAsString()));
        } else if (sort.endsWith("rating")) {
            by = Comparator.comparingDouble(p -> Double.parseDouble(p.get("rating").getAsString()));
        }
        if (by != null) list.sort(by);
        if ("DESC".equalsIgnoreCase(call.param("order"))) java.util.Collections.reverse(list);
        return list;
    }

    /** One page (0 and 1 are both the first) of limit products, as the lists read them. */
    private static JsonArray page(BackendServer.Call call, List<JsonObject> products, int page) {
        int limit = Integer.parseInt(call.param("limit"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * limit; i < Math.min(products.size(), Math.max(page, 1) * limit); i++) {
            out.add(call.shop.listProduct(products.get(i), call.visitor));
        }
        return out;
    }
}
