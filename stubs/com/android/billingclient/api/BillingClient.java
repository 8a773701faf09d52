/* Stand-in for Google Play Billing (not served here in the 3.0 shape the SDK calls): a local store that sells the
 * products of stubs/backend/catalog.json and answers unpaid. */

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.Catalog;

public final class BillingClient {
    /** What the store's user owns; it stays empty unless test code pays. */
    static final List<Purchase> owned = new ArrayList<>();
    /** Set only by test code: a billing flow then ends in a purchase instead of without payment. */
    static boolean paid;
    /** Whether the device's store answers; tests may turn it off. */
    static boolean available = true;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds a client even when no listener was set or enablePendingPurchases() was never
         * called, unlike Play Billing, whose build() throws in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static String skuType(JsonObject product) {
        return "2".equals(Catalog.purchaseType(product)) ? SkuType.SUBS : SkuType.INAPP;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = available;
        stateListener.onBillingSetupFinished(result(available ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (skuType(Catalog.find(purchase.getSku())).equals(type)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            JsonObject product = Catalog.find(sku);
            if (product != null && skuType(product).equals(params.type)) {
                details.add(new SkuDetails(sku, params.type, Catalog.currency(product), Catalog.priceMicros(product)));
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    private Purchase ownedPurchase(String sku, String token) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * Decides the outcome and passes it to the PurchasesUpdatedListener before returning it,
     * unlike Play Billing. There the call returns once the purchase screen is launched, and the
     * outcome reaches the listener later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        BillingResult flowResult;
        List<Purchase> bought = null;
        if (Catalog.find(sku) == null) {
            flowResult = result(BillingResponseCode.ITEM_UNAVAILABLE, "No such product: " + sku);
        } else if (ownedPurchase(sku, null) != null) {
            flowResult = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Already owned: " + sku);
        } else if (!paid) {
            flowResult = result(BillingResponseCode.USER_CANCELED, "The purchase ended without payment");
        } else {
            Purchase purchase = new Purchase(sku, "GPA." + UUID.randomUUID(), UUID.randomUUID().toString(),
                    System.currentTimeMillis(), SkuType.SUBS.equals(params.skuDetails.getType()));
            owned.add(purchase);
            bought = new ArrayList<>();
            bought.add(purchase);
            flowResult = result(BillingResponseCode.OK, "");
        }
        listener.onPurchasesUpdated(flowResult, bought);
        return flowResult;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = ownedPurchase(null, params.purchaseToken);
        if (purchase != null) {
            owned.remove(purchase);
        }
        responseListener.onConsumeResponse(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean isOwned = ownedPurchase(null, params.purchaseToken) != null;
        responseListener.onAcknowledgePurchaseResponse(result(isOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""));
    }

    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  PriceChangeConfirmationListener confirmationListener) {
        boolean isOwned = ownedPurchase(params.skuDetails.getSku(), null) != null;
        confirmationListener.onPriceChangeConfirmationResult(result(isOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""));
    }
}
