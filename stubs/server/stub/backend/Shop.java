/*
 * State of the backend stand-in (see BackendServer): the catalogue read from catalogue.json, and
 * the visitors, sessions and customers that calls create. Everything is in memory.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

public final class Shop {

    public final JsonObject catalogue = load("/catalogue.json");
    public final Map<String, Visitor> visitors = new HashMap<>();
    /** Live API sessions: token to visitor. */
    public final Map<String, Visitor> sessions = new HashMap<>();
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final List<JsonObject> enquiries = new ArrayList<>();

    /** What the app-version call answers; with no version it fails. */
    public String version = "1.0";
    public String previous = "0.9";

    private int nextId = 100;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    /** A browser-style session (PHPSESSID): the cart of a guest, or the signed-in customer. */
    public static final class Visitor {
        public final String id;
        public Customer customer;
        public final List<CartLine> guestCart = new ArrayList<>();

        Visitor(String id) {
            this.id = id;
        }

        public List<CartLine> cart() {
            return customer != null ? customer.cart : guestCart;
        }
    }

    public static final class Customer {
        public String customer_id, firstname, lastname, email, telephone, password;
        /** "1" when subscribed to the newsletter (profile edit). */
        public String newsletter = "0";
        public final Map<String, String> custom_field = new LinkedHashMap<>();
        public final List<CartLine> cart = new ArrayList<>();
        public final Set<String> wishlist = new LinkedHashSet<>();
        /** True for the catalogue's own customers, who start with its past_orders; sign-up makes none. */
        public boolean pastOrders;
    }

    public static final class CartLine {
        public String cart_id, product_id;
        public int quantity;
        public JsonObject option;
    }

    public Shop() {
        Customer demo = new Customer();
        demo.customer_id = "1";
        demo.firstname = "Asha";
        demo.lastname = "Patil";
        demo.email = "asha@example.com";
        demo.telephone = "9876543210";
        demo.password = "secret1";
        customers.put(demo.customer_id, demo);
        // The customers the demo customer can send money to.
        for (JsonElement e : catalogue.getAsJsonObject("wallet").getAsJsonArray("customers")) {
            Customer c = BackendServer.GSON.fromJson(e, Customer.class);
            customers.put(c.customer_id, c);
        }
        for (Customer c : customers.values()) c.pastOrders = true;
    }

    /** The state that one area of the API keeps (its own class), made on first use. */
    public <T> T part(Class<T> type, Supplier<T> make) {
        return type.cast(parts.computeIfAbsent(type, k -> make.get()));
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public String newSession(Visitor visitor) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, visitor);
        return token;
    }

    public boolean hasSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** Ends every API session, as the shop does when they time out. */
    public void expireSessions() {
        sessions.clear();
    }

    /********************************************************************************************
     * Catalogue
     ********************************************************************************************/

    public List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("products")) list.add(e.getAsJsonObject());
        return list;
    }

    public JsonObject product(String productId) {
        for (JsonObject p : products()) {
            if (p.get("product_id").getAsString().equals(productId)) return p;
        }
        return null;
    }

    public static String image(String name) {
        return "http://127.0.0.1:" + BackendServer.PORT + "/image/" + name;
    }

    /**
     * A product as every list of the app reads it, with this visitor's cart and wishlist state. Its
     * tax text and quality badge ("1" or "2") come from the catalogue when it has them, and so do
     * its packs ("discounts": weight, unit, quantity, price and special).
     */
    public JsonObject listProduct(JsonObject p, Visitor visitor) {
        String id = p.get("product_id").getAsString();
        String tax = p.has("tax") ? p.get("tax").getAsString() : "false";
        JsonObject o = new JsonObject();
        o.addProperty("product_id", id);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("image", image("product-" + id + ".png"));
        prices(o, p, tax);
        o.addProperty("stock", p.get("stock").getAsInt() > 0 ? "true" : "Out Of Stock");
        o.addProperty("dff_cleaned", p.has("dff_cleaned") ? p.get("dff_cleaned").getAsString() : "0");
        o.addProperty("rating", p.get("rating").getAsString());
        CartLine line = null;
        for (CartLine l : visitor.cart()) {
            if (l.product_id.equals(id)) line = l;
        }
        o.addProperty("quantity", line == null ? "0" : String.valueOf(line.quantity));
        o.addProperty("cart_id", line == null ? "0" : line.cart_id);
        o.addProperty("wishlist", String.valueOf(visitor.customer != null && visitor.customer.wishlist.contains(id)));
        o.addProperty("weight", p.get("weight").getAsString());
        o.addProperty("unit", p.get("unit").getAsString());
        JsonArray discounts = new JsonArray();
        if (p.has("discounts")) {
            for (JsonElement e : p.getAsJsonArray("discounts")) {
                JsonObject pack = e.getAsJsonObject(), d = new JsonObject();
                for (String key : new String[]{"weight", "unit", "quantity"}) d.add(key, pack.get(key));
                prices(d, pack, tax);
                discounts.add(d);
            }
        }
        o.add("discounts", discounts);
        return o;
    }

    /** Price, special, tax, save and offer of a product or one of its packs, "false" where there is none. */
    private static void prices(JsonObject o, JsonObject from, String tax) {
        String special = from.get("special").getAsString();
        double price = Double.parseDouble(from.get("price").getAsString());
        o.addProperty("price", money(price));
        o.addProperty("special", special.equals("false") ? "false" : money(Double.parseDouble(special)));
        o.addProperty("tax", tax);
        o.addProperty("save", special.equals("false") ? "false" : money(price - Double.parseDouble(special)));
        o.addProperty("offer", special.equals("false") ? "" :
                Math.round(100 * (price - Double.parseDouble(special)) / price) + "% off");
    }

    public static String money(double value) {
        return String.format(java.util.Locale.US, "₹%.2f", value);
    }

    /********************************************************************************************
     * Files
     ********************************************************************************************/

    static JsonObject load(String resource) {
        try (InputStream in = Shop.class.getResourceAsStream(resource)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain placeholder picture for every catalogue image: one solid square. */
    static byte[] placeholderImage() throws IOException {
        try (InputStream in = Shop.class.getResourceAsStream("/placeholder.png")) {
            return in.readAllBytes();
        }
    }
}
