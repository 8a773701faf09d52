/*
 * Terminal listener for user creation that only logs, either the error's string form or the new
 * user ID, and forwards nothing further.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

class CreateUserIdListener : ReceivedDataListener<String, GenericError> {
    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", error.toString())
    }

    override fun onSucceeded(data: String) {
        Log.d("PurchaseClient", "UserId: $data")
    }
}
