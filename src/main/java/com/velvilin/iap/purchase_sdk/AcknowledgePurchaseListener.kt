/*
 * Logs the outcome of a billing acknowledge request: a nonzero response code logs the library's
 * debug message, and zero logs success; nothing is retried or passed on.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

object AcknowledgePurchaseListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode != 0) {
            Log.d("PurchaseClient", "acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
        } else {
            Log.d("PurchaseClient", "Acknowledged the purchase successful")
        }
    }
}
