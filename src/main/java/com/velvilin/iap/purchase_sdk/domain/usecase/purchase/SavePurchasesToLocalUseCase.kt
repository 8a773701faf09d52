/*
 * Turns each PurchaseInfo in an optional list into a BasePurchaseEntity and passes the whole list
 * to insertAll on the receiptDao, which it reaches through the repository's dataSource. It runs as
 * a UseCase on the dispatcher given to the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.data.local.entity.BasePurchaseEntity
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

internal class SavePurchasesToLocalUseCase(
    private val repository: ClearDatabaseUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher) {
    /**
     * The result is whatever insertAll returns, since the expression body ends with the run block.
     */
    override suspend fun execute(parameters: List<PurchaseInfo>?) =
        repository.dataSource.receiptDao.run {
            // If parameters is null, the safe call passes null, not an empty list, so insertAll
            // must accept a nullable list. The arguments are positional and must follow the
            // BasePurchaseEntity constructor order, because swapping two fields of the same type
            // would still compile.
            insertAll(parameters?.map { p ->
                BasePurchaseEntity(
                    p.purchaseToken,
                    p.userId,
                    p.uspAppId,
                    p.productId,
                    p.orderId,
                    p.purchaseTime,
                    p.purchaseStatus,
                    p.autoRenew,
                    p.developerPayload,
                    p.platform,
                    p.sandbox,
                    p.consumed,
                    p.purchaseType,
                    p.country,
                    p.currency,
                    p.price,
                    p.expireTime,
                    p.lastOrderId,
                    p.inTrialPeriod,
                    p.introductoryPrice,
                    p.renewPrice,
                    p.graceExpireTime,
                    p.renewTime,
                    p.discountRenewTime,
                    p.priceChange,
                    p.subGroupId,
                    p.linkedPurchasedToken
                )
            })
        }
}
