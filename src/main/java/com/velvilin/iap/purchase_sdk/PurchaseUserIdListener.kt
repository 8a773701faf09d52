/*
 * Starts a purchase once the user id is known, through a chain of callbacks in which each step
 * begins only inside the previous one's success. A user-id error goes straight to listener. On
 * success, purchaser.queryAvailability is asked, and its answer is stored in
 * client.isPlatformAvailable. When the platform is available, client.verifySandboxUser runs, and
 * its success records the product type and calls client.callPurchase. If the platform is
 * unavailable or sandbox verification fails, listener gets StoreProblemError with the localized
 * not-available text.
 */
package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo

/**
 * Receives the purchase user id, checks that the platform is available, verifies the sandbox
 * user and starts the purchase of the requested product.
 */
class PurchaseUserIdListener (private val client: PurchaseClient,
                              private val purchaseRequest: PurchaseRequest,
                              private val activity: Activity,
                              private val listener: PurchaseResultListener<PurchaseResultInfo, GenericError>) : ReceivedDataListener<String, GenericError> {

    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", "purchase3:${error.toString()}")
        // The user-id error is forwarded unchanged.
        listener.onError(error)
    }

    override fun onSucceeded(userId: String) {
        client.purchaser.queryAvailability(object :
                ReceivedDataListener<Boolean, GenericError> {
            override fun onError(error: GenericError) {
                Log.d("PurchaseClient", "purchase2:${error.toString()}")
                // This branch only clears the availability flag; listener receives no callback
                // here.
                client.isPlatformAvailable = false
            }

            override fun onSucceeded(data: Boolean) {
                Log.d("PurchaseClient", "purchase1:$data")
                // The answer is stored on the shared client before being checked, so other code
                // reading isPlatformAvailable sees the latest result.
                client.isPlatformAvailable = data
                if (client.isPlatformAvailable) {
                    client.verifySandboxUser(object : ReceivedDataListener<Boolean, GenericError> {
                        override fun onError(error: GenericError) {
                            // Any sandbox verification error is replaced by StoreProblemError with
                            // the localized message, and the original error is dropped.
                            listener.onError(
                                    GenericError(
                                            GenericErrorCode.StoreProblemError,
                                            client.application.applicationContext
                                                    .getString(R.string.inapp_purchase_is_not_available_for_this_device)
                                    )
                            ).let {
                                return@let it
                            }
                        }

                        override fun onSucceeded(isSandBox: Boolean) {
                            // The product type is recorded on the client before callPurchase runs.
                            // The userId from the outer callback and the isSandBox result are
                            // passed through unchanged.
                            client.selectedProductType = purchaseRequest.productType
                            client.callPurchase(userId, activity, isSandBox,purchaseRequest,null, listener)
                        }
                    })

                } else {
                    // The platform answered false, which gives the same error as a failed sandbox
                    // check.
                    listener.onError(
                            GenericError(
                                    GenericErrorCode.StoreProblemError,
                                    client.application.applicationContext
                                            .getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                    )
                }

            }
        })
    }
}
