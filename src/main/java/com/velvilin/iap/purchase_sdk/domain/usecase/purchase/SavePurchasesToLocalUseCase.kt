package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.data.local.entity.BasePurchaseEntity
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Converts each PurchaseInfo field for field into a BasePurchaseEntity and stores the whole batch
 * through purchaseDao.insertAll. A field added to PurchaseInfo is not stored until it is also
 * copied here.
 */
internal class SavePurchasesToLocalUseCase(
    private val repository: ClearDatabaseUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher) {
    /**
     * Runs on the dispatcher handed to UseCase. The list order is kept in the batch passed to
     * insertAll.
     */
    override suspend fun execute(parameters: List<PurchaseInfo>?) =
        repository.dataSource.purchaseDao.run {
            // A null list is passed to insertAll as null, not as an empty list.
            insertAll(parameters?.map { p ->
                BasePurchaseEntity(
                    purchaseToken = p.purchaseToken,
                    userId = p.userId,
                    uspAppId = p.uspAppId,
                    productId = p.productId,
                    orderId = p.orderId,
                    purchaseTime = p.purchaseTime,
                    purchaseStatus = p.purchaseStatus,
                    autoRenew = p.autoRenew,
                    developerPayload = p.developerPayload,
                    platform = p.platform,
                    sandbox = p.sandbox,
                    consumed = p.consumed,
                    purchaseType = p.purchaseType,
                    country = p.country,
                    currency = p.currency,
                    price = p.price,
                    expireTime = p.expireTime,
                    lastOrderId = p.lastOrderId,
                    inTrialPeriod = p.inTrialPeriod,
                    introductoryPrice = p.introductoryPrice,
                    renewPrice = p.renewPrice,
                    graceExpireTime = p.graceExpireTime,
                    renewTime = p.renewTime,
                    discountRenewTime = p.discountRenewTime,
                    priceChange = p.priceChange,
                    subGroupId = p.subGroupId,
                    linkedPurchasedToken = p.linkedPurchasedToken
                )
            })
        }
}
