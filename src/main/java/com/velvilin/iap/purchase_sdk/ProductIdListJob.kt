/*
 * Suspending job that requests products for the given ID list from the network, then passes the
 * result and the listener to the client for handling; being suspend, it must run inside a
 * coroutine.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product

class ProductIdListJob(
    private val client: PurchaseClient,
    private val productIdList: List<String>,
    private val listener: ReceivedDataListener<List<Product>, GenericError>
) {
    suspend fun run() {
        val result = client.networkProductsUseCases.getProductsByProductIdList(productIdList)
        client.handleNetworkProductsResult(result, listener)
    }
}
