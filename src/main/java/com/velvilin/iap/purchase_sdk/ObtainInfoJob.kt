/*
 * Copies the listener's purchase infos into the client's local cache unless checkCachedPurchases
 * is set.
 */
package com.velvilin.iap.purchase_sdk

internal class ObtainInfoJob(
    private val listener: ObtainProductInfoListener
) {
    suspend fun execute() {
        if (!listener.checkCachedPurchases) {
            listener.client.cachePurchasesToLocal(listener.purchaseInfos)
        }
    }
}
