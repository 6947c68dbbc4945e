/*
 * Stand-in for the shop's own HTTP API, which can't be had here: a plain server on loopback, on
 * the JDK's HTTP server, holding its state in memory (Shop) and computing each answer from the
 * request and that state, in the envelope the app's response classes read:
 * {"status":..,"data":..,"message":..,"error":{"error_message":..}}.
 * The app finds it through the string resource base_url. Tests and the start run it in-process;
 * the README says how to run it alone.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final int PORT = 8089;
    static final String API = "/api/";
    static final Gson GSON = new Gson();

    private static BackendServer running;

    public volatile Shop shop = new Shop();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** How many calls have been answered since the start. */
    public final AtomicInteger answered = new AtomicInteger();
    /** While true every call is dropped unanswered, as when the shop can't be reached (tests set it). */
    public volatile boolean unreachable;

    /** Answers one call: returns the whole reply body. */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsSession;
        final Handler handler;

        Route(String method, String path, boolean needsSession, Handler handler) {
            this.method = method;
            this.needsSession = needsSession;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        public Shop shop;
        /** The browser-style session (PHPSESSID cookie): cart, wishlist and signed-in customer. */
        public Shop.Visitor visitor;

        Call(String method) {
            this.method = method;
        }

        public String param(String name) {
            if (path.containsKey(name)) return path.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        CoreApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        ProductApi.register(this);
        CheckoutApi.register(this);
        OrdersApi.register(this);
        WalletApi.register(this);
        http.start();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(PORT);
            } catch (IOException e) {
                // Each Robolectric sandbox loads its own copy of this class: test classes of one run
                // must share one sandbox configuration (e.g. no @GraphicsMode(NATIVE) among them).
                throw new IllegalStateException("port " + PORT + " is taken", e);
            }
        }
        return running;
    }

    /** Forgets every call so far: a new shop from the catalogue. */
    public void reset() {
        synchronized (this) {
            shop = new Shop();
            unreachable = false;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + API);
    }

    /** Answers a plain HTML page outside the API (e.g. a payment page): the whole path, from the state. */
    public interface Page {
        String html(Shop shop, String path) throws Exception;
    }

    private final Map<String, Page> pages = new HashMap<>();

    /** Serves the HTML pages whose path starts with /prefix/ (GET or POST). */
    public void page(String prefix, Page page) {
        pages.put("/" + prefix + "/", page);
    }

    /** path is below /api/, e.g. "cart/{cart_id}"; a call without a live session gets the expiry reply. */
    public void route(String method, String path, boolean needsSession, Handler handler) {
        routes.add(new Route(method, API + path, needsSession, handler));
    }

    /********************************************************************************************
     * Replies
     ********************************************************************************************/

    public static JsonObject ok(Object data) {
        return ok(data, "");
    }

    public static JsonObject ok(Object data, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", GSON.toJsonTree(data));
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject fail(String message) {
        return fail(message, null);
    }

    public static JsonObject fail(String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        if (data != null) reply.add("data", GSON.toJsonTree(data));
        reply.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("error_message", message);
        error.addProperty("error_description", message);
        reply.add("error", error);
        return reply;
    }

    static JsonObject expired() {
        JsonObject data = new JsonObject();
        data.addProperty("expired", "1");
        return fail("Session expired", data);
    }

    /********************************************************************************************
     * Serving
     ********************************************************************************************/

    private void serve(HttpExchange exchange) throws IOException {
        if (unreachable) {
            exchange.close();
            return;
        }
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            String uriPath = exchange.getRequestURI().getPath();
            Page page = pages.get(uriPath.replaceFirst("^(/[^/]+/).*", "$1"));
            if (uriPath.startsWith("/image/")) {
                out = Shop.placeholderImage();
                type = "image/png";
            } else if (page != null) {
                synchronized (this) {
                    out = page.html(shop, uriPath).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else {
                out = answer(exchange, uriPath).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            code = 500;
            out = fail("Server error: " + t).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        answered.incrementAndGet();
    }

    private JsonObject answer(HttpExchange exchange, String uriPath) throws Exception {
        Call call = new Call(exchange.getRequestMethod());
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!text.isEmpty()) {
            JsonElement parsed = new JsonParser().parse(text);
            if (parsed.isJsonObject()) call.body = parsed.getAsJsonObject();
        }

        synchronized (this) {
            call.shop = shop;
            call.visitor = visitor(exchange, call);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(uriPath);
                if (route.method.equals(call.method) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    if (route.needsSession && !call.shop.hasSession(call.headers.get("x-session-id"))) {
                        return expired();
                    }
                    return route.handler.handle(call);
                }
            }
        }
        return fail("Unknown call " + call.method + " " + uriPath);
    }

    /** Finds the visitor of the PHPSESSID cookie; a new visitor gets a Set-Cookie. */
    private Shop.Visitor visitor(HttpExchange exchange, Call call) {
        String cookie = call.headers.get("cookie");
        String id = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID")) id = kv[1];
            }
        }
        Shop.Visitor visitor = id == null ? null : shop.visitors.get(id);
        if (visitor == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            visitor = new Shop.Visitor(id);
            shop.visitors.put(id, visitor);
            exchange.getResponseHeaders().set("Set-Cookie", "PHPSESSID=" + id + "; path=/");
        }
        return visitor;
    }
}
