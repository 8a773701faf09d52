package com.velvilin.iap.purchase_sdk.model

data class ProductLocale(
    val language: String,
    val productName: String,
    val productDesc: String,
) {
    /**
     * Equality and the hash use only language. A null or non-ProductLocale argument is not equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProductLocale && this.language == other.language
    }

    override fun hashCode() = language.hashCode()
}
