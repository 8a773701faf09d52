package com.velvilin.iap.purchase_sdk.data.remote.request

/**
 * Request body listing the purchase tokens held locally for a single platform.
 */
data class PurchaseTokenRequest(
    /**
     * Local purchase token list
     */
    val purchaseTokenList: List<String>,

    /**
     * Purchase platform
     */
    val platform: String
)
