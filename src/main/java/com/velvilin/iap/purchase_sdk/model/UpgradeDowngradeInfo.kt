package com.velvilin.iap.purchase_sdk.model

/** The subscription a purchase replaces, and how the price of the change is prorated. */
data class UpgradeDowngradeInfo(
    val oldProductId: String,
    val oldPurchaseToken: String,
    val prorationMode: Int
)
