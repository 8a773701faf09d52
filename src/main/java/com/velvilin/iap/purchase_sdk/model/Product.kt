/*
 * Describes a purchasable product with its locales, prices, periods and store-sync fields. The
 * two-argument constructor fills everything else with empty strings, empty PriceInfo values or
 * nulls, and sets the type to CONSUMABLE. Both locale lookups scan productLocales for the first
 * entry whose language matches.
 */
package com.velvilin.iap.purchase_sdk.model

data class Product(
    val productId: String,
    internal val uspAppId: String?,
    val defaultLanguage: String,
    val productLocales: List<ProductLocale>,
    internal val purchaseType: String,
    @Transient
    var productType: ProductType,
    val status: String,
    var defaultPrice: PriceInfo,
    internal var originalPrice: PriceInfo,
    var price: String,
    val entitlements: List<String>?,
    val subsPeriod: String?,
    val subGroupId: String?,
    val promotionId: String?,
    var trialPeriod: String?,
    var introductoryPeriod: String?,
    internal val disDefaultPrice: PriceInfo?,
    @Transient
    internal var disPrice: PriceInfo?,
    @Transient
    var promotionalPrice: String?,
    val gracePeriod: String?,
    val huaweiPromotionPriority: String?,
    internal val googleSyncStatus: String?,
    internal val huaweiSyncStatus: String?,

) {

    /**
     * For example, Product("p1", "inapp") has defaultLanguage "" and no locales, so
     * getDefaultProductLocale returns null.
     */
    constructor(productId: String, purchaseType: String) : this(productId, null, "",
                                                                emptyList(), purchaseType, ProductType.CONSUMABLE, "",
                                                                PriceInfo("", "", ""), PriceInfo("", "", ""), "",
                                                                null, null, null, null, null, null,
                                                                null, null, "", null, null, null, null)

    // Deserialized lists may contain null entries, hence the safe call
    fun getDefaultProductLocale(): ProductLocale? {
        return productLocales.firstOrNull { productLocale -> productLocale?.language == this.defaultLanguage }
    }

    /**
     * The match is exact and case-sensitive. When several locales share a language, the first one
     * wins.
     */
    fun getProductLocaleByLanguage(language: String): ProductLocale? {
        return productLocales.firstOrNull { productLocale -> productLocale?.language == language }
    }

}
