/*
 * Single-method callback that hands over one item of type S.
 */
package com.velvilin.iap.purchase_sdk.callback;

public interface SingleListener<S> {
    void onReceived(S item);
}
