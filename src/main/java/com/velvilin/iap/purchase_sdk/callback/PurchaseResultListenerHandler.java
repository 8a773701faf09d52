/*
 * Adapts a PurchaseResultListener typed to Intent and Exception so it can act as a
 * PurchaseActivityResultListener. An activity result becomes onSuccess and an error becomes
 * onError, and the wrapped listener is the only state kept.
 */
package com.velvilin.iap.purchase_sdk.callback;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultListenerHandler implements PurchaseActivityResultListener {
    private final PurchaseResultListener<Intent, Exception> purchaseListener;

    public PurchaseResultListenerHandler(
            PurchaseResultListener<Intent, Exception> purchaseListener) {
        // Fails fast at construction, so neither callback ever runs against a null listener.
        Intrinsics.checkNotNullParameter(purchaseListener, "purchaseListener");
        this.purchaseListener = purchaseListener;
    }

    @Override
    public final void onActivityResult(Intent intent) {
        // The intent is passed on as is, without the checkNotNullParameter call that the error path makes.
        purchaseListener.onSuccess(intent);
    }

    @Override
    public final void onErrorResult(Exception error) {
        // A null error throws here and never reaches onError.
        Intrinsics.checkNotNullParameter(error, "error");
        purchaseListener.onError(error);
    }
}
