/*
 * Receives either an activity's result intent or the exception that stopped it.
 */
package com.velvilin.iap.purchase_sdk.callback;

import android.content.Intent;

public interface PurchaseActivityResultListener {
    void onActivityResult(Intent intent);

    void onErrorResult(Exception error);
}
