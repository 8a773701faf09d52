/*
 * Turns a Google Billing Purchase or a Huawei purchase JSON object into a PurchaseInfo. It also
 * picks and persists the device's platform service type, renders a micro price as whole
 * hundredths, and matches anonymous user ids. Because the platform choice is stored in shared
 * preferences, the device probe runs only until a value has been stored.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType;
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType;
import com.velvilin.iap.purchase_sdk.model.ProductType;
import com.velvilin.iap.purchase_sdk.model.ProductTypeKt;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PurchaseUtilsKt {
    public static final boolean isAnonymousUser(String userId) {
        // Requires the literal "$USPAnonymousID:" followed by exactly 32 lowercase hex digits and
        // nothing else. Uppercase hex fails, and a null id makes matcher throw
        // NullPointerException.
        Pattern compile = Pattern.compile("^\\$USPAnonymousID:([a-f0-9]{32})$");
        return compile.matcher(userId).matches();
    }

    public static final PurchaseInfo fromGooglePurchase(Purchase purchase, String userId, ProductType productType, String country, String currency, String price, String priceValue) {
        String developerPayload = purchase.getDeveloperPayload();
        // Google purchases carry an empty app id, the Google platform name and the purchase time
        // as decimal text; the priced fields come from the caller unchanged.
        String appId = "";
        String productId = purchase.getSku();
        String orderId = purchase.getOrderId();
        long purchaseTime = purchase.getPurchaseTime();
        int purchaseState = purchase.getPurchaseState();
        return new PurchaseInfo(purchase.getPurchaseToken(), userId, appId, productId, orderId, String.valueOf(purchaseTime), purchaseState, purchase.isAutoRenewing(), developerPayload, PlatformType.Google.name(), false, 0, ProductTypeKt.toUspServiceType(productType), productType, country, currency, price, null, null, null, priceValue, null, null, null, null, null, null, null);
    }

    /**
     * A stored non-empty value is used without probing.
     */
    public static final PlatformServiceType getPlatformServiceType(Context context, PreferenceStore preferenceStore) {
        String storedType = preferenceStore.getString("KEY_PLATFORM_SERVICE_TYPE");
        // Any stored non-empty name, including UNSUPPORTED, is returned as is. A name that is not
        // an enum constant makes valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(storedType)) {
            if (Objects.equals(preferenceStore.getString("KEY_PLATFORM_SERVICE_TYPE"), PlatformServiceType.GMS.name())) {
                return PlatformServiceType.GMS;
            }
            return PlatformServiceType.valueOf(storedType);
        }
        PlatformServiceType platformServiceType = PlatformServiceType.UNSUPPORTED;
        PlatformServiceChecker platformServiceChecker = PlatformServiceChecker.INSTANCE;
        PlatformServiceType hmsServiceType = PlatformServiceChecker.getHmsServiceType(context);
        PlatformServiceType hms = PlatformServiceType.HMS;
        if (hmsServiceType == hms) {
            platformServiceType = hms;
        }
        // Probed after HMS, so GMS wins when both are usable; the GMS probe may also show its
        // update toast.
        PlatformServiceType gmsServiceType = PlatformServiceChecker.getGmsServiceType(context);
        PlatformServiceType gms = PlatformServiceType.GMS;
        if (gmsServiceType == gms) {
            platformServiceType = gms;
        }
        // Stored even when the result is UNSUPPORTED, so later calls skip probing and keep that
        // result.
        preferenceStore.setString("KEY_PLATFORM_SERVICE_TYPE", platformServiceType.name());
        return platformServiceType;
    }

    public static final String roundPriceMicros(long priceMicros) {
        double amount = (double) priceMicros;
        Double.isNaN(amount);
        // Dividing micros by 10,000 gives hundredths of the unit. For example, 1,990,000 becomes
        // 199, and 15,000 becomes 1.5, which Math.round lifts to 2.
        double scaled = amount / 10000.0d;
        if (!Double.isNaN(scaled)) {
            // Values outside the int range are clamped: above Integer.MAX_VALUE gives
            // "2147483647", and below Integer.MIN_VALUE gives -2147483648.
            if (scaled > 2.147483647E9d) {
                return String.valueOf(Integer.MAX_VALUE);
            }
            double rounded = -2.147483648E9d;
            if (scaled >= -2.147483648E9d) {
                rounded = (double) Math.round(scaled);
            }
            return String.valueOf((int) rounded);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static final PurchaseInfo fromHuaweiJson(JSONObject json, String userId, ProductType productType) {
        try {
            // Each absent key falls back: text to "", purchase time to 0, autoRenewing to false,
            // and price and the optional dates to null. A present value that can't be read as the
            // requested type throws JSONException.
            String productId = json.has("productId") ? json.getString("productId") : "";
            String orderId = json.has("orderId") ? json.getString("orderId") : "";
            long purchaseTime = json.has("purchaseTime") ? json.getLong("purchaseTime") : 0;
            if (json.has("purchaseState")) {
                json.getInt("purchaseState");
            }
            String purchaseToken = json.has("purchaseToken") ? json.getString("purchaseToken") : "";
            boolean autoRenewing = json.has("autoRenewing") ? json.getBoolean("autoRenewing") : false;
            String developerPayload = json.has("developerPayload") ? json.getString("developerPayload") : "";
            String currency = json.has("currency") ? json.getString("currency") : "";
            String country = json.has("country") ? json.getString("country") : "";
            Long price = json.has("price") ? Long.valueOf(json.getLong("price")) : null;
            String priceText = String.valueOf(price);
            String expirationDate = json.has("expirationDate") ? json.getString("expirationDate") : null;
            String lastOrderId = json.has("lastOrderId") ? json.getString("lastOrderId") : null;
            if (json.has("trialFlag")) {
                json.getInt("trialFlag");
            }
            // Decimal text of the price, or null when the JSON has no price.
            String priceValue = price != null ? String.valueOf(price.longValue()) : null;
            // Purchase state is passed as 1 and the app id as "USPAPPID" whatever the JSON holds.
            // renewPrice and graceExpirationTime become decimal text when present.
            return new PurchaseInfo(purchaseToken, userId, "USPAPPID", productId, orderId, String.valueOf(purchaseTime), 1, autoRenewing, developerPayload, PlatformType.Huawei.name(), false, 0, ProductTypeKt.toUspServiceType(productType), productType, country, currency, priceText, expirationDate, lastOrderId, null, priceValue, json.has("renewPrice") ? String.valueOf(json.getLong("renewPrice")) : null, json.has("graceExpirationTime") ? String.valueOf(json.getLong("graceExpirationTime")) : null, null, null, null, null, null);
        } catch (Throwable thrown) {
            // Every failure, including the checked JSONException, propagates as the original
            // throwable even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as a runtime type at the call site and the cast is erased, so the original
        // object is thrown unchanged; the method never returns.
        throw (T) thrown;
    }
}
