/*
 * Wraps a products listener so that a successful list is first tagged and then, if asked, cached.
 * On success every product gets its productType derived from its purchaseType, and the same list
 * is forwarded; errors pass through unchanged. When allProducts is set and the client scope is
 * active, a coroutine clears the local products, saves the new list and stores the fetch time.
 * That job is registered through client.invokeJobOnCompletion.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.toProductType
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import kotlinx.coroutines.launch

internal class HandleProductsResultListener(
    private val client: PurchaseClient,
    private val listener: ReceivedDataListener<List<Product>, GenericError>,
    private val allProducts: Boolean
) : ReceivedDataListener<List<Product>, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    override fun onSucceeded(products: List<Product>) {
        // Products are changed in place, so the listener and the cache both see the derived
        // productType.
        for (product in products) {
            val productType = product.purchaseType.toProductType()
            product.productType = productType
        }
        // The listener is told before the cache work starts; a failure there is only logged.
        listener.onSucceeded(products)
        // With an inactive scope the cache is simply left as it was.
        if (allProducts && client.isScopeActive()) {
            // Replace the locally cached products and remember when they were fetched
            val allProductsJob = client.coroutineScope.launch(client.handler) {
                val clearModel = client.localProductsUseCases.deleteProducts(Unit)
                // Saving runs only after a successful delete; if deletion fails, the old cache and
                // its timestamp stay.
                if (clearModel is ResultModel.Success<Unit>) {
                    val saveModel = client.localProductsUseCases.saveLocalProductsUseCase(products)
                    if (saveModel is ResultModel.Success<Unit>) {
                        ProductQueryCache.getPreferenceStore(client.application)
                            .setLong("KEY_QUERY_PRODUCT_TIME", System.currentTimeMillis())
                    } else if (saveModel is ResultModel.Error) {
                        val error = (saveModel as ResultModel.Error<Exception>).error
                        Log.e("PurchaseClient", error.localizedMessage)
                    }
                } else if (clearModel is ResultModel.Error) {
                    val error = (clearModel as ResultModel.Error<Exception>).error
                    Log.e("PurchaseClient", error.localizedMessage)
                }
            }
            client.invokeJobOnCompletion(allProductsJob)
        }
    }
}
