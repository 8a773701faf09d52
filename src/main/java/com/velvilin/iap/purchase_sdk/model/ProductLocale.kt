package com.velvilin.iap.purchase_sdk.model

data class ProductLocale(
    val language: String,
    val productName: String,
    val productDesc: String,
) {
    /**
     * Equality compares only language. A null or non-ProductLocale argument throws instead of
     * returning false.
     */
    override fun equals(other: Any?): Boolean {
        return this.language == (other as ProductLocale).language
    }
}
