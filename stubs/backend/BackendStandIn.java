/* Stand-in for the purchase SDK's backend (not available here): an HTTP server on this machine that answers the 13
 * endpoints the SDK calls, in the SDK's {"data", "result"} envelope, from the request's headers and body and its own
 * state: the product catalogue of catalog.json, the purchases it was sent, their consumed and unsubscribed flags, user
 * relations and sandbox users (none unless a test adds one). Tests and the start command run it in-process and point
 * the SDK at it with the system property purchase_sdk.baseUrl. */

package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendStandIn {
    private static final String OK = "000000";
    private static final String INVALID_PRODUCT = "1002";

    private final HttpServer server;
    private final Map<String, JsonObject> purchases = new LinkedHashMap<>();
    private final List<JsonObject> relations = new ArrayList<>();
    private final Set<String> sandboxUsers = new HashSet<>();

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of this machine and points the SDK at it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty("purchase_sdk.baseUrl", backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the user a sandbox tester, whose purchases go through the sandbox screen. */
    public synchronized void addSandboxUser(String userId) {
        sandboxUsers.add(userId);
    }

    /** The purchases the backend holds, as it would send them. */
    public synchronized List<JsonObject> purchases() {
        return new ArrayList<>(purchases.values());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String user = exchange.getRequestHeaders().getFirst("UserId");
        JsonElement body = "GET".equals(method) ? JsonNull.INSTANCE
                : new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        if (exchange.getRequestHeaders().getFirst("ApiKey") == null) {
            respond(exchange, 401, JsonNull.INSTANCE, "401", "Missing ApiKey");
            return;
        }
        String route = method + " " + path;
        if (route.equals("GET api/app/sandboxuser/check")) {
            respond(exchange, 200, new Gson().toJsonTree(sandboxUsers.contains(user)), OK, "success");
        } else if (route.equals("GET api/iap/products")) {
            respond(exchange, 200, products(null, null), OK, "success");
        } else if (route.equals("POST api/iap/products")) {
            Set<String> ids = strings(body);
            respond(exchange, 200, products(ids, null), OK, "success");
        } else if (path.startsWith("api/iap/products/type/") && "GET".equals(method)) {
            respond(exchange, 200, products(null, path.substring("api/iap/products/type/".length())), OK, "success");
        } else if (route.equals("GET api/iap/purchases/entitlements")) {
            JsonArray entitlements = new JsonArray();
            for (JsonObject purchase : owned(user)) {
                JsonObject product = Catalog.find(purchase.get("productId").getAsString());
                if (product != null && product.has("entitlements")) {
                    entitlements.addAll(product.getAsJsonArray("entitlements"));
                }
            }
            respond(exchange, 200, entitlements, OK, "success");
        } else if (route.equals("GET api/iap/purchases/querypurchases")) {
            respond(exchange, 200, array(owned(user)), OK, "success");
        } else if (route.equals("GET api/iap/purchases")) {
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject purchase : purchases.values()) {
                if (purchase.get("userId").getAsString().equals(user)) {
                    history.add(purchase);
                }
            }
            respond(exchange, 200, array(history), OK, "success");
        } else if (route.equals("POST api/iap/purchases")) {
            receivePurchases(exchange, body.getAsJsonArray());
        } else if (route.equals("POST api/iap/purchases/consume")) {
            boolean all = true;
            for (String token : strings(body)) {
                JsonObject purchase = purchases.get(token);
                all &= purchase != null;
                if (purchase != null) {
                    purchase.addProperty("consumed", 1);
                }
            }
            respond(exchange, 200, new Gson().toJsonTree(all), all ? OK : INVALID_PRODUCT, all ? "success" : "Unknown purchase token");
        } else if (route.equals("POST api/iap/purchases/unsubscribe")) {
            String query = exchange.getRequestURI().getRawQuery();
            String token = query == null ? "" : URLDecoder.decode(query.replace("purchaseToken=", ""), "UTF-8");
            JsonObject purchase = purchases.get(token);
            if (purchase != null) {
                purchase.addProperty("autoRenew", false);
            }
            respond(exchange, 200, new Gson().toJsonTree(purchase != null), OK, "success");
        } else if (route.equals("POST api/iap/purchases/user/find")) {
            JsonObject request = body.getAsJsonObject();
            Set<String> tokens = strings(request.get("purchaseTokenList"));
            JsonArray users = new JsonArray();
            for (JsonObject purchase : purchases.values()) {
                String owner = purchase.get("userId").getAsString();
                if (tokens.contains(purchase.get("purchaseToken").getAsString())
                        && purchase.get("platform").getAsString().equals(request.get("platform").getAsString())
                        && !users.contains(new Gson().toJsonTree(owner))) {
                    users.add(owner);
                }
            }
            respond(exchange, 200, users, OK, "success");
        } else if (route.equals("POST api/user/createRelation")) {
            JsonObject relation = body.getAsJsonObject();
            relations.add(relation);
            respond(exchange, 200, relation, OK, "success");
        } else if (route.equals("DELETE api/user/deleteRelation")) {
            boolean removed = relations.remove(body.getAsJsonObject());
            respond(exchange, 200, new Gson().toJsonTree(removed), OK, "success");
        } else {
            respond(exchange, 404, JsonNull.INSTANCE, "404", "No such endpoint: " + route);
        }
    }

    /** Stores purchases of catalogue products; a token another user already holds, or an unknown product, is invalid. */
    private void receivePurchases(HttpExchange exchange, JsonArray sent) throws IOException {
        JsonArray invalid = new JsonArray();
        for (JsonElement element : sent) {
            JsonObject purchase = element.getAsJsonObject();
            String token = purchase.get("purchaseToken").getAsString();
            JsonObject known = purchases.get(token);
            boolean otherOwner = known != null && !known.get("userId").equals(purchase.get("userId"));
            if (Catalog.find(purchase.get("productId").getAsString()) == null || otherOwner) {
                invalid.add(token);
            } else {
                purchases.put(token, purchase);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", (sent.size() - invalid.size()) + " purchases stored");
        data.add("invalidPurchaseTokens", invalid);
        respond(exchange, 200, data, OK, "success");
    }

    /** The user's purchases that are not consumed. */
    private List<JsonObject> owned(String user) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject purchase : purchases.values()) {
            if (purchase.get("userId").getAsString().equals(user) && purchase.get("consumed").getAsInt() == 0) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    private static JsonArray products(Set<String> ids, String purchaseType) {
        JsonArray products = new JsonArray();
        for (JsonObject product : Catalog.products()) {
            if ((ids == null || ids.contains(product.get("productId").getAsString()))
                    && (purchaseType == null || purchaseType.equals(Catalog.purchaseType(product)))) {
                products.add(product);
            }
        }
        return products;
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> strings = new HashSet<>();
        array.getAsJsonArray().forEach(element -> strings.add(element.getAsString()));
        return strings;
    }

    private static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    private static void respond(HttpExchange exchange, int status, JsonElement data, String code, String msg) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.add("result", result);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
