/*
 * Front for a single PurchasePlatform chosen at construction. Availability checks are forwarded to
 * it unchanged, and the result or a GenericError comes back through the caller's listener.
 */
package com.velvilin.iap.purchase_sdk.domain.platform;

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;

public final class PurchaseController {
    /**
     * The field is public and mutable, so the platform can be replaced after construction; each
     * call uses whatever platform it holds at that moment.
     */
    public PurchasePlatform platform;

    public PurchaseController(PurchasePlatform platform) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(platform, "platform");
        this.platform = platform;
    }

    public final void queryAvailability(ReceivedDataListener<Boolean, GenericError> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        platform.verifyAvailability(listener);
    }

}
