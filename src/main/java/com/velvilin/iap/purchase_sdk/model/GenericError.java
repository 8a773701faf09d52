/*
 * Error value holding a GenericErrorCode and an optional message. Each construction writes a debug
 * log line, and toString adds the code's description.
 */
package com.velvilin.iap.purchase_sdk.model;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenericError {
    private final GenericErrorCode errorCode;
    private final String errorMessage;

    public GenericError(GenericErrorCode errorCode, String str) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
        this.errorMessage = str;
        Log.d("GenericError", "errorCode : " + errorCode + " errorMessage : " + str);
    }

    public final GenericErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public String toString() {
        return "GenericError(code=" + this.errorCode + ", message=" + this.errorMessage + ", description='" + this.errorCode.getDescription() + "')";
    }

    /**
     * Default-argument bridge: when bit 2 is set in the mask, str is discarded and null is used.
     * So mask 2 gives a null message, and mask 0 keeps str.
     */
    public GenericError(GenericErrorCode genericErrorCode, String str, int i, DefaultConstructorMarker marker) {
        this(genericErrorCode, (i & 2) != 0 ? null : str);
    }
}
