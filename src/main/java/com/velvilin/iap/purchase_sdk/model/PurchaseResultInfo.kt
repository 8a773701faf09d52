/*
 * Bundles an optional list of purchases with the overall purchase state.
 */
package com.velvilin.iap.purchase_sdk.model

data class PurchaseResultInfo(
    val purchaseInfo: List<PurchaseInfo>?,
    val purchaseState: PurchaseState
)
