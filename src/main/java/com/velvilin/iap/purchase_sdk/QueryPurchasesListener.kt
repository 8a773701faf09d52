/*
 * Acts as the availability callback of a purchases query. It records on the client whether the
 * store platform is available, then either queries the user's purchase list and forwards it, or
 * reports StoreProblemError to listener.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

/**
 * Receives the platform availability and, when available, queries the purchases of the user.
 */
class QueryPurchasesListener (private val client: PurchaseClient,
                              private val userId: String,
                              private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) : ReceivedDataListener<Boolean, GenericError> {

    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", error.toString())
        // Only the flag is cleared here; listener is not called.
        client.isPlatformAvailable = false
    }

    override fun onSucceeded(data: Boolean) {
        client.isPlatformAvailable = data
        if(client.isPlatformAvailable) {
            client.purchaser.platform.queryPurchaseList(userId, object : ReceivedDataListener<List<PurchaseInfo>, GenericError>{
                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    // Query errors are rewrapped as StoreProblemError, using the original error's
                    // toString as the message.
                    listener.onError(GenericError(GenericErrorCode.StoreProblemError, error.toString()))
                }

                override fun onSucceeded(data: List<PurchaseInfo>) {
                    listener.onSucceeded(data)
                }
            })
        }
        else {
            // If the platform is unavailable, the localized not-available text is reported instead
            // of querying.
            listener.onError(GenericError(GenericErrorCode.StoreProblemError, client.application.applicationContext
                    .getString(R.string.inapp_purchase_is_not_available_for_this_device)))
        }
    }
}
