/* Stand-in for Google Play Billing (not served here in the 3.0 shape the SDK calls): a local store that sells the
 * products of stubs/backend/catalog.json and answers unpaid. */

package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
