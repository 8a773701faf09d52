package com.velvilin.iap.purchase_sdk.data.remote.response

/**
 * Response body for purchase validation requests.
 * @param [message] Response message describing the result.
 * @param [invalidPurchaseTokens] List of invalid purchase tokens.
 */
data class PurchaseResponse(
    val message: String,
    val invalidPurchaseTokens: List<String>
)
