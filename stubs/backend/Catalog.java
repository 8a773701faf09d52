/* Part of the stand-ins (stubs/): reads the product catalogue, stubs/backend/catalog.json, that the backend stand-in
 * serves and the store stand-ins sell. */

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Catalog {
    private Catalog() {
    }

    /** The catalogue's products, as the backend sends them; the file is read once. */
    private static final List<JsonObject> PRODUCTS = read();

    private static List<JsonObject> read() {
        try (InputStreamReader reader = new InputStreamReader(
                Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
            List<JsonObject> products = new ArrayList<>();
            array.forEach(element -> products.add(element.getAsJsonObject()));
            return Collections.unmodifiableList(products);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<JsonObject> products() {
        return PRODUCTS;
    }

    /** The catalogue entry with this id, or null. */
    public static JsonObject find(String productId) {
        for (JsonObject product : products()) {
            if (product.get("productId").getAsString().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /** "0" consumable, "1" non-consumable, "2" subscription, as the backend writes purchaseType. */
    public static String purchaseType(JsonObject product) {
        return product.get("purchaseType").getAsString();
    }

    public static String currency(JsonObject product) {
        return product.getAsJsonObject("defaultPrice").get("currency").getAsString();
    }

    public static long priceMicros(JsonObject product) {
        return Math.round(Double.parseDouble(product.getAsJsonObject("defaultPrice").get("price").getAsString()) * 1_000_000);
    }
}
