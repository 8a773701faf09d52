package com.velvilin.iap.purchase_sdk.callback;

import android.content.Intent;

import n3.i_2;

/**
 * Adapts PurchaseActivityResultListener onto a PurchaseResultListener<Intent, Exception> and
 * forwards each call one to one.
 */
public final class PurchaseResultListenerHandler implements PurchaseActivityResultListener {
    private final PurchaseResultListener<Intent, Exception> purchaseListener;

    public PurchaseResultListenerHandler(
            PurchaseResultListener<Intent, Exception> purchaseListener) {
        i_2.f(purchaseListener, "purchaseListener");
        this.purchaseListener = purchaseListener;
    }

    @Override
    public final void onActivityResult(Intent intent) {
        // The intent is passed on as is, without the i_2.f call that the error path makes.
        purchaseListener.onSuccess(intent);
    }

    @Override
    public final void onErrorResult(Exception error) {
        i_2.f(error, "error");
        purchaseListener.onError(error);
    }
}
