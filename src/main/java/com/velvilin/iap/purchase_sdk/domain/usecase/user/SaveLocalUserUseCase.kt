/*
 * A UseCase that passes its String parameter unchanged to the repository's insertPurchase, running
 * on the dispatcher given to the base class, with no checks.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user

import com.velvilin.iap.purchase_sdk.domain.repository.user.RemotePurchaseUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveLocalUserUseCase(
    private val repository: RemotePurchaseUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: String) { repository.insertPurchase(parameters) }
}
