/*
 * Holds a single SendPurchaseTokenUseCase as a value object, with equality, hash and string form
 * all derived from that one field.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.user.SendPurchaseTokenUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkUserUseCases {
    /**
     * Non-null after construction, because the constructor rejects null with an exception naming
     * this field.
     */
    public final SendPurchaseTokenUseCase getUserIdByPurchaseTokensUseCase;

    public NetworkUserUseCases(SendPurchaseTokenUseCase sendPurchaseTokenUseCase) {
        Intrinsics.checkNotNullParameter(sendPurchaseTokenUseCase, "getUserIdByPurchaseTokensUseCase");
        this.getUserIdByPurchaseTokensUseCase = sendPurchaseTokenUseCase;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkUserUseCases)) {
            return false;
        }
        // Two holders are equal when they are the same object, or when both are
        // NetworkUserUseCases whose wrapped use cases compare equal through their own equals.
        return Intrinsics.areEqual(this.getUserIdByPurchaseTokensUseCase, ((NetworkUserUseCases)obj).getUserIdByPurchaseTokensUseCase);
    }

    public final int hashCode() {
        SendPurchaseTokenUseCase sendPurchaseTokenUseCase = this.getUserIdByPurchaseTokensUseCase;
        // Uses the wrapped use case's hash, or 0 for null, so holders that are equal produce equal
        // hashes.
        return sendPurchaseTokenUseCase != null ? sendPurchaseTokenUseCase.hashCode() : 0;
    }

    public final String toString() {
        // For example, the result looks like
        // "NetworkUserUseCases(getUserIdByPurchaseTokensUseCase=X)", where X is the wrapped use
        // case's toString.
        StringBuilder stringBuilder = new StringBuilder("NetworkUserUseCases(getUserIdByPurchaseTokensUseCase=");
        stringBuilder.append(this.getUserIdByPurchaseTokensUseCase);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
