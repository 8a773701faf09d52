/* Stand-in for Huawei HMS In-App Purchases (not served here): a local store that sells the products of
 * stubs/backend/catalog.json and answers unpaid. */

package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String currency;
    private final long microsPrice;

    public ProductInfo(String productId, String currency, long microsPrice) {
        this.productId = productId;
        this.currency = currency;
        this.microsPrice = microsPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return String.format(java.util.Locale.ROOT, "%.2f %s", microsPrice / 1_000_000.0, currency);
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getCurrency() {
        return currency;
    }

    /** The local store offers no special subscription prices or trials. */
    public String getSubSpecialPeriod() {
        return null;
    }

    public String getSubSpecialPrice() {
        return null;
    }

    public long getSubSpecialPriceMicros() {
        return 0;
    }

    public String getSubFreeTrialPeriod() {
        return null;
    }
}
