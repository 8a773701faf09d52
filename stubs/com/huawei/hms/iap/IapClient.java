/* Stand-in for Huawei HMS In-App Purchases (not served here): a local store that sells the products of
 * stubs/backend/catalog.json and answers unpaid. */

package com.huawei.hms.iap;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.Catalog;

/**
 * Acts as an in-memory store over the Catalog. Every client shares the static owned list, so a
 * purchase made through one instance is seen and consumed through any other. Unlike HMS,
 * createPurchaseIntent decides the outcome at once and packs it into an Intent in the returned
 * status, and the purchase data carries no signature.
 */
public class IapClient {
    /** The purchase data of what the store's user owns; it stays empty unless test code pays. */
    static final List<JsonObject> owned = new ArrayList<>();
    /** Set only by test code: a purchase screen then ends in a purchase instead of without payment. */
    static boolean paid;

    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;
        public static final int IN_APP_SUBSCRIPTION = 2;
    }

    private static <T> Task<T> failed(int statusCode) {
        return Task.failed(new IapApiException(new Status(statusCode, null)));
    }

    private static JsonObject ownedPurchase(String productId, String token) {
        for (JsonObject purchase : owned) {
            if (purchase.get("productId").getAsString().equals(productId) || purchase.get("purchaseToken").getAsString().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // This check always succeeds here, whereas HMS fails it when no account is signed in.
        return Task.succeeded(new IsEnvReadyResult(new Status(0, null)));
    }

    /** The intent of the store's purchase screen carries the screen's outcome back. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        JsonObject product = Catalog.find(req.getProductId());
        if (product == null) {
            return failed(60003);
        }
        Intent screen = new Intent("com.huawei.hms.iap.PURCHASE");
        if (ownedPurchase(req.getProductId(), null) != null) {
            screen.putExtra("returnCode", 60051).putExtra("errMsg", "The product is already owned");
        } else if (paid) {
            JsonObject data = new JsonObject();
            data.addProperty("productId", req.getProductId());
            data.addProperty("orderId", UUID.randomUUID().toString());
            data.addProperty("purchaseTime", System.currentTimeMillis());
            data.addProperty("purchaseToken", UUID.randomUUID().toString());
            data.addProperty("purchaseState", 0);
            data.addProperty("kind", req.getPriceType());
            data.addProperty("developerPayload", req.getDeveloperPayload());
            data.addProperty("currency", Catalog.currency(product));
            data.addProperty("price", Catalog.priceMicros(product) / 10_000);
            owned.add(data);
            screen.putExtra("returnCode", 0).putExtra("inAppPurchaseData", data.toString());
        } else {
            screen.putExtra("returnCode", 60000).putExtra("errMsg", "The purchase ended without payment");
        }
        return Task.succeeded(new PurchaseIntentResult(new Status(0, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(intent.getIntExtra("returnCode", -1), intent.getStringExtra("inAppPurchaseData"),
                intent.getStringExtra("errMsg"));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        JsonObject purchase = ownedPurchase(null, req.getPurchaseToken());
        if (purchase == null) {
            return failed(60052);
        }
        owned.remove(purchase);
        return Task.succeeded(new ConsumeOwnedPurchaseResult(new Status(0, null)));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> infos = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            JsonObject product = Catalog.find(productId);
            if (product != null && Integer.parseInt(Catalog.purchaseType(product)) == req.getPriceType()) {
                infos.add(new ProductInfo(productId, Catalog.currency(product), Catalog.priceMicros(product)));
            }
        }
        return Task.succeeded(new ProductInfoResult(infos));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        for (JsonObject purchase : owned) {
            if (purchase.get("kind").getAsInt() == req.getPriceType()) {
                data.add(purchase.toString());
            }
        }
        return Task.succeeded(new OwnedPurchasesResult(data));
    }
}
