/*
 * Finishes a consume flow. After the platform step reports success, it fetches a user token for
 * the purchase token, marks that purchase token consumed through the client, and then hands the
 * token to the caller. An error before the token is fetched goes to the caller, but a failure to
 * mark the purchase consumed does not.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

class ConsumePurchaseListener(
    private val client: PurchaseClient,
    private val purchaseToken: String,
    private val listener: ReceivedDataListener<String, GenericError>
) :
    ReceivedDataListener<Boolean, GenericError> {
    override fun onError(error: GenericError) {
        listener.onError(error)
    }

    override fun onSucceeded(data: Boolean) {
        client.purchaser.platform.fetchUserToken(
            data,
            purchaseToken,
            object : ReceivedDataListener<String, GenericError> {
                override fun onError(error: GenericError) {
                    listener.onError(error)
                }

                override fun onSucceeded(token: String) {
                    client.setPurchaseConsumed(listOf(purchaseToken),
                        object : ReceivedDataListener<Boolean, GenericError> {
                            // The token is still delivered when marking the purchase consumed
                            // fails, but the client's platform-availability flag is cleared.
                            override fun onError(error: GenericError) {
                                Log.d("PurchaseClient", error.toString())
                                listener.onSucceeded(token)
                                client.isPlatformAvailable = false
                            }

                            override fun onSucceeded(data: Boolean) {
                                listener.onSucceeded(token)
                            }
                        })

                }

            }

        )

    }

}
