/*
 * Calls clearAll on the injected ClearDatabaseUseCase repository as a UseCase with Unit input and
 * Unit result, and passes the dispatcher through to the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: DeleteLocalPurchasesUseCase
 * @Description: 删除本地购买记录UseCase
 */
class DeleteLocalPurchasesUseCase(
    private val repository: ClearDatabaseUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(input: Unit) {
        repository.clearAll()
    }
}
