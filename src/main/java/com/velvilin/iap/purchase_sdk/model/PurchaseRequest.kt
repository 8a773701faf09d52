/*
 * Pairs a product id with its product type for one purchase.
 */
package com.velvilin.iap.purchase_sdk.model

data class PurchaseRequest(
    val productId: String,
    val productType: ProductType
)
