/*
 * Wraps another Boolean listener and logs each error or result under the PurchaseClient tag, then
 * forwards it unchanged, so the wrapped listener still receives every callback.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

class CheckAvailabilityListener(private val listener: ReceivedDataListener<Boolean, GenericError>) :
    ReceivedDataListener<Boolean, GenericError> {
    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", error.toString())
        listener.onError(error)
    }

    override fun onSucceeded(data: Boolean) {
        Log.d("PurchaseClient", data.toString())
        listener.onSucceeded(data)
    }
}
