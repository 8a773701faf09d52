/*
 * Clears the local product store by calling LocalProductRepository.clearProducts, as a UseCase
 * with Unit input and Unit result whose dispatcher goes only to the base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product

import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: DeleteLocalProductsUseCase
 * @Description: 删除本地商品UseCase
 */
internal class DeleteLocalProductsUseCase(
    private val repository: LocalProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(input: Unit) {
        repository.clearProducts()
    }
}
