package com.android.billingclient.api

/** Test code alone sets the Google store stand-in to paid. */
object GooglePlayTestStore {
    fun reset(paid: Boolean) {
        BillingClient.paid = paid
        BillingClient.owned.clear()
    }
}
