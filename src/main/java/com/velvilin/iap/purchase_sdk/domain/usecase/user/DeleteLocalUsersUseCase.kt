/*
 * A UseCase that takes no input and calls only clearRemote on the repository, running on the
 * dispatcher given to the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user

import com.velvilin.iap.purchase_sdk.domain.repository.user.RemotePurchaseUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class DeleteLocalUsersUseCase(
    private val repository: RemotePurchaseUseCase,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit) { repository.clearRemote() }
}
