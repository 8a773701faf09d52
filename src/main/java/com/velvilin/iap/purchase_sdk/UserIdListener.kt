/*
 * Resolves a user id for a set of purchases and picks how to report them. If an id is found, it is
 * stored on the client, the client is marked synced, and purchases are fetched again through
 * client.getPurchases. Otherwise the API purchases are sent in a coroutine and the backend list is
 * reported. Errors are logged and still answered with the backend list.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import kotlinx.coroutines.launch
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

internal class UserIdListener(
    private val client: PurchaseClient,
    private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>,
    private val currentPurchasesFromApi: List<PurchaseInfo>,
    private val currentPurchasesFromBackend: List<PurchaseInfo>
) : ReceivedDataListener<List<String>?, GenericError> {
    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", "$error")
        listener.onSucceeded(currentPurchasesFromBackend)
    }

    override fun onSucceeded(list: List<String>?) {
        // Only the first id is used, so ["a","b"] gives "a"; a null or empty list gives null.
        val userId = list?.let { if (it.isEmpty() && it.size == 0) null else it[0] }
        if (userId != null) {
            client.userId = userId
            client.userSynced = true
            client.getPurchases(listener)
        } else if (client.isScopeActive()) {
            // No user known for these tokens: upload the purchases, then report the backend ones
            var upsertOldPurchases = client.coroutineScope.launch(client.handler) {
                // The listener is called only after sendPurchase returns.
                client.sendPurchase(currentPurchasesFromApi, null, null)
                listener.onSucceeded(currentPurchasesFromBackend)
            }
            client.invokeJobOnCompletion(upsertOldPurchases)
        }
    }
}
