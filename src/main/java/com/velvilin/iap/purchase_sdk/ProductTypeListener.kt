/*
 * Once a string result arrives, fetches the products of one type from the network on the client's
 * coroutine scope. The result goes to client.handleNetworkProductsResult together with the
 * caller's listener, and errors are forwarded unchanged.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import kotlinx.coroutines.launch

internal class ProductTypeListener(
    private val client: PurchaseClient,
    private val productType: ProductType,
    private val listener: ReceivedDataListener<List<Product>, GenericError>
) : ReceivedDataListener<String, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    /**
     * The string value is unused; with an inactive scope no job starts and the listener hears
     * nothing from this path.
     */
    override fun onSucceeded(data: String) {
        if (client.isScopeActive()) {
            val productJob = client.coroutineScope.launch(client.handler) {
                // The SDK ProductType is mapped to the service type that the network call takes.
                val model = client.networkProductsUseCases.getProductsByProductType(
                    productType.toUspServiceType()
                )
                client.handleNetworkProductsResult(model, listener)
            }
            client.invokeJobOnCompletion(productJob)
        }

    }
}
