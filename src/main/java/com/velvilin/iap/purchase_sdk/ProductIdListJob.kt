package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

/**
 * Has to be called from a coroutine. It does no scope check itself.
 */
class ProductIdListJob(
    private val client: PurchaseClient,
    private val productIdList: List<String>,
    private val listener: ReceivedDataListener<Any?, GenericError>
) {
    suspend fun run() {
        val result = client.networkProductsUseCases.productsByIds(productIdList)
        // No shouldQueryProductDetails is passed, so the handler's default applies.
        client.handleNetworkProductsResult(result, listener)
    }
}
