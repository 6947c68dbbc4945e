/*
 * Backend stand-in (see BackendServer): cart, coupons, reward points in the cart, shipping estimates, delivery addresses, shipping and payment methods, order confirmation and the payment page.
 * The cart lines are the visitor's (Shop.CartLine, added and edited by HomeApi); everything chosen on the way to an
 * order is kept per visitor, as a shop keeps it in its session. Configuration: catalogue.json "checkout".
 * The payment page is a plain HTML page of a billing service: its two links lead back to the app; only following
 * the success link (the person's tap) makes the order paid and hands it to the order history (OrdersApi.State.add).
 */
package stub.backend;

import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.Shop.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CheckoutApi {

    private CheckoutApi() {
    }

    /** Address books by customer_id, each visitor's checkout and the orders confirmed here. */
    public static final class State {
        final Map<String, List<JsonObject>> addresses = new HashMap<>();
        final Map<String, String> defaults = new HashMap<>();
        final Map<String, Checkout> checkouts = new HashMap<>();
        public final Map<String, JsonObject> orders = new HashMap<>();

        State(Shop shop) {
            for (JsonElement e : config(shop).getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                String customer = a.remove("customer_id").getAsString();
                a.addProperty("address_id", shop.newId());
                if (a.remove("default").getAsBoolean()) defaults.put(customer, a.get("address_id").getAsString());
                book(customer).add(a);
            }
        }

        List<JsonObject> book(String customerId) {
            return addresses.computeIfAbsent(customerId, k -> new ArrayList<>());
        }
    }

    /** What one visitor has chosen on the way to an order. */
    static final class Checkout {
        String coupon, postcode, shippingCode, slot, slotTitle, comment, payment, orderId;
        int reward;
        JsonObject paymentAddress, shippingAddress, guest;
    }

    public static State state(Shop shop) {
        return shop.part(State.class, () -> new State(shop));
    }

    static Checkout checkout(Shop shop, Shop.Visitor visitor) {
        return state(shop).checkouts.computeIfAbsent(visitor.id, k -> new Checkout());
    }

    static JsonObject config(Shop shop) {
        return shop.catalogue.getAsJsonObject("checkout");
    }

    /********************************************************************************************
     * Cart and totals
     ********************************************************************************************/

    static double unitPrice(JsonObject p) {
        String special = p.get("special").getAsString();
        return Double.parseDouble(special.equals("false") ? p.get("price").getAsString() : special);
    }

    /** A cart line as cart.CartListRecyclerAdapter and the order review read it. */
    static JsonObject line(Shop shop, Shop.CartLine l) {
        JsonObject p = shop.product(l.product_id);
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", l.cart_id);
        o.addProperty("product_id", l.product_id);
        o.add("name", p.get("name"));
        o.addProperty("image", Shop.image("product-" + l.product_id + ".png"));
        o.addProperty("quantity", String.valueOf(l.quantity));
        o.add("weight", p.get("weight"));
        o.add("unit", p.get("unit"));
        o.addProperty("price", money(unitPrice(p)));
        o.addProperty("total", money(unitPrice(p) * l.quantity));
        o.addProperty("stock", String.valueOf(p.get("stock").getAsInt() >= l.quantity));
        return o;
    }

    static JsonObject row(String title, double value) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("text", value < 0 ? "-" + money(-value) : money(value));
        t.addProperty("value", value);
        return t;
    }

    static JsonObject coupon(Shop shop, String code) {
        for (JsonElement e : config(shop).getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code))) return e.getAsJsonObject();
        }
        return null;
    }

    static double subTotal(Shop shop, List<Shop.CartLine> lines) {
        double sum = 0;
        for (Shop.CartLine l : lines) sum += unitPrice(shop.product(l.product_id)) * l.quantity;
        return sum;
    }

    /** The visitor's totals: sub-total, coupon, reward points, shipping, then the grand total last. */
    static JsonArray totals(Shop shop, Shop.Visitor visitor) {
        Checkout c = checkout(shop, visitor);
        double sub = subTotal(shop, visitor.cart()), total = sub;
        JsonArray rows = new JsonArray();
        rows.add(row("Sub-Total", sub));
        JsonObject coupon = coupon(shop, c.coupon);
        if (coupon != null && sub >= coupon.get("minimum").getAsDouble()) {
            double off = coupon.get("type").getAsString().equals("P") ? sub * coupon.get("discount").getAsDouble() / 100
                    : Math.min(sub, coupon.get("discount").getAsDouble());
            total -= off;
            rows.add(row("Coupon (" + coupon.get("code").getAsString() + ")", -off));
        }
        if (c.reward > 0) {
            double off = Math.min(c.reward, total);
            total -= off;
            rows.add(row("Reward Points (" + c.reward + ")", -off));
        }
        if (c.shippingCode != null) {
            total += shippingCost(shop, sub);
            rows.add(row(shop.catalogue.getAsJsonObject("shipping").get("method").getAsString(), shippingCost(shop, sub)));
        }
        rows.add(row("Total", total));
        return rows;
    }

    /** The cart reply (cart.Cart): lines, count and totals of this visitor. */
    static JsonObject cart(Shop shop, Shop.Visitor visitor) {
        JsonObject data = new JsonObject();
        JsonArray products = new JsonArray();
        for (Shop.CartLine l : visitor.cart()) products.add(line(shop, l));
        JsonArray totals = totals(shop, visitor);
        data.add("products", products);
        data.addProperty("total_product_count", String.valueOf(HomeApi.cartCount(visitor)));
        data.add("totals", products.size() == 0 ? new JsonArray() : totals);
        data.add("total", totals.get(totals.size() - 1).getAsJsonObject().get("text"));
        data.add("vouchers", new JsonArray());
        Checkout c = checkout(shop, visitor);
        data.addProperty("coupon", c.coupon == null ? "" : c.coupon);
        data.addProperty("reward", c.reward == 0 ? "" : String.valueOf(c.reward));
        return data;
    }

    /** Reward points the signed-in customer holds: the sum of the entries of the reward history. */
    static int points(Shop shop, Shop.Customer customer) {
        int total = 0;
        for (JsonObject r : shop.part(OrdersApi.State.class, OrdersApi.State::new).rewards(shop, customer)) {
            total += Integer.parseInt(r.get("points").getAsString());
        }
        return total;
    }

    /** Points this cart can take: no more than the customer holds, nor than the sub-total in rupees. */
    static int maxPoints(Shop shop, Shop.Visitor visitor) {
        return Math.min(points(shop, visitor.customer), (int) subTotal(shop, visitor.cart()));
    }

    /********************************************************************************************
     * Shipping
     ********************************************************************************************/

    /** The charge of the shop's one shipping method ("shipping" in catalogue.json, quoted by HomeApi.quotes) for a sub-total. */
    static double shippingCost(Shop shop, double subTotal) {
        double cost = 0;
        for (JsonElement e : shop.catalogue.getAsJsonObject("shipping").getAsJsonArray("pricing")) {
            if (subTotal >= e.getAsJsonObject().get("from").getAsDouble()) cost = e.getAsJsonObject().get("cost").getAsDouble();
        }
        return cost;
    }

    /**
     * Chooses a quote of the reply of HomeApi.quotes, and its slot, which a quote with delivery slots needs:
     * the reason it can't, or null.
     */
    static String choose(Checkout c, JsonObject quoted, String code, String slot) {
        if (!quoted.get("status").getAsBoolean()) return quoted.getAsJsonObject("error").get("error_message").getAsString();
        for (JsonElement group : quoted.getAsJsonArray("data")) {
            for (JsonElement q : group.getAsJsonObject().getAsJsonArray("quote")) {
                JsonObject quote = q.getAsJsonObject();
                if (!quote.get("code").getAsString().equals(code)) continue;
                c.slot = c.slotTitle = null;
                for (Map.Entry<String, JsonElement> day : quote.has("delivery_slots") ? quote.getAsJsonObject("delivery_slots").entrySet()
                        : new JsonObject().entrySet()) {
                    for (JsonElement s : day.getValue().getAsJsonObject().getAsJsonArray("slots")) {
                        if (s.getAsJsonObject().get("code").getAsString().equals(slot) && s.getAsJsonObject().get("status").getAsString().equals("true")) {
                            c.slot = slot;
                            c.slotTitle = day.getValue().getAsJsonObject().get("title").getAsString() + ", " + s.getAsJsonObject().get("slot").getAsString();
                        }
                    }
                }
                if (quote.has("delivery_slots") && c.slot == null) return "Please choose a delivery slot.";
                c.shippingCode = code;
                return null;
            }
        }
        return "Warning: Please choose a shipping method!";
    }

    /********************************************************************************************
     * Addresses
     ********************************************************************************************/

    static String zoneName(Shop shop, String zoneId) {
        for (JsonElement e : shop.catalogue.getAsJsonArray("zones")) {
            if (e.getAsJsonObject().get("zone_id").getAsString().equals(zoneId)) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    /** Why the address in the body is refused, or null. */
    static String refuseAddress(BackendServer.Call call) {
        String[][] rules = {{"firstname", "1", "First Name must be between 1 and 32 characters!"},
                {"lastname", "1", "Last Name must be between 1 and 32 characters!"},
                {"address_1", "3", "Address must be between 3 and 128 characters!"},
                {"city", "2", "City must be between 2 and 128 characters!"},
                {"postcode", "2", "Postcode must be between 2 and 10 characters!"}};
        for (String[] rule : rules) {
            String value = call.param(rule[0]);
            if (value == null || value.trim().length() < Integer.parseInt(rule[1])) return rule[2];
        }
        return zoneName(call.shop, call.param("zone_id")) == null ? "Please select a region / state!" : null;
    }

    /** The stored form of the address in the body: its fields and custom_field {id: value}. */
    static JsonObject stored(BackendServer.Call call, String addressId) {
        JsonObject a = new JsonObject();
        a.addProperty("address_id", addressId);
        for (String key : new String[]{"firstname", "lastname", "company", "address_1", "address_2", "city", "postcode", "zone_id"}) {
            a.addProperty(key, call.param(key) == null ? "" : call.param(key).trim());
        }
        JsonElement custom = call.body.get("custom_field");
        a.add("custom_field", custom != null && custom.isJsonObject() ? custom : new JsonObject());
        return a;
    }

    /** An address as delivery_address.Address reads it, with the address custom fields holding its values. */
    static JsonObject address(Shop shop, JsonObject a, boolean primary) {
        JsonObject o = a.deepCopy();
        o.addProperty("zone", zoneName(shop, a.get("zone_id").getAsString()));
        o.addProperty("zone_code", "");
        o.addProperty("country_id", "99");
        o.addProperty("country", "India");
        o.addProperty("iso_code_2", "IN");
        o.addProperty("iso_code_3", "IND");
        o.addProperty("address_format", "");
        o.addProperty("primary", primary);
        JsonArray fields = new JsonArray();
        for (JsonElement e : shop.catalogue.getAsJsonArray("custom_fields")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            if (!field.get("location").getAsString().equals("address")) continue;
            JsonElement value = a.getAsJsonObject("custom_field").get(field.get("custom_field_id").getAsString());
            JsonArray values = new JsonArray();
            if (value != null && value.isJsonArray()) values.addAll(value.getAsJsonArray());
            else values.add(value == null ? "" : value.getAsString());
            field.add("value", values);
            fields.add(field);
        }
        o.add("custom_field", fields);
        return o;
    }

    static JsonObject find(List<JsonObject> book, String addressId) {
        for (JsonObject a : book) {
            if (a.get("address_id").getAsString().equals(addressId)) return a;
        }
        return null;
    }

    /** A one-line address for the order: "address_1, address_2, city postcode, zone". */
    static String oneLine(Shop shop, JsonObject a) {
        String street = a.get("address_1").getAsString() + (a.get("address_2").getAsString().isEmpty() ? "" : ", " + a.get("address_2").getAsString());
        return street + ", " + a.get("city").getAsString() + " " + a.get("postcode").getAsString() + ", " + zoneName(shop, a.get("zone_id").getAsString());
    }

    static final String SIGN_IN = "Please sign in to manage your addresses.";

    /********************************************************************************************
     * Orders and the payment page
     ********************************************************************************************/

    /** Why this checkout can't become an order yet, or null. */
    static String refuseOrder(Shop shop, Shop.Visitor visitor, Checkout c) {
        if (visitor.cart().isEmpty()) return "Warning: Your cart is empty!";
        for (Shop.CartLine l : visitor.cart()) {
            if (shop.product(l.product_id).get("stock").getAsInt() < l.quantity) {
                return shop.product(l.product_id).get("name").getAsString() + " is not available in the desired quantity or not in stock!";
            }
        }
        if (c.shippingAddress == null) return "Warning: Shipping address required!";
        if (c.shippingCode == null) return "Warning: Shipping method required!";
        return c.payment == null ? "Warning: Payment method required!" : null;
    }

    static String paymentTitle(Shop shop, String code) {
        for (JsonElement e : config(shop).getAsJsonArray("payment_methods")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("title").getAsString();
        }
        return null;
    }

    /** The order of this checkout, as order/confirm answers it and the payment page and order history read it. */
    static JsonObject order(Shop shop, Shop.Visitor visitor, Checkout c, String orderId) {
        JsonObject contact = c.guest != null ? c.guest : AccountApi.user(visitor.customer);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", orderId);
        o.addProperty("visitor", visitor.id);
        o.addProperty("name", visitor.customer != null ? contact.get("name").getAsString()
                : contact.get("firstname").getAsString() + " " + contact.get("lastname").getAsString());
        o.addProperty("date_added", OrdersApi.today());
        o.addProperty("telephone", c.guest != null ? c.guest.get("telephone").getAsString() : visitor.customer.telephone);
        JsonArray products = new JsonArray();
        for (Shop.CartLine l : visitor.cart()) products.add(line(shop, l));
        o.add("products", products);
        JsonArray totals = totals(shop, visitor);
        o.add("totals", totals);
        o.add("total", totals.get(totals.size() - 1).getAsJsonObject().get("text"));
        o.addProperty("reward", c.reward);
        o.addProperty("shipping_address", oneLine(shop, c.shippingAddress));
        o.add("shipping_method", shop.catalogue.getAsJsonObject("shipping").get("method"));
        o.addProperty("shipping", shippingCost(shop, subTotal(shop, visitor.cart())));
        o.addProperty("shipping_delivery_slot", c.slotTitle == null ? "" : c.slotTitle);
        o.addProperty("payment_method", paymentTitle(shop, c.payment));
        o.addProperty("comment", c.comment == null ? "" : c.comment);
        o.addProperty("status", "Awaiting payment");
        return o;
    }

    /**
     * The billing service's page at /pay/{order_id}: the order and two links, checkout-success and checkout-failure.
     * Following checkout-success pays the order: points are spent, the cart emptied and the order
     * handed to the order history; checkout-failure leaves the cart as it was.
     */
    static String page(Shop shop, String path) {
        String[] parts = path.split("/");
        JsonObject o = state(shop).orders.get(parts[2]);
        if (o == null) return "<html><body><p>No such order.</p></body></html>";
        String id = o.get("order_id").getAsString();
        if (parts.length > 3 && parts[3].equals("checkout-success")) {
            if (!o.get("status").getAsString().equals("Pending")) paid(shop, o);
            return "<html><body><p>Payment received for order #" + id + ".</p></body></html>";
        }
        if (parts.length > 3 && parts[3].equals("checkout-failure")) {
            if (!o.get("status").getAsString().equals("Pending")) o.addProperty("status", "Payment failed");
            return "<html><body><p>Payment for order #" + id + " was not made.</p></body></html>";
        }
        return "<html><body><h3>Order #" + id + "</h3><p>" + o.get("payment_method").getAsString() + ": "
                + o.get("total").getAsString() + "</p>"
                + "<p><a id='success' href='/pay/" + id + "/checkout-success'>Pay " + o.get("total").getAsString() + "</a></p>"
                + "<p><a id='failure' href='/pay/" + id + "/checkout-failure'>Cancel payment</a></p></body></html>";
    }

    static void paid(Shop shop, JsonObject o) {
        o.addProperty("status", "Pending");
        State state = state(shop);
        Shop.Visitor visitor = shop.visitors.get(o.get("visitor").getAsString());
        visitor.cart().clear();
        state.checkouts.remove(visitor.id);
        if (visitor.customer == null) return;
        OrdersApi.State orders = shop.part(OrdersApi.State.class, OrdersApi.State::new);
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (JsonElement p : o.getAsJsonArray("products")) {
            quantities.merge(p.getAsJsonObject().get("product_id").getAsString(), p.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
        }
        JsonObject placed = orders.add(shop, visitor.customer, quantities, o);
        placed.add("order_id", o.get("order_id"));
        placed.add("totals", o.get("totals"));
        int reward = o.get("reward").getAsInt();
        if (reward > 0) {
            JsonObject used = new JsonObject();
            used.add("order_id", o.get("order_id"));
            used.addProperty("points", String.valueOf(-reward));
            used.addProperty("date_added", OrdersApi.today());
            used.addProperty("description", "Points used for order #" + o.get("order_id").getAsString());
            orders.rewards(shop, visitor.customer).add(0, used);
        }
    }

    /********************************************************************************************
     * Routes
     ********************************************************************************************/

    static void register(BackendServer server) {

        server.route("GET", "cart", true, call -> ok(cart(call.shop, call.visitor)));

        server.route("DELETE", "cart/empty", true, call -> {
            call.visitor.cart().clear();
            return ok(cart(call.shop, call.visitor), "Your shopping cart is empty!");
        });

        server.route("DELETE", "cart/{cart_id}", true, call -> {
            if (!call.visitor.cart().removeIf(l -> l.cart_id.equals(call.param("cart_id")))) {
                return fail("This product is no longer in your cart.");
            }
            return ok(cart(call.shop, call.visitor), "Success: You have removed an item from your shopping cart!");
        });

        server.route("GET", "coupons", false, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : config(call.shop).getAsJsonArray("coupons")) {
                JsonObject c = new JsonObject();
                c.add("name", e.getAsJsonObject().get("name"));
                c.add("code", e.getAsJsonObject().get("code"));
                c.addProperty("image", Shop.image(e.getAsJsonObject().get("image").getAsString()));
                list.add(c);
            }
            return ok(list);
        });

        server.route("GET", "coupons/{couponCode}", false, call -> {
            JsonObject coupon = coupon(call.shop, call.param("couponCode"));
            if (coupon == null) return fail("This coupon does not exist.");
            JsonObject c = new JsonObject();
            for (String key : new String[]{"name", "code", "description"}) c.add(key, coupon.get(key));
            c.addProperty("image", Shop.image(coupon.get("image").getAsString()));
            return ok(c);
        });

        server.route("POST", "coupon", true, call -> {
            JsonObject coupon = coupon(call.shop, call.param("coupon"));
            if (coupon == null || subTotal(call.shop, call.visitor.cart()) < coupon.get("minimum").getAsDouble()) {
                return fail("Warning: Coupon is either invalid, expired or reached its usage limit!");
            }
            checkout(call.shop, call.visitor).coupon = coupon.get("code").getAsString();
            return ok(new JsonObject(), "Success: Your coupon discount has been applied!");
        });

        server.route("DELETE", "coupon", true, call -> {
            checkout(call.shop, call.visitor).coupon = null;
            return ok(new JsonObject(), "Success: Your coupon discount has been removed!");
        });

        server.route("GET", "reward", true, call -> {
            if (call.visitor.customer == null) return fail("Please sign in to use your reward points.");
            int points = points(call.shop, call.visitor.customer), max = maxPoints(call.shop, call.visitor);
            JsonObject data = new JsonObject();
            data.addProperty("points", String.valueOf(points));
            data.addProperty("product_reward_points", String.valueOf(max));
            int reward = checkout(call.shop, call.visitor).reward;
            data.addProperty("reward", reward == 0 ? "" : String.valueOf(reward));
            data.addProperty("heading_title", "Use Reward Points (Available " + points + ")");
            data.addProperty("entry_reward", "Points to use (Max " + max + ")");
            data.addProperty("text_loading", "Loading...");
            return ok(data);
        });

        server.route("POST", "reward", true, call -> {
            if (call.visitor.customer == null) return fail("Please sign in to use your reward points.");
            String text = String.valueOf(call.param("reward"));
            int reward = text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
            if (reward <= 0) return fail("Warning: Please enter the amount of reward points to use!");
            if (reward > points(call.shop, call.visitor.customer)) return fail("Warning: You don't have " + reward + " reward points!");
            int max = maxPoints(call.shop, call.visitor);
            if (reward > max) return fail("Warning: The maximum number of points that can be applied is " + max + "!");
            checkout(call.shop, call.visitor).reward = reward;
            return ok(new JsonObject(), "Success: Your reward points discount has been applied!");
        });

        server.route("DELETE", "reward", true, call -> {
            checkout(call.shop, call.visitor).reward = 0;
            return ok(new JsonObject(), "Success: Your reward points discount has been removed!");
        });

        server.route("PUT", "shipping/estimate", true, call -> {
            Checkout c = checkout(call.shop, call.visitor);
            if (c.postcode == null) return fail("Warning: Please check delivery to your pincode first!");
            String refused = choose(c, HomeApi.quotes(call, "99", c.postcode), call.param("code"), call.param("delivery_code"));
            if (refused != null) return fail(refused);
            return ok(new JsonArray(), "Success: Your shipping estimate has been applied!");
        });

        server.route("GET", "addresses", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            State state = state(call.shop);
            String id = call.visitor.customer.customer_id;
            JsonArray list = new JsonArray();
            for (JsonObject a : state.book(id)) list.add(address(call.shop, a, a.get("address_id").getAsString().equals(state.defaults.get(id))));
            return ok(list);
        });

        server.route("POST", "addresses", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            String refused = refuseAddress(call);
            if (refused != null) return fail(refused);
            State state = state(call.shop);
            String id = call.visitor.customer.customer_id;
            JsonObject a = stored(call, call.shop.newId());
            state.book(id).add(a);
            if ("true".equals(call.param("default")) || !state.defaults.containsKey(id)) state.defaults.put(id, a.get("address_id").getAsString());
            return ok(new JsonObject(), "Success: Your address has been successfully added");
        });

        server.route("PUT", "addresses/{addressId}", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            State state = state(call.shop);
            String id = call.visitor.customer.customer_id, addressId = call.param("addressId");
            List<JsonObject> book = state.book(id);
            if (find(book, addressId) == null) return fail("Warning: This address could not be found!");
            String refused = refuseAddress(call);
            if (refused != null) return fail(refused);
            book.set(book.indexOf(find(book, addressId)), stored(call, addressId));
            if ("true".equals(call.param("default"))) state.defaults.put(id, addressId);
            else if (addressId.equals(state.defaults.get(id))) state.defaults.remove(id);
            return ok(new JsonArray(), "Success: Your address has been successfully updated");
        });

        server.route("DELETE", "addresses/{addressId}", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            State state = state(call.shop);
            String id = call.visitor.customer.customer_id, addressId = call.param("addressId");
            JsonObject a = find(state.book(id), addressId);
            if (a == null) return fail("Warning: This address could not be found!");
            if (addressId.equals(state.defaults.get(id))) return fail("Warning: You can not delete your default address!");
            state.book(id).remove(a);
            return ok(new JsonArray(), "Success: Your address has been successfully deleted");
        });

        server.route("GET", "payment/addresses", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            State state = state(call.shop);
            String id = call.visitor.customer.customer_id;
            if (state.book(id).isEmpty()) return fail("Please add a delivery address to check out.");
            Checkout c = checkout(call.shop, call.visitor);
            String chosen = c.paymentAddress != null ? c.paymentAddress.get("address_id").getAsString()
                    : state.defaults.getOrDefault(id, state.book(id).get(0).get("address_id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("address_id", chosen);
            JsonArray list = new JsonArray();
            for (JsonObject a : state.book(id)) list.add(address(call.shop, a, a.get("address_id").getAsString().equals(state.defaults.get(id))));
            data.add("addresses", list);
            return ok(data);
        });

        server.route("POST", "payment/address/existing", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            JsonObject a = find(state(call.shop).book(call.visitor.customer.customer_id), call.param("address_id"));
            if (a == null) return fail("Warning: Payment address required!");
            Checkout c = checkout(call.shop, call.visitor);
            c.paymentAddress = a;
            if ("true".equals(call.param("shipping_address"))) {
                c.shippingAddress = a;
                c.shippingCode = null;
            }
            return ok(address(call.shop, a, false), "Success: Payment address has been set!");
        });

        server.route("POST", "payment/address", true, call -> {
            if (call.visitor.customer == null) return fail(SIGN_IN);
            String refused = refuseAddress(call);
            if (refused != null) return fail(refused);
            JsonObject a = stored(call, call.shop.newId());
            state(call.shop).book(call.visitor.customer.customer_id).add(a);
            Checkout c = checkout(call.shop, call.visitor);
            c.paymentAddress = a;
            if ("true".equals(call.param("shipping_address"))) c.shippingAddress = a;
            return ok(address(call.shop, a, false), "Success: Payment address has been set!");
        });

        server.route("POST", "guest/address", true, call -> {
            if (!call.shop.catalogue.getAsJsonObject("contact").getAsJsonObject("config").get("configCheckoutGuest").getAsBoolean()) {
                return fail("Warning: Please sign in or create an account to check out.");
            }
            String telephone = String.valueOf(call.param("telephone")), email = call.param("email");
            if (!telephone.matches("\\d{10}")) return fail("Telephone must be a 10-digit number!");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("E-Mail Address does not appear to be valid!");
            String refused = refuseAddress(call);
            if (refused != null) return fail(refused);
            Checkout c = checkout(call.shop, call.visitor);
            c.guest = new JsonObject();
            for (String key : new String[]{"firstname", "lastname", "telephone"}) c.guest.addProperty(key, call.param(key));
            c.guest.addProperty("email", email == null ? "" : email);
            c.paymentAddress = stored(call, "0");
            c.shippingAddress = "true".equals(call.param("shipping_address")) ? c.paymentAddress : null;
            c.shippingCode = null;
            return ok(address(call.shop, c.paymentAddress, false), "Success: Guest address has been set!");
        });

        server.route("GET", "shipping/methods", true, call -> {
            Checkout c = checkout(call.shop, call.visitor);
            if (c.shippingAddress == null) return fail("Warning: Shipping address required!");
            return HomeApi.quotes(call, "99", c.shippingAddress.get("postcode").getAsString());
        });

        server.route("POST", "shipping/methods", true, call -> {
            Checkout c = checkout(call.shop, call.visitor);
            if (c.shippingAddress == null) return fail("Warning: Shipping address required!");
            String refused = choose(c, HomeApi.quotes(call, "99", c.shippingAddress.get("postcode").getAsString()),
                    call.param("code"), call.param("delivery_code"));
            if (refused != null) return fail(refused);
            c.comment = call.param("comment");
            return ok(new JsonArray(), "Success: Shipping method has been set!");
        });

        server.route("GET", "payment/methods", true, call -> {
            if (checkout(call.shop, call.visitor).paymentAddress == null) return fail("Warning: Payment address required!");
            JsonObject data = new JsonObject();
            data.add("methods", config(call.shop).get("payment_methods"));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("text_wallet", "Pay with my wallet");
            wallet.addProperty("disable", "true");
            wallet.addProperty("warning", "Wallet payment is not offered for orders yet.");
            wallet.addProperty("info", "");
            data.add("wallet_system", wallet);
            return ok(data);
        });

        server.route("POST", "payment/methods", true, call -> {
            Checkout c = checkout(call.shop, call.visitor);
            if (c.paymentAddress == null) return fail("Warning: Payment address required!");
            if (paymentTitle(call.shop, call.param("code")) == null) return fail("Warning: Payment method required!");
            if (!"1".equals(call.param("agree"))) return fail("Warning: You must agree to the Terms & Conditions!");
            c.payment = call.param("code");
            return ok(new JsonArray(), "Success: Payment method has been set!");
        });

        server.route("POST", "order/confirm", true, call -> {
            Checkout c = checkout(call.shop, call.visitor);
            String refused = refuseOrder(call.shop, call.visitor, c);
            if (refused != null) return fail(refused);
            JsonObject last = state(call.shop).orders.get(c.orderId);
            if (last == null || last.get("status").getAsString().equals("Pending")) c.orderId = call.shop.newId();
            JsonObject o = order(call.shop, call.visitor, c, c.orderId);
            state(call.shop).orders.put(c.orderId, o);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"order_id", "total", "date_added", "telephone", "products", "totals"}) data.add(key, o.get(key));
            data.addProperty("payment", "http://" + call.headers.get("host") + "/pay/" + c.orderId);
            JsonObject session = new JsonObject();
            session.addProperty("order_id", c.orderId);
            session.add("amount", o.getAsJsonArray("totals").get(o.getAsJsonArray("totals").size() - 1).getAsJsonObject().get("value"));
            session.addProperty("currency", "INR");
            session.add("name", o.get("name"));
            data.add("session", session);
            return ok(data);
        });

        server.page("pay", CheckoutApi::page);
    }
}
