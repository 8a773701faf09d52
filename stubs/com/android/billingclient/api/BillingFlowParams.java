/* Stand-in for Google Play Billing (not served here in the 3.0 shape the SDK calls): a local store that sells the
 * products of stubs/backend/catalog.json and answers unpaid. */

package com.android.billingclient.api;

public final class BillingFlowParams {
    SkuDetails skuDetails;
    String oldSku;
    String oldPurchaseToken;
    int prorationMode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int prorationMode) {
            params.prorationMode = prorationMode;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
