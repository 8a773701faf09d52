/*
 * Converts PurchaseInfo records into SubscriptionEntity rows and writes them through the orderDao
 * of the ClearCacheUseCase repository's dataSource. The caller supplies an optional list, and
 * execute maps it and hands the result straight to insertAll, so it uses no method of the
 * repository itself.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.data.local.entity.SubscriptionEntity
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: SaveLocalPurchaseHistoryUseCase
 * @Description: 保存本地购买历史UseCase
 */
class SaveLocalPurchaseHistoryUseCase(
    private val repository: ClearCacheUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher) {

    /**
     * Each PurchaseInfo becomes one SubscriptionEntity built from 27 positional arguments, so
     * their order must follow the entity constructor: any two adjacent fields that share a type
     * would be stored in each other's columns if swapped, without a compile error. An empty list
     * maps to an empty list and is still passed to insertAll.
     */
    override suspend fun execute(input: List<PurchaseInfo>?) {
        // A null list is passed on to the DAO as null
        repository.dataSource.orderDao.insertAll(input?.map { purchaseInfo ->
            SubscriptionEntity(
                purchaseInfo.purchaseToken,
                purchaseInfo.userId,
                purchaseInfo.uspAppId,
                purchaseInfo.productId,
                purchaseInfo.orderId,
                purchaseInfo.purchaseTime,
                purchaseInfo.purchaseStatus,
                purchaseInfo.autoRenew,
                purchaseInfo.developerPayload,
                purchaseInfo.platform,
                purchaseInfo.sandbox,
                purchaseInfo.consumed,
                purchaseInfo.purchaseType,
                purchaseInfo.country,
                purchaseInfo.currency,
                purchaseInfo.price,
                purchaseInfo.expireTime,
                purchaseInfo.lastOrderId,
                purchaseInfo.inTrialPeriod,
                purchaseInfo.introductoryPrice,
                purchaseInfo.renewPrice,
                purchaseInfo.graceExpireTime,
                purchaseInfo.renewTime,
                purchaseInfo.discountRenewTime,
                purchaseInfo.priceChange,
                purchaseInfo.subGroupId,
                purchaseInfo.linkedPurchasedToken
            )
        })
    }
}
