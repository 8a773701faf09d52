/*
 * Persists Product models, imported under the alias ProductInfo, by passing the list to
 * LocalProductRepository.saveProducts; the dispatcher goes only to the UseCase base class.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product

import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase
import com.velvilin.iap.purchase_sdk.model.Product as ProductInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @ClassName: SaveLocalProductsUseCase
 * @Description: 保存本地商品UseCase
 */
internal class SaveLocalProductsUseCase(
    private val repository: LocalProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<List<ProductInfo>, Unit>(coroutineDispatcher) {

    /**
     * The list is forwarded as it is, so an empty list still reaches saveProducts.
     */
    override suspend fun execute(input: List<ProductInfo>) {
        repository.saveProducts(input)
    }
}
