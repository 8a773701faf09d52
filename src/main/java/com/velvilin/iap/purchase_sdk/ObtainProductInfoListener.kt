/*
 * Handles the result of a product details query made for a purchase. On success, each returned
 * product entry is resolved into prices, which are written onto purchaseInfo, and then the whole
 * purchaseInfos list is sent. On error or an empty result, the purchases are cached locally
 * instead, unless checkCachedPurchases is set. Both callbacks run their work in
 * client.coroutineScope with client.handler as the context element, and pass the launched job to
 * client.invokeJobOnCompletion.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import kotlinx.coroutines.launch

/**
 * Receives the product info from Huawei, fills in the purchase prices and sends the purchases,
 * or caches them locally when the price can't be obtained.
 */
class ObtainProductInfoListener (
        val client: PurchaseClient,
        private val product: Product,
        private val purchaseInfo: PurchaseInfo,
        val purchaseInfos: List<PurchaseInfo>,
        val checkCachedPurchases: Boolean,
        private val listener: PurchaseResultListener<PurchaseResultInfo, GenericError>?,
        private val purchaseResultInfo: PurchaseResultInfo?
        ): ReceivedDataListener<List<ProductInfo>, GenericError> {

    override fun onError(error: GenericError) {
        Log.d("PurchaseClient", "Couldn't obtain the price ")
        // The caller's listener is told of success with the already-known result only when both
        // listener and purchaseResultInfo are non-null, so a missing price does not hold back the
        // purchase result. This listener is then handed to ObtainInfoJob.
        if (listener != null && purchaseResultInfo != null) listener.onSuccess(purchaseResultInfo)
        val job = client.coroutineScope.launch(client.handler) {
            ObtainInfoJob(this@ObtainProductInfoListener).execute()
        }
        client.invokeJobOnCompletion(job)
    }

    override fun onSucceeded(data: List<ProductInfo>) {
        val job = client.coroutineScope.launch(client.handler) {
            if (data.isNullOrEmpty()) {
                Log.d("PurchaseClient", "Couldn't obtain the price ")

                // When checkCachedPurchases is set, nothing is cached; otherwise purchaseInfos is
                // stored through cachePurchasesToLocal.
                if (!checkCachedPurchases) {
                    client.cachePurchasesToLocal(purchaseInfos)
                }
            }
            else {
                for (skuDetail in data) {
                    if (skuDetail != null) {
                        skuDetail.microsPrice
                        client.purchaser.platform.resolveProduct(product, skuDetail).let {
                            // The price comes from originalPrice, and introductoryPrice comes from
                            // disPrice, which stays null when the resolved product has no discount
                            // price.
                            purchaseInfo.price = it?.originalPrice!!.price
                            purchaseInfo.introductoryPrice = it!!.disPrice?.price
                        }
                        // This runs once per non-null entry, so two entries in data send
                        // purchaseInfos twice, and the second send carries the later entry's
                        // prices.
                        client.sendPurchase(purchaseInfos, null, null)
                    } else {
                        Log.d("PurchaseClient", "Couldn't obtain the price ")

                        if (!checkCachedPurchases) {
                            client.cachePurchasesToLocal(purchaseInfos)
                        }
                    }
                }
            }
        }
        client.invokeJobOnCompletion(job)
    }
}
