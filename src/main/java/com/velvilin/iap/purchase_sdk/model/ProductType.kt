package com.velvilin.iap.purchase_sdk.model

/** The kind of a product: bought once and used up, bought once and kept, or renewed. */
enum class ProductType {
    CONSUMABLE,
    NONCONSUMABLE,
    SUBSCRIPTION
}
