/*
 * Wraps a single call to clear on the injected ClearCacheUseCase repository as a UseCase taking
 * Unit and returning Unit, and passes the dispatcher on to the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: DeleteLocalPurchaseHistoryUseCase
 * @Description: 删除本地购买历史UseCase
 */
class DeleteLocalPurchaseHistoryUseCase(
    private val repository: ClearCacheUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(input: Unit) {
        repository.clear()
    }
}
