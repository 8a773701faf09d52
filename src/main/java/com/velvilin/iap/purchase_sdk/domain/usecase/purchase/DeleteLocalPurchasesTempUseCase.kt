/*
 * Hands the given PurchaseInfo list unchanged to savePurchases on the injected
 * SavePurchasesUseCase repository, as a UseCase that returns Unit, and passes the dispatcher on to
 * the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: DeleteLocalPurchasesTempUseCase
 * @Description: 删除临时购买记录UseCase
 */
class DeleteLocalPurchasesTempUseCase(
    private val repository: SavePurchasesUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<PurchaseInfo>, Unit>(coroutineDispatcher) {

    /**
     * Nothing is filtered or transformed before the call.
     */
    override suspend fun execute(input: List<PurchaseInfo>) {
        repository.savePurchases(input)
    }
}
