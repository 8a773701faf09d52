/*
 * Single shared listener for the billing library's price-change confirmation result, which it
 * receives and discards.
 */
package com.velvilin.iap.purchase_sdk

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeConfirmationListener

internal object PriceChangeConfirmationCallback : PriceChangeConfirmationListener {
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult) {
    }
}
