/*
 * Receives the outcome of a user id lookup for PurchaseClient. On error it logs the error and
 * reports an empty purchase list to the listener as a success. On success it launches a coroutine
 * on the client's scope with client.handler, which queries purchases for that user through a
 * UserIdFlowListener. The launched job is then passed to invokeJobOnCompletion.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

internal class StartUserIdListener(
	val client: PurchaseClient,
	val currentPurchasesFromApi: Ref.ObjectRef<List<PurchaseInfo>>,
	val currentPurchasesFromBackend: MutableList<PurchaseInfo>,
	val tokenList: Ref.ObjectRef<MutableList<String>>,
	val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
) : ReceivedDataListener<String, GenericError> {

	override fun onError(error: GenericError) {
		Log.d("PurchaseClient", error.toString())
		listener.onSucceeded(emptyList())
	}

	override fun onSucceeded(userId: String) {
		// When the client's scope is no longer active, nothing is launched and the listener gets
		// no callback.
		if (client.isScopeActive()) {
			val job = client.coroutineScope.launch(
				context = client.handler
			) {
				client.queryPurchases(userId, UserIdFlowListener(UserIdQueryJob(this@StartUserIdListener, userId)))
			}
			client.invokeJobOnCompletion(job)
		}
	}
}
