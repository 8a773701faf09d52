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
) : UseCase<List<PurchaseInfo>?>(coroutineDispatcher) {

    /**
     * Copies each PurchaseInfo into a SubscriptionEntity field by field, so a field added to
     * PurchaseInfo is not stored until it is added to this mapping. An empty list gives an empty
     * insertAll call.
     */
    override suspend fun execute(input: List<PurchaseInfo>?) {
        // A null list is passed on to the DAO as null
        repository.dataSource.subscriptionDao.insertAll(input?.map { purchaseInfo ->
            SubscriptionEntity(
                purchaseToken = purchaseInfo.purchaseToken,
                userId = purchaseInfo.userId,
                uspAppId = purchaseInfo.uspAppId,
                productId = purchaseInfo.productId,
                orderId = purchaseInfo.orderId,
                purchaseTime = purchaseInfo.purchaseTime,
                purchaseStatus = purchaseInfo.purchaseStatus,
                autoRenew = purchaseInfo.autoRenew,
                developerPayload = purchaseInfo.developerPayload,
                platform = purchaseInfo.platform,
                sandbox = purchaseInfo.sandbox,
                consumed = purchaseInfo.consumed,
                purchaseType = purchaseInfo.purchaseType,
                country = purchaseInfo.country,
                currency = purchaseInfo.currency,
                price = purchaseInfo.price,
                expireTime = purchaseInfo.expireTime,
                lastOrderId = purchaseInfo.lastOrderId,
                inTrialPeriod = purchaseInfo.inTrialPeriod,
                introductoryPrice = purchaseInfo.introductoryPrice,
                renewPrice = purchaseInfo.renewPrice,
                graceExpireTime = purchaseInfo.graceExpireTime,
                renewTime = purchaseInfo.renewTime,
                discountRenewTime = purchaseInfo.discountRenewTime,
                priceChange = purchaseInfo.priceChange,
                subGroupId = purchaseInfo.subGroupId,
                linkedPurchasedToken = purchaseInfo.linkedPurchasedToken
            )
        })
    }
}
