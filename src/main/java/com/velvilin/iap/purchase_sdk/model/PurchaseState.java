/*
 * Serializable purchase outcome that pairs a PurchaseCode with an optional message. Construction
 * logs the pair at debug level under the "GenericError" tag, and toString appends the code's
 * description.
 */
package com.velvilin.iap.purchase_sdk.model;

import android.util.Log;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseState implements Serializable {
    private final PurchaseCode code;
    private final String message;

    public PurchaseState(PurchaseCode code, String str) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.message = str;
        Log.d("GenericError", "code : " + code + " message : " + str);
    }

    public PurchaseState(PurchaseCode code) {
        this(code, null);
    }

    public final PurchaseCode getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public String toString() {
        return "PurchaseState(code=" + this.code + ", message=" + this.message + ", description='" + this.code.getDescription() + "')";
    }

    /**
     * Default-argument bridge: with bit 2 set in the mask the message becomes null, as with the
     * one-argument constructor. Otherwise str is kept.
     */
    public PurchaseState(PurchaseCode purchaseCode, String str, int i, DefaultConstructorMarker marker) {
        this(purchaseCode, (i & 2) != 0 ? null : str);
    }
}
