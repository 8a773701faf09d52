/*
 * Once the preceding step succeeds, fetches current purchases from the backend in a coroutine on
 * the client's scope. Depending on the list, it reads local purchases or starts a worker to sync
 * them locally. It then tags each purchase with a product type and either runs the user ID flow
 * first or returns the list directly. Backend result codes other than success, and transport
 * errors, become GenericError callbacks.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.toGenericError
import com.velvilin.iap.purchase_sdk.model.toProductType
import kotlinx.coroutines.launch
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel

class NetworkPurchasesListener(
    private val client: PurchaseClient,
    private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
) :
    ReceivedDataListener<String, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    override fun onSucceeded(data: String) {
        // Returns without calling the listener when the scope is inactive.
        if (client.isScopeActive().not())
            return

        client.coroutineScope.launch(client.handler) {
            when (val result = client.networkPurchasesUseCases.getCurrentPurchases(Unit)) {
                is ResultModel.Success -> {
                    val purchaseResultResponse = result.value as ResponseModel<List<PurchaseInfo>?>
                    val purchases = purchaseResultResponse.data
                    // A null or empty list reads local purchases and discards the result, while a
                    // non-empty one schedules the sync worker.
                    if (purchases.isNullOrEmpty())
                        client.localPurchasesUseCases.getPurchases(Unit)
                    else
                        client.runWorkerToSyncPurchasesToLocal()

                    purchases?.takeIf { it.isNotEmpty() }?.let {
                        for (it in purchases) {
                            Log.d("PurchaseClient", "USP - PurchaseToken: ${it.purchaseToken}")}
                    }

                    // A Success code with a null list goes to onError, while an empty non-null
                    // list still succeeds.
                    if (purchaseResultResponse.result.code == BackendResultCode.Success.value && purchases != null) {
                        purchases.forEach {
                            it.productType = it.purchaseType.toProductType()
                        }

                        // Until the client marks the user as synced, the list goes through
                        // startUserIdFlow instead of straight to the listener.
                        if (!client.userSynced) {
                            client.startUserIdFlow(
                                purchases, listener
                            )
                        } else {
                            listener.onSucceeded(purchases)
                        }
                    } else {
                        listener.onError(purchaseResultResponse.result.toGenericError())
                    }
                }
                is ResultModel.Error -> {
                    listener.onError((result.error as Exception).toGenericError())
                }
            }
        }.also { client.invokeJobOnCompletion(it) }
    }
}
