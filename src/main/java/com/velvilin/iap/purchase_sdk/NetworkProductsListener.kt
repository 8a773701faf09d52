/*
 * Once the preceding step succeeds, fetches the product list from the network on the client's
 * coroutine scope and lets the client handle the result with product details queried; errors pass
 * straight to the caller.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import kotlinx.coroutines.launch
import com.velvilin.iap.purchase_sdk.model.Product

class NetworkProductsListener(
    private val client: PurchaseClient,
    private val listener: ReceivedDataListener<List<Product>, GenericError>
) : ReceivedDataListener<String, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    override fun onSucceeded(data: String) {
        // If the scope is no longer active, the listener is never called.
        if (client.isScopeActive().not())
            return

        client.coroutineScope.launch(client.handler) {
            val result = client.networkProductsUseCases.getProducts(Unit)
            client.handleNetworkProductsResult(result, listener, shouldQueryProductDetails = true)
        }.also { client.invokeJobOnCompletion(it) }
    }
}
