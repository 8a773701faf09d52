/*
 * Callback that receives either loaded data of type S or an error of type E.
 */
package com.velvilin.iap.purchase_sdk.callback;

public interface ReceivedDataListener<S, E> {
    void onSucceeded(S data);

    void onError(E error);
}
