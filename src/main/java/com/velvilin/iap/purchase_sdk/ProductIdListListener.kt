/*
 * Waits for a string result, then runs ProductIdListJob for the given ids in a coroutine on the
 * client scope, passing the products listener on. Errors go straight to that listener.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.launch

internal class ProductIdListListener(
    val client: PurchaseClient,
    val productIdList: List<String>,
    val listener: ReceivedDataListener<List<Product>, GenericError>
) : ReceivedDataListener<String, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    /**
     * The received string is ignored and only gates the work; with an inactive scope nothing is
     * launched and the listener is not called from here.
     */
    override fun onSucceeded(data: String) {
        if (client.isScopeActive()) {
            val productIdsJob = client.coroutineScope.launch(
                client.handler,
                block = { ProductIdListJob(client, productIdList, listener).run() }
            )
            client.invokeJobOnCompletion(productIdsJob)
        }
    }

}
