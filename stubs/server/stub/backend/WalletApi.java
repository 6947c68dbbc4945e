/*
 * Backend stand-in (see BackendServer): the wallet: balance, transactions, top-up payment, bank details, payees and transfers.
 * The top-up goes through a payment page (/wallet-pay/TOKEN, a billing service's page): it credits the wallet only when
 * the person follows its success link; it never answers paid by itself.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one wallet State per Shop, which state builds lazily from the catalogue's wallet section
 * on first use. Every route and page reads and changes the same Purse objects, and purse creates
 * an empty one for a customer with no seeded entry. book is the only method that changes a balance
 * after seeding: it adds to prime cash and puts a history line first, so the paged transactions
 * come newest first. A top-up runs in two steps: POST wallet/payment stores a session under a
 * random token, and the wallet-pay page removes that session when either link is followed,
 * crediting the purse only on the success link. Transfers call book twice, once to debit the
 * sender and once to credit the receiver, and bonus cash is never changed after seeding.
 */
public final class WalletApi {

    private WalletApi() {
    }

    /** One customer's wallet. */
    public static final class Purse {
        public double prime, bonus;
        /** Newest first, in the app's WalletHistory shape. */
        public final List<JsonObject> history = new ArrayList<>();
        public final JsonObject bank = new JsonObject();
        /** Payee customers by customer_id. */
        public final Map<String, JsonObject> payees = new LinkedHashMap<>();
        public String modified = today();
    }

    /** The wallet area's state in a Shop: purses by customer_id, top-ups waiting on the payment page by token. */
    public static final class State {
        public final Map<String, Purse> purses = new HashMap<>();
        public final Map<String, JsonObject> payments = new HashMap<>();

        State(Shop shop) {
            JsonObject wallet = shop.catalogue.getAsJsonObject("wallet");
            for (Map.Entry<String, JsonElement> e : wallet.getAsJsonObject("purses").entrySet()) {
                JsonObject start = e.getValue().getAsJsonObject();
                Purse purse = new Purse();
                purse.prime = start.get("prime").getAsDouble();
                purse.bonus = start.get("bonus").getAsDouble();
                for (JsonElement row : start.getAsJsonArray("history")) {
                    JsonArray r = row.getAsJsonArray();
                    purse.history.add(entry(e.getKey(), r.get(0).getAsString(), r.get(1).getAsString(),
                            r.get(2).getAsDouble(), r.get(3).getAsString()));
                }
                if (!purse.history.isEmpty()) purse.modified = purse.history.get(0).get("date_added").getAsString();
                purses.put(e.getKey(), purse);
            }
        }

        Purse purse(Shop.Customer customer) {
            return purses.computeIfAbsent(customer.customer_id, k -> new Purse());
        }
    }

    static State state(Shop shop) {
        return shop.part(State.class, () -> new State(shop));
    }

    static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    static JsonObject entry(String customerId, String date, String description, double amount, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_wallet_history_id", UUID.randomUUID().toString().substring(0, 8));
        o.addProperty("customer_id", customerId);
        o.addProperty("order_id", orderId);
        o.addProperty("description", description);
        o.addProperty("amount", (amount < 0 ? "- " : "+ ") + Shop.money(Math.abs(amount)));
        o.addProperty("operation", amount < 0 ? "debit" : "credit");
        o.addProperty("date_added", date);
        return o;
    }

    /** Adds an amount to the prime cash of a purse, with its history line. */
    static void book(Shop.Customer customer, Purse purse, double amount, String description) {
        purse.prime += amount;
        purse.history.add(0, entry(customer.customer_id, today(), description, amount, "0"));
        purse.modified = today();
    }

    /** Rows [from, from+limit) of a list as a page, or null past its end. */
    static <T> List<T> page(List<T> all, BackendServer.Call call) {
        int limit = Integer.parseInt(call.param("limit"));
        int from = (Integer.parseInt(call.param("page")) - 1) * limit;
        return from >= all.size() && from > 0 ? null : all.subList(from, Math.min(all.size(), from + limit));
    }

    static JsonObject balance(String text, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("balance", Shop.money(value));
        return o;
    }

    static JsonObject payee(Shop.Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "1");
        o.addProperty("payee_id", c.customer_id);
        o.addProperty("name", c.firstname + " " + c.lastname);
        o.addProperty("email", c.email);
        o.addProperty("date_added", today());
        return o;
    }

    /** The customer a confirm/add call names (an e-mail or a telephone), or the failure to answer. */
    static Object payeeFor(BackendServer.Call call, Purse purse) {
        Shop.Customer c = AccountApi.find(call.shop, call.param("payee_email"));
        if (c == null) return fail("No customer has this e-mail or mobile number.");
        if (c == call.visitor.customer) return fail("You cannot add yourself as a payee.");
        if (purse.payees.containsKey(c.customer_id)) return fail("This customer is already in your payee list.");
        return c;
    }

    static void register(BackendServer server) {

        server.route("GET", "wallet", true, call -> {
            Shop.Customer c = call.visitor.customer;
            if (c == null) {
                JsonObject reply = fail("Please login to see your wallet.");
                reply.addProperty("code", 401);
                return reply;
            }
            JsonObject wallet = call.shop.catalogue.getAsJsonObject("wallet");
            Purse purse = state(call.shop).purse(c);
            JsonObject data = new JsonObject();
            data.addProperty("customer_wallet_id", c.customer_id);
            data.addProperty("customer_id", c.customer_id);
            for (String key : new String[]{"bank_name", "bank_account_name", "bank_account_number", "bank_swift_code", "bank_branch_number"}) {
                data.addProperty(key, purse.bank.has(key) ? purse.bank.get(key).getAsString() : "");
            }
            data.addProperty("prime", Shop.money(purse.prime));
            data.addProperty("bonus", Shop.money(purse.bonus));
            for (String key : new String[]{"terms", "prime_desc", "bonus_desc", "recharge_min_limit", "recharge_max_limit"}) {
                data.add(key, wallet.get(key));
            }
            data.addProperty("faqs", "http://" + call.headers.get("host") + "/wallet-faq/");
            data.addProperty("date_added", purse.modified);
            data.addProperty("date_modified", purse.modified);
            data.addProperty("image", Shop.image("wallet.png"));
            JsonArray balance = new JsonArray();
            balance.add(balance("Total balance", purse.prime + purse.bonus));
            balance.add(balance("Prime cash", purse.prime));
            balance.add(balance("Bonus cash", purse.bonus));
            data.add("balance", balance);
            return ok(data);
        });

        server.route("GET", "wallet/transactions", true, call -> {
            List<JsonObject> rows = page(state(call.shop).purse(call.visitor.customer).history, call);
            return rows == null ? fail("No more transactions.") : ok(rows);
        });

        server.route("GET", "wallet/payment", true, call -> ok(call.shop.catalogue.getAsJsonObject("wallet").get("payment_methods")));

        // A top-up: the app opens the returned page (a POST of the session) where the person pays.
        server.route("POST", "wallet/payment", true, call -> {
            JsonObject wallet = call.shop.catalogue.getAsJsonObject("wallet");
            double amount;
            try {
                amount = Double.parseDouble(call.param("amount"));
            } catch (RuntimeException e) {
                return fail("Please enter a valid amount.");
            }
            if (amount < wallet.get("recharge_min_limit").getAsDouble() || amount > wallet.get("recharge_max_limit").getAsDouble()) {
                return fail("You can add between " + Shop.money(wallet.get("recharge_min_limit").getAsDouble())
                        + " and " + Shop.money(wallet.get("recharge_max_limit").getAsDouble()) + " at a time.");
            }
            JsonObject method = null;
            for (JsonElement e : wallet.getAsJsonArray("payment_methods")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(call.param("code"))) method = e.getAsJsonObject();
            }
            if (method == null || !"1".equals(call.param("agree"))) {
                return fail("Please choose a payment method and agree to the payment policy.");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject session = new JsonObject();
            session.addProperty("token", token);
            session.addProperty("customer_id", call.visitor.customer.customer_id);
            session.addProperty("amount", amount);
            session.add("method", method.get("title"));
            session.addProperty("comment", String.valueOf(call.param("comment")));
            state(call.shop).payments.put(token, session);
            JsonObject data = new JsonObject();
            data.addProperty("payment", "http://" + call.headers.get("host") + "/wallet-pay/" + token);
            data.add("session", session);
            return ok(data);
        });

        // The billing service's page: two links back to the app; only the success link credits the wallet.
        server.page("wallet-pay", (shop, path) -> {
            String[] parts = path.split("/");
            JsonObject payment = state(shop).payments.get(parts[2]);
            if (payment == null) {
                return "<html><body><p>This payment is closed.</p></body></html>";
            }
            if (parts.length == 3) {
                String base = "/wallet-pay/" + parts[2] + "/account-wallet-system-";
                return "<html><body><h3>" + payment.get("method").getAsString() + "</h3><p>Pay "
                        + Shop.money(payment.get("amount").getAsDouble()) + " into your wallet</p>"
                        + "<p><a id='success' href='" + base + "success'>Pay</a></p>"
                        + "<p><a id='failure' href='" + base + "failure'>Cancel</a></p></body></html>";
            }
            state(shop).payments.remove(parts[2]);
            if (parts[3].equals("account-wallet-system-success")) {
                Shop.Customer c = shop.customers.get(payment.get("customer_id").getAsString());
                book(c, state(shop).purse(c), payment.get("amount").getAsDouble(), "Added through " + payment.get("method").getAsString());
                return "<html><body><p>Payment received.</p></body></html>";
            }
            return "<html><body><p>Payment cancelled.</p></body></html>";
        });

        server.page("wallet-faq", (shop, path) -> shop.catalogue.getAsJsonObject("wallet").get("faqs").getAsString());

        server.route("POST", "wallet/bank", true, call -> {
            if (call.param("bank_account_number") == null || call.param("bank_account_number").trim().isEmpty()) {
                return fail("Please enter your bank account number.");
            }
            JsonObject bank = state(call.shop).purse(call.visitor.customer).bank;
            for (String key : new String[]{"bank_name", "bank_branch_number", "bank_swift_code", "bank_account_name", "bank_account_number"}) {
                bank.addProperty(key, call.param(key) == null ? "" : call.param(key));
            }
            return ok(new JsonArray(), "Your bank details have been saved.");
        });

        server.route("GET", "wallet/payees", true, call -> {
            List<JsonObject> rows = page(new ArrayList<>(state(call.shop).purse(call.visitor.customer).payees.values()), call);
            return rows == null || rows.isEmpty() ? fail(rows == null ? "No more payees." : "You have not added any payee yet.") : ok(rows);
        });

        server.route("POST", "wallet/payees/confirm", true, call -> {
            Object payee = payeeFor(call, state(call.shop).purse(call.visitor.customer));
            return payee instanceof JsonObject ? (JsonObject) payee : ok(payee((Shop.Customer) payee));
        });

        server.route("POST", "wallet/payees", true, call -> {
            Purse purse = state(call.shop).purse(call.visitor.customer);
            Object payee = payeeFor(call, purse);
            if (payee instanceof JsonObject) return (JsonObject) payee;
            JsonObject row = payee((Shop.Customer) payee);
            purse.payees.put(((Shop.Customer) payee).customer_id, row);
            return ok(row, "The payee has been added.");
        });

        server.route("DELETE", "wallet/payees/{payee_id}", true, call -> {
            JsonObject removed = state(call.shop).purse(call.visitor.customer).payees.remove(call.param("payee_id"));
            return removed == null ? fail("This payee is not in your list.") : ok(null, removed.get("name").getAsString() + " has been removed from your payees.");
        });

        // Sends prime cash to a payee: both balances move.
        server.route("PUT", "wallet/transfer", true, call -> {
            Shop.Customer from = call.visitor.customer;
            Purse purse = state(call.shop).purse(from);
            JsonObject payee = purse.payees.get(call.param("receiver_id"));
            if (!from.password.equals(call.param("password"))) return fail("The password is not correct.");
            if (payee == null) return fail("This customer is not in your payee list.");
            double amount = Double.parseDouble(call.param("payee_amount"));
            if (amount <= 0 || amount > purse.prime) return fail("You do not have enough prime cash for this transfer.");
            Shop.Customer to = call.shop.customers.get(call.param("receiver_id"));
            book(from, purse, -amount, "Sent to " + payee.get("name").getAsString());
            book(to, state(call.shop).purse(to), amount, "Received from " + from.firstname + " " + from.lastname);
            return ok(null, "<b>" + Shop.money(amount) + "</b> sent to " + payee.get("name").getAsString() + ".");
        });
    }
}
