/*
 * Single-method callback that hands over a purchase result of type S.
 */
package com.velvilin.iap.purchase_sdk.callback;

public interface PurchaseListener<S> {
    void onReceivedPurchaseResult(S result);
}
