/*
 * Two-way callback that reports either a success value of type S or an error of type E.
 */
package com.velvilin.iap.purchase_sdk.callback;

public interface PurchaseResultListener<S, E> {
    void onSuccess(S result);

    void onError(E error);
}
