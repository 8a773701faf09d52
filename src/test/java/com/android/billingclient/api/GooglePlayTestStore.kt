package com.android.billingclient.api

/** Test code alone sets the Google store stand-in to paid. */
object GooglePlayTestStore {
    fun reset(paid: Boolean, available: Boolean = true) {
        BillingClient.paid = paid
        BillingClient.available = available
        BillingClient.owned.clear()
    }
}
