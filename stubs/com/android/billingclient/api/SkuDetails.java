/* Stand-in for Google Play Billing (not served here in the 3.0 shape the SDK calls): a local store that sells the
 * products of stubs/backend/catalog.json and answers unpaid. */

package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String currency;
    private final long priceMicros;

    SkuDetails(String sku, String type, String currency, long priceMicros) {
        this.sku = sku;
        this.type = type;
        this.currency = currency;
        this.priceMicros = priceMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return String.format(java.util.Locale.ROOT, "%.2f %s", priceMicros / 1_000_000.0, currency);
    }

    public long getPriceAmountMicros() {
        return priceMicros;
    }

    public String getPriceCurrencyCode() {
        return currency;
    }

    /** The local store offers no introductory prices or trials. */
    public String getIntroductoryPrice() {
        return "";
    }

    public long getIntroductoryPriceAmountMicros() {
        return 0;
    }

    public String getIntroductoryPricePeriod() {
        return "";
    }

    public String getFreeTrialPeriod() {
        return "";
    }
}
