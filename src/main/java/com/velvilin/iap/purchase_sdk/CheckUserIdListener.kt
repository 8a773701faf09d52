/*
 * Makes sure a user ID exists before a pending request continues. A non-empty ID goes straight to
 * the client, while an empty one triggers creation of a user with a generated ID, which is handed
 * over on success. Failures reach the original caller as a MissingUserId error, whichever of the
 * two listener kinds it is.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode

/**
 * The listener is untyped so it can hold either a ReceivedDataListener or a
 * PurchaseResultListener; any other type gets no error callback here.
 */
class CheckUserIdListener(private val client: PurchaseClient, private val listener: Any?) :
    ReceivedDataListener<String?, GenericError> {
    override fun onError(error: GenericError) {
        // The incoming error is dropped and replaced by a MissingUserId error with a localized
        // message, so callers see one error kind whatever the cause.
        if (listener is ReceivedDataListener<*, *>) {
            (listener as ReceivedDataListener<String, GenericError>).onError(
                GenericError(
                    GenericErrorCode.MissingUserId,
                    client.application.getString(R.string.userId_can_not_be_empty)
                )
            )
        } else if (listener is PurchaseResultListener<*, *>) {
            (listener as PurchaseResultListener<String, GenericError>).onError(
                GenericError(
                    GenericErrorCode.MissingUserId,
                    client.application.getString(R.string.userId_can_not_be_empty)
                )
            )
        }
    }

    override fun onSucceeded(data: String?) {
        // An empty or missing ID leads to creating a user with a generated ID.
        if (data.isNullOrEmpty()) {
            val userId = client.generateUserID()
            // If creation fails, the error is logged and the listener hears of the missing ID.
            client.createUser(userId, object : ReceivedDataListener<String, GenericError> {
                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    this@CheckUserIdListener.onError(error)
                }

                override fun onSucceeded(userId: String) {
                    client.setUserIdOnSuccessListener(listener, userId)
                    Log.d("PurchaseClient", "userId:$userId")
                }
            })
        } else {
            client.setUserIdOnSuccessListener(listener, data)
        }
    }
}
