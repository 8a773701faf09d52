/*
 * Keeps products in a local source and returns them filtered by product id or purchase type.
 * Saving converts each Product into a ProductEntity and hands the list to the local source. Reads
 * load the whole list and filter it in memory.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.product

import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseListSource
import com.velvilin.iap.purchase_sdk.model.Product

class LocalProductRepository(
    @JvmField val dataSource: PurchaseListSource
) {
    suspend fun saveProducts(products: List<Product>?) {
        // Arguments are positional, so they must stay in ProductEntity's constructor order; a null
        // products list gives null here.
        val productEntities = products?.map { product ->
            ProductEntity(
                product.productId,
                product.uspAppId,
                product.defaultLanguage,
                product.productLocales,
                product.purchaseType,
                product.status,
                product.defaultPrice,
                product.originalPrice,
                product.price,
                product.entitlements,
                product.subsPeriod,
                product.subGroupId,
                product.promotionId,
                product.trialPeriod,
                product.introductoryPeriod,
                product.disDefaultPrice,
                product.disPrice,
                product.promotionalPrice,
                product.gracePeriod,
                product.huaweiPromotionPriority,
                product.googleSyncStatus,
                product.huaweiSyncStatus
            )
        }
        dataSource.localSource.insertAll(productEntities)
    }

    suspend fun getProductsByProductIdList(productIdList: List<String>): List<Product?> {
        // For ids ["a","b"] and loaded ids a, c and a null item, only a is kept, in loaded order.
        return (dataSource.loadPurchases() as List<Product?>).filter { productIdList.contains(it?.productId) }
    }

    suspend fun getProductsByProductType(productType: String): List<Product?> {
        // Null items have a null purchaseType, so they never match the non-null productType.
        return (dataSource.loadPurchases() as List<Product?>).filter { it?.purchaseType == productType }
    }

    suspend fun clearProducts() = dataSource.localSource.clear()
}
