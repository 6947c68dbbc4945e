/*
 * Backend stand-in (see BackendServer): order history and details, cancel, reorder, returns, reward points history and refer and earn.
 * The catalogue's own customers start with its past_orders, a customer made by sign-up with none; checkout adds placed orders through State.add.
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrdersApi {

    /** Rows per page of the order and return lists (the app sends no limit for them). */
    static final int PAGE = 10;

    private OrdersApi() {
    }

    /** Orders, returns and reward points of each customer, keyed by customer_id; lists are newest first. */
    public static final class State {
        private final Map<String, List<JsonObject>> orders = new HashMap<>();
        private final Map<String, List<JsonObject>> returns = new HashMap<>();
        private final Map<String, List<JsonObject>> rewards = new HashMap<>();

        /** The customer's orders in the order-detail shape, plus "status"; made from past_orders on first use for the catalogue's customers. */
        public List<JsonObject> orders(Shop shop, Shop.Customer c) {
            if (!orders.containsKey(c.customer_id)) {
                orders.put(c.customer_id, new ArrayList<>());
                rewards.put(c.customer_id, new ArrayList<>());
                for (JsonElement e : c.pastOrders ? shop.catalogue.getAsJsonArray("past_orders") : new JsonArray()) {
                    JsonObject past = e.getAsJsonObject();
                    Map<String, Integer> quantities = new LinkedHashMap<>();
                    past.getAsJsonObject("products").entrySet().forEach(q -> quantities.put(q.getKey(), q.getValue().getAsInt()));
                    JsonObject order = add(shop, c, quantities, past);
                    order.addProperty("date_added", past.get("date_added").getAsString());
                    order.add("histories", new JsonArray());
                    for (JsonElement status : past.getAsJsonArray("statuses")) {
                        history(order, status.getAsString(), "", past.get("date_added").getAsString());
                    }
                    if (order.get("status").getAsString().equals("Complete")) {
                        JsonObject reward = new JsonObject();
                        reward.addProperty("order_id", order.get("order_id").getAsString());
                        reward.addProperty("points", String.valueOf((int) (amount(order, 0) / 10)));
                        reward.addProperty("date_added", past.get("date_added").getAsString());
                        reward.addProperty("description", "Points for order #" + order.get("order_id").getAsString());
                        rewards.get(c.customer_id).add(0, reward);
                    }
                }
            }
            return orders.get(c.customer_id);
        }

        /**
         * A new Pending order of the customer, put first: products by id and quantity; details gives
         * shipping_address, shipping_method, shipping (cost), payment_method, shipping_delivery_slot
         * and comment. Totals are Sub-Total, shipping and Total; the caller may replace them.
         */
        public JsonObject add(Shop shop, Shop.Customer c, Map<String, Integer> quantities, JsonObject details) {
            List<JsonObject> list = orders(shop, c);
            JsonObject order = new JsonObject();
            order.addProperty("order_id", shop.newId());
            order.addProperty("firstname", c.firstname);
            order.addProperty("lastname", c.lastname);
            order.addProperty("email", c.email);
            order.addProperty("telephone", c.telephone);
            for (String key : new String[]{"shipping_address", "shipping_method", "payment_method", "shipping_delivery_slot", "comment"}) {
                order.addProperty(key, details.has(key) ? details.get(key).getAsString() : "");
            }
            order.addProperty("date_added", today());
            order.addProperty("order_invoice", "");
            order.addProperty("review", false);
            order.add("vouchers", new JsonArray());
            order.add("histories", new JsonArray());
            history(order, "Pending", "", today());
            double subTotal = 0;
            JsonArray products = new JsonArray();
            for (Map.Entry<String, Integer> q : quantities.entrySet()) {
                JsonObject p = shop.product(q.getKey());
                String special = p.get("special").getAsString();
                double price = Double.parseDouble(special.equals("false") ? p.get("price").getAsString() : special);
                JsonObject line = new JsonObject();
                line.addProperty("order_product_id", shop.newId());
                line.addProperty("product_id", q.getKey());
                line.add("name", p.get("name"));
                line.add("model", p.get("model"));
                line.addProperty("quantity", String.valueOf(q.getValue()));
                line.addProperty("price", Shop.money(price));
                line.addProperty("total", Shop.money(price * q.getValue()));
                line.add("weight", p.get("weight"));
                line.add("unit", p.get("unit"));
                products.add(line);
                subTotal += price * q.getValue();
            }
            order.add("products", products);
            double shipping = details.has("shipping") ? details.get("shipping").getAsDouble() : 0;
            JsonArray totals = new JsonArray();
            totals.add(total("Sub-Total", subTotal));
            totals.add(total(order.get("shipping_method").getAsString(), shipping));
            totals.add(total("Total", subTotal + shipping));
            order.add("totals", totals);
            list.add(0, order);
            return order;
        }

        /** The customer's return requests. */
        public List<JsonObject> returns(Shop.Customer c) {
            return returns.computeIfAbsent(c.customer_id, k -> new ArrayList<>());
        }

        /** The customer's reward point entries {order_id, points, date_added, description}. */
        public List<JsonObject> rewards(Shop shop, Shop.Customer c) {
            orders(shop, c);
            return rewards.get(c.customer_id);
        }

        /** The customer's order with this id, or null. */
        public JsonObject order(Shop shop, Shop.Customer c, String orderId) {
            for (JsonObject o : orders(shop, c)) {
                if (o.get("order_id").getAsString().equals(orderId)) return o;
            }
            return null;
        }
    }

    static State state(BackendServer.Call call) {
        return call.shop.part(State.class, State::new);
    }

    /** Sets the order's status and adds it to the status history (the Trace tab). */
    static void history(JsonObject order, String status, String comment, String date) {
        order.addProperty("status", status);
        JsonObject h = new JsonObject();
        h.addProperty("date_added", date);
        h.addProperty("status", status);
        h.addProperty("comment", comment);
        order.getAsJsonArray("histories").add(h);
    }

    static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    static JsonObject total(String title, double value) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("text", Shop.money(value));
        return t;
    }

    /** The amount of the order's totals row (0 is the Sub-Total). */
    static double amount(JsonObject order, int row) {
        String text = order.getAsJsonArray("totals").get(row).getAsJsonObject().get("text").getAsString();
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    static boolean cancellable(JsonObject order) {
        String status = order.get("status").getAsString();
        return status.equals("Pending") || status.equals("Processing");
    }

    /** Rows of the 1-based page; empty past the end. */
    static <T> List<T> page(List<T> all, String page, int limit) {
        int from = (Integer.parseInt(page == null ? "1" : page) - 1) * limit;
        return from < 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    static void register(BackendServer server) {

        server.route("GET", "orders", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please sign in to see your orders.");
            JsonArray data = new JsonArray();
            for (JsonObject o : page(state(call).orders(call.shop, c), call.param("page"), PAGE)) {
                JsonObject row = new JsonObject();
                row.add("order_id", o.get("order_id"));
                row.addProperty("name", o.get("firstname").getAsString() + " " + o.get("lastname").getAsString());
                row.add("status", o.get("status"));
                row.add("date_added", o.get("date_added"));
                int quantity = 0;
                for (JsonElement p : o.getAsJsonArray("products")) quantity += p.getAsJsonObject().get("quantity").getAsInt();
                row.addProperty("products", String.valueOf(quantity));
                JsonArray totals = o.getAsJsonArray("totals");
                row.add("total", totals.get(totals.size() - 1).getAsJsonObject().get("text"));
                data.add(row);
            }
            return data.size() == 0 ? fail("You have not made any previous orders!") : ok(data);
        });

        server.route("GET", "orders/{order_id}", true, call -> {
            Shop.Customer c = call.visitor.customer;
            JsonObject o = c == null ? null : state(call).order(call.shop, c, call.param("order_id"));
            if (o == null) return fail("Order not found.");
            JsonObject data = o.deepCopy();
            data.addProperty("cancel", cancellable(o));
            return ok(data);
        });

        server.route("GET", "orders/{order_id}/reorder/{order_product_id}", true, call -> {
            Shop.Customer c = call.visitor.customer;
            JsonObject o = c == null ? null : state(call).order(call.shop, c, call.param("order_id"));
            JsonObject line = null;
            for (JsonElement p : o == null ? new JsonArray() : o.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("order_product_id").getAsString().equals(call.param("order_product_id"))) {
                    line = p.getAsJsonObject();
                }
            }
            if (line == null) return fail("Order product not found.");
            String productId = line.get("product_id").getAsString();
            if (call.shop.product(productId).get("stock").getAsInt() <= 0) {
                return fail(line.get("name").getAsString() + " is out of stock.");
            }
            Shop.CartLine cartLine = null;
            for (Shop.CartLine l : c.cart) {
                if (l.product_id.equals(productId)) cartLine = l;
            }
            if (cartLine == null) {
                cartLine = new Shop.CartLine();
                cartLine.cart_id = call.shop.newId();
                cartLine.product_id = productId;
                cartLine.option = new JsonObject();
                c.cart.add(cartLine);
            }
            cartLine.quantity += line.get("quantity").getAsInt();
            int count = 0;
            for (Shop.CartLine l : c.cart) count += l.quantity;
            JsonObject product = new JsonObject();
            product.addProperty("cart_id", cartLine.cart_id);
            product.addProperty("product_id", productId);
            product.addProperty("quantity", String.valueOf(cartLine.quantity));
            JsonObject data = new JsonObject();
            data.addProperty("total_product_count", String.valueOf(count));
            data.add("product", product);
            return ok(data, "Success: You have added <b>" + line.get("name").getAsString() + "</b> to your shopping cart!");
        });

        server.route("PUT", "order/cancel", true, call -> {
            Shop.Customer c = call.visitor.customer;
            JsonObject o = c == null ? null : state(call).order(call.shop, c, call.param("order_id"));
            if (o == null) return fail("Order not found.");
            if (!cancellable(o)) {
                return fail("Order #" + call.param("order_id") + " is <b>" + o.get("status").getAsString() + "</b> and can no longer be cancelled.");
            }
            history(o, "Canceled", call.param("comment") == null ? "" : call.param("comment"), today());
            return ok(new JsonObject(), "Your order #" + call.param("order_id") + " has been cancelled.");
        });

        server.route("GET", "returns/reasons", false, call -> ok(call.shop.catalogue.get("return_reasons")));

        server.route("GET", "returns/{return_id}", true, call -> {
            Shop.Customer c = call.visitor.customer;
            for (JsonObject r : c == null ? new ArrayList<JsonObject>() : state(call).returns(c)) {
                if (r.get("return_id").getAsString().equals(call.param("return_id"))) return ok(r);
            }
            return fail("Return not found.");
        });

        server.route("GET", "returns", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please sign in to see your returns.");
            JsonArray data = new JsonArray();
            for (JsonObject r : page(state(call).returns(c), call.param("page"), PAGE)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"return_id", "order_id", "date_added", "status"}) row.add(key, r.get(key));
                row.add("name", r.get("product"));
                row.addProperty("href", "");
                data.add(row);
            }
            return data.size() == 0 ? fail("You have not made any previous returns!") : ok(data);
        });

        server.route("POST", "returns", true, call -> {
            Shop.Customer c = call.visitor.customer;
            JsonObject o = c == null ? null : state(call).order(call.shop, c, call.param("order_id"));
            if (o == null) return fail("Order not found.");
            for (String key : new String[]{"firstname", "lastname", "email", "telephone", "product", "model", "quantity"}) {
                if (call.param(key) == null || call.param(key).trim().isEmpty()) return fail("Please fill in the " + key + ".");
            }
            String reason = null;
            for (JsonElement r : call.shop.catalogue.getAsJsonArray("return_reasons")) {
                if (r.getAsJsonObject().get("return_reason_id").getAsString().equals(call.param("return_reason_id"))) {
                    reason = r.getAsJsonObject().get("name").getAsString();
                }
            }
            if (reason == null) return fail("You must select a return product reason!");
            if (!"1".equals(call.param("agree"))) return fail("Warning: You must agree to the Return Policy!");
            JsonObject r = new JsonObject();
            r.addProperty("return_id", call.shop.newId());
            for (String key : new String[]{"order_id", "product_id", "product", "model", "quantity", "date_ordered",
                    "firstname", "lastname", "telephone", "email"}) {
                r.addProperty(key, call.param(key));
            }
            r.addProperty("comment", call.param("comment") == null ? "" : call.param("comment"));
            r.addProperty("opened", "1".equals(call.param("opened")) ? "Opened" : "Unopened");
            r.addProperty("reason", reason);
            r.addProperty("action", "Awaiting action");
            r.addProperty("status", "Pending");
            r.addProperty("date_added", today());
            JsonArray histories = new JsonArray();
            histories.add(today() + " Pending");
            r.add("histories", histories);
            state(call).returns(c).add(0, r);
            return ok(new JsonObject(), "Thank you for submitting your return request. Your request has been sent to the relevant department for processing.");
        });

        server.route("GET", "account/reward", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please sign in to see your reward points.");
            List<JsonObject> all = state(call).rewards(call.shop, c);
            List<JsonObject> rows = page(all, call.param("page"), Integer.parseInt(call.param("limit")));
            if (rows.isEmpty() && !"1".equals(call.param("page"))) return fail("No more reward points.");
            int total = 0;
            for (JsonObject r : all) total += Integer.parseInt(r.get("points").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(total));
            data.addProperty("text_total", "Your total number of reward points is:");
            data.add("rewards", BackendServer.GSON.toJsonTree(rows));
            return ok(data);
        });

        server.route("GET", "refer", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) return fail("Please sign in to get your referral code.");
            JsonObject refer = call.shop.catalogue.getAsJsonObject("refer");
            String point = refer.get("point").getAsString();
            String referralPoint = refer.get("referral_point").getAsString();
            String code = c.firstname.replaceAll("[^A-Za-z]", "").toUpperCase() + c.customer_id;
            JsonObject module = new JsonObject();
            module.add("name", refer.get("title"));
            module.add("earn_rewards_title", refer.get("title"));
            module.add("earn_rewards_status", refer.get("status"));
            module.addProperty("earn_reward_code", code);
            module.addProperty("earn_rewards_point", point);
            module.addProperty("earn_rewards_referral_point", referralPoint);
            module.addProperty("earn_rewards_referal_text", String.format(refer.get("referal_text").getAsString(), referralPoint));
            module.addProperty("earn_rewards_description", String.format(refer.get("description").getAsString(), point, referralPoint));
            module.addProperty("earn_rewards_image", Shop.image(refer.get("image").getAsString()));
            module.addProperty("earn_rewards_faq", "data:text/html;base64,"
                    + Base64.getEncoder().encodeToString(refer.get("faq").getAsString().getBytes(StandardCharsets.UTF_8)));
            JsonObject share = new JsonObject();
            share.addProperty("share_message", String.format(refer.get("share_message").getAsString(), point));
            JsonObject data = new JsonObject();
            data.addProperty("warning", refer.get("status").getAsString().equals("1") ? "false" : "Refer and earn is paused for now.");
            data.add("share", share);
            data.add("module", module);
            return ok(data);
        });
    }
}
