/*
 * Backend stand-in (see BackendServer): home screen (banners, home categories, best sellers, modules, order feedback), categories, search, offers, cart quick actions and shipping availability.
 * The cart lines are the visitor's (Shop.Visitor.cart()); a customer's wishlist is Shop.Customer.wishlist, a guest's is
 * kept by the app alone. Order feedback is given on the customer's orders of OrdersApi.State.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

        server.route("GET", "bestsellers", false, call -> {
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject p : call.shop.products()) {
                if (p.get("bestseller").getAsBoolean()) best.add(p);
            }
            int offset = Integer.parseInt(call.param("offset")), limit = Integer.parseInt(call.param("limit"));
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(best.size(), offset + limit); i++) {
                list.add(call.shop.listProduct(best.get(i), call.visitor));
            }
            if (list.size() == 0 && offset > 0) {
                // paging goes on while status is true
                return fail("No more products");
            }
            JsonObject reply = ok(list);
            reply.addProperty("code", "200");
            return reply;
        });

        // The home modules, limit to a page (1-based), each with its products.
        server.route("GET", "modules", false, call -> {
            JsonArray all = call.shop.catalogue.getAsJsonArray("modules");
            int limit = Integer.parseInt(call.param("limit")), from = (Integer.parseInt(call.param("page")) - 1) * limit;
            JsonArray modules = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(all.size(), from + limit); i++) {
                JsonObject m = all.get(i).getAsJsonObject();
                JsonObject module = new JsonObject();
                module.add("module_id", m.get("module_id"));
                module.add("name", m.get("name"));
                module.addProperty("image", Shop.image(m.get("image").getAsString()));
                module.addProperty("status", "1");
                JsonArray products = new JsonArray();
                for (JsonElement id : m.getAsJsonArray("products")) {
                    products.add(call.shop.listProduct(call.shop.product(id.getAsString()), call.visitor));
                }
                module.add("products", products);
                modules.add(module);
            }
            return ok(modules);
        });

        // The oldest completed order of the customer that has no feedback yet.
        server.route("GET", "order/feedback", true, call -> {
            if (call.visitor.customer == null) return fail("Please login");
            List<JsonObject> orders = OrdersApi.state(call).orders(call.shop, call.visitor.customer);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i);
                if (order.get("status").getAsString().equals("Complete") && !order.get("review").getAsBoolean()) {
                    JsonArray histories = order.getAsJsonArray("histories");
                    JsonArray totals = order.getAsJsonArray("totals");
                    JsonObject feedback = new JsonObject();
                    feedback.add("order_id", order.get("order_id"));
                    feedback.add("delivery_date", histories.get(histories.size() - 1).getAsJsonObject().get("date_added"));
                    feedback.add("amount", totals.get(totals.size() - 1).getAsJsonObject().get("text"));
                    return ok(feedback);
                }
            }
            return fail("No order is waiting for feedback");
        });

        server.route("POST", "order/feedback", true, call -> {
            if (call.visitor.customer == null) return fail("Please login");
            JsonObject order = call.param("order_id") == null ? null
                    : OrdersApi.state(call).order(call.shop, call.visitor.customer, call.param("order_id"));
            if (order == null) return fail("Order not found");
            String overall = call.param("overall");
            if (overall == null || overall.trim().isEmpty()) return fail("Please rate your order");
            JsonObject feedback = new JsonObject();
            for (String key : new String[]{"overall", "delivery", "comment"}) feedback.addProperty(key, call.param(key));
            order.add("feedback", feedback);
            order.addProperty("review", true);
            return ok(new JsonObject(), "Thank you for your feedback");
        });

        server.route("GET", "categories", false, call -> ok(categories(call.shop, call.shop.catalogue.getAsJsonArray("categories"))));

        // Products whose name or a tag contains the filter.
        server.route("GET", "search", false, call -> {
            String filter = call.param("filter") == null ? "" : call.param("filter").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject p : call.shop.products()) {
                boolean match = p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(filter);
                for (JsonElement tag : p.getAsJsonArray("tags")) match |= tag.getAsString().contains(filter);
                if (!filter.isEmpty() && match) found.add(call.shop.listProduct(p, call.visitor));
            }
            return found.size() > 0 ? ok(found) : fail("No product found");
        });

        // Every tagged product, ten a page (0 and 1 are both the first).
        server.route("GET", "search/tags", false, call -> {
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject p : call.shop.products()) {
                if (p.getAsJsonArray("tags").size() > 0) tagged.add(p);
            }
            int page = Math.max(Integer.parseInt(call.param("page")), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(tagged.size(), page * 10); i++) {
                list.add(call.shop.listProduct(tagged.get(i), call.visitor));
            }
            return list.size() > 0 ? ok(list) : fail("No product found");
        });

        // One offer per product with a special price.
        server.route("POST", "offers", false, call -> {
            JsonArray offers = new JsonArray();
            for (JsonObject p : call.shop.products()) {
                if (p.get("special").getAsString().equals("false")) continue;
                JsonObject product = call.shop.listProduct(p, call.visitor), offer = new JsonObject();
                for (String key : new String[]{"product_id", "name", "image", "price", "special", "offer"}) offer.add(key, product.get(key));
                offers.add(offer);
            }
            return ok(offers);
        });

        // Adds to the product's line (same options) or makes a new one; a product with required options
        // not given is refused with a redirect to its page.
        server.route("POST", "cart", true, call -> {
            JsonObject p = call.param("product_id") == null ? null : call.shop.product(call.param("product_id"));
            int quantity = call.param("quantity") == null ? 0 : Integer.parseInt(call.param("quantity"));
            JsonObject option = call.body.has("option") && call.body.get("option").isJsonObject() ? call.body.getAsJsonObject("option") : new JsonObject();
            JsonObject refused = new JsonObject(), asked = new JsonObject();
            asked.addProperty("product_id", call.param("product_id"));
            asked.addProperty("quantity", String.valueOf(quantity));
            refused.add("product", asked);
            if (p == null) return fail("Product not found", refused);
            if (quantity < 1) return fail("Please enter a quantity", refused);
            for (JsonElement e : p.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                JsonElement chosen = option.get(o.get("product_option_id").getAsString());
                if (o.get("required").getAsString().equals("1") && (chosen == null || chosen.toString().matches("\"\"|\\[\\]|null"))) {
                    refused.addProperty("redirect", "product/" + p.get("product_id").getAsString());
                    return fail(o.get("name").getAsString() + " required!", refused);
                }
            }
            Shop.CartLine line = null;
            for (Shop.CartLine l : call.visitor.cart()) {
                if (l.product_id.equals(call.param("product_id")) && option.equals(l.option == null ? new JsonObject() : l.option)) line = l;
            }
            if (line == null) {
                line = new Shop.CartLine();
                line.cart_id = call.shop.newId();
                line.product_id = call.param("product_id");
                line.option = option;
                call.visitor.cart().add(line);
            }
            line.quantity += quantity;
            return ok(cartReply(call, line), "Success: You have added " + p.get("name").getAsString() + " to your shopping cart!");
        });

        // Sets a line's quantity; 0 removes the line.
        server.route("PUT", "cart", true, call -> {
            Shop.CartLine line = null;
            for (Shop.CartLine l : call.visitor.cart()) {
                if (l.cart_id.equals(call.param("cart_id"))) line = l;
            }
            if (line == null) return fail("This product is not in your cart");
            int quantity = call.param("quantity") == null ? -1 : Integer.parseInt(call.param("quantity"));
            if (quantity < 0) return fail("Please enter a quantity");
            line.quantity = quantity;
            if (quantity == 0) call.visitor.cart().remove(line);
            return ok(cartReply(call, line), quantity == 0 ? "Success: You have removed an item from your shopping cart!"
                    : "Success: You have modified your shopping cart!");
        });

        server.route("POST", "wishlist", true, call -> wishlist(call, true));

        server.route("DELETE", "wishlist/{product_id}", true, call -> wishlist(call, false));

        server.route("POST", "shipping/quotes", true, call -> quotes(call, call.param("country_id"), call.param("postcode")));
    }

    /**
     * The delivery quote for a pincode: the shipping method with its charge for the visitor's cart,
     * the charges by order value and the next two days' delivery slots (codes "yyyy-MM-dd-slot").
     * Also the shipping methods of checkout (CheckoutApi) for the shipping address.
     */
    static JsonObject quotes(BackendServer.Call call, String countryId, String given) {
        JsonObject shipping = call.shop.catalogue.getAsJsonObject("shipping");
        String postcode = given == null ? "" : given.trim();
        if (!shipping.get("country_id").getAsString().equals(countryId)) return fail("We do not deliver to this country");
        if (!postcode.matches("[1-9][0-9]{5}")) return fail("Please enter a valid pincode");
        boolean served = false;
        for (JsonElement prefix : shipping.getAsJsonArray("pincode_prefixes")) served |= postcode.startsWith(prefix.getAsString());
        if (!served) return fail("Sorry, we do not deliver to " + postcode + " yet");
        CheckoutApi.checkout(call.shop, call.visitor).postcode = postcode;

        JsonArray pricing = new JsonArray();
        for (JsonElement e : shipping.getAsJsonArray("pricing")) {
            JsonObject row = e.getAsJsonObject(), out = new JsonObject();
            out.addProperty("from", Shop.money(row.get("from").getAsDouble()));
            out.addProperty("to", row.has("to") ? Shop.money(row.get("to").getAsDouble()) : "and above");
            out.addProperty("cost", Shop.money(row.get("cost").getAsDouble()));
            pricing.add(out);
        }
        JsonObject slotPricing = new JsonObject();
        slotPricing.add("slot", shipping.get("pricing_title"));
        slotPricing.add("pricing", pricing);

        JsonObject days = new JsonObject();
        for (int d = 1; d <= 2; d++) {
            LocalDate date = LocalDate.now().plusDays(d);
            JsonObject day = new JsonObject();
            day.addProperty("title", date.format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH)));
            day.addProperty("date", date.toString());
            JsonArray slots = new JsonArray();
            for (JsonElement e : shipping.getAsJsonArray("slots")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                slot.addProperty("status", "true");
                slot.addProperty("code", date + "-" + slot.get("code").getAsString());
                slots.add(slot);
            }
            day.add("slots", slots);
            days.add(date.toString(), day);
        }

        JsonObject quote = new JsonObject();
        quote.add("code", shipping.get("code"));
        quote.add("title", shipping.get("method"));
        quote.addProperty("text", Shop.money(CheckoutApi.shippingCost(call.shop, CheckoutApi.subTotal(call.shop, call.visitor.cart()))));
        quote.add("slotPricing", slotPricing);
        quote.add("delivery_slots", days);
        JsonArray quotes = new JsonArray();
        quotes.add(quote);
        JsonObject method = new JsonObject();
        method.add("title", shipping.get("method"));
        method.add("quote", quotes);
        JsonArray data = new JsonArray();
        data.add(method);
        return ok(data);
    }

    /** The category tree: every level with its image, product count and sub-categories. */
    private static JsonArray categories(Shop shop, JsonArray given) {
        JsonArray out = new JsonArray();
        for (JsonElement e : given) {
            JsonObject c = e.getAsJsonObject(), category = new JsonObject();
            String id = c.get("category_id").getAsString();
            int count = 0;
            for (JsonObject p : shop.products()) {
                if (c.has("all") || p.getAsJsonArray("categories").toString().contains("\"" + id + "\"")) count++;
            }
            category.addProperty("category_id", id);
            category.add("name", c.get("name"));
            category.addProperty("image", Shop.image(c.get("image").getAsString()));
            category.addProperty("thumb", Shop.image(c.get("image").getAsString()));
            category.addProperty("products", String.valueOf(count));
            category.add("categories", categories(shop, c.getAsJsonArray("categories")));
            out.add(category);
        }
        return out;
    }

    /** How many items the visitor's cart holds (the cart badge). */
    static int cartCount(Shop.Visitor visitor) {
        int count = 0;
        for (Shop.CartLine l : visitor.cart()) count += l.quantity;
        return count;
    }

    /** The add/edit reply: the cart's item count and the line as it now is. */
    private static JsonObject cartReply(BackendServer.Call call, Shop.CartLine line) {
        JsonObject product = CheckoutApi.line(call.shop, line), data = new JsonObject();
        data.addProperty("total_product_count", String.valueOf(cartCount(call.visitor)));
        data.add("product", product);
        data.add("totals", CheckoutApi.totals(call.shop, call.visitor));
        return data;
    }

    /** Adds or removes a product of the customer's wishlist; a guest is refused (the app keeps it locally). */
    private static JsonObject wishlist(BackendServer.Call call, boolean add) {
        String id = call.param("product_id");
        JsonObject data = new JsonObject();
        data.addProperty("product_id", id);
        JsonObject p = id == null ? null : call.shop.product(id);
        if (p == null) return fail("Product not found", data);
        Shop.Customer customer = call.visitor.customer;
        if (customer == null) return fail("You must login or create an account to save products to your wishlist!", data);
        if (add) {
            customer.wishlist.add(id);
            return ok(data, "Success: You have added " + p.get("name").getAsString() + " to your wishlist!");
        }
        if (!customer.wishlist.remove(id)) return fail(p.get("name").getAsString() + " is not in your wishlist", data);
        return ok(data, "Success: You have removed " + p.get("name").getAsString() + " from your wishlist!");
    }
}
