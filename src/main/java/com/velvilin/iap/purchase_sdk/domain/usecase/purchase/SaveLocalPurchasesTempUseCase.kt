/*
 * Stores PurchaseInfo records as PurchaseEntity rows through the purchaseDao of the
 * SavePurchasesUseCase repository's dataSource. The whole list is converted in one call to
 * PurchaseEntity.Companion2.fromPurchaseInfos before insertAll.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: SaveLocalPurchasesTempUseCase
 * @Description: 保存临时购买记录UseCase
 */
class SaveLocalPurchasesTempUseCase(
    private val repository: SavePurchasesUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<PurchaseInfo>, Unit>(coroutineDispatcher) {

    /**
     * The conversion finishes for the whole list before insertAll is called.
     */
    override suspend fun execute(input: List<PurchaseInfo>) {
        repository.dataSource.purchaseDao.insertAll(PurchaseEntity.Companion2.fromPurchaseInfos(input))
    }
}
