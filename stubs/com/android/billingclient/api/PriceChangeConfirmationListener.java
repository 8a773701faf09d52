/* Stand-in for Google Play Billing (not served here in the 3.0 shape the SDK calls): a local store that sells the
 * products of stubs/backend/catalog.json and answers unpaid. */

package com.android.billingclient.api;

public interface PriceChangeConfirmationListener {
    void onPriceChangeConfirmationResult(BillingResult billingResult);
}
