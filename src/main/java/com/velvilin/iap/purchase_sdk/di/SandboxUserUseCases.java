/*
 * Value holder for one FetchUserIdsUseCase, exposed as verifySandBoxUser, with equals, hashCode
 * and toString computed from that field alone.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.user.FetchUserIdsUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxUserUseCases {
    /**
     * Guaranteed non-null once constructed, because the constructor throws on null using this
     * field's name.
     */
    public final FetchUserIdsUseCase verifySandBoxUser;

    public SandboxUserUseCases(FetchUserIdsUseCase fetchUserIdsUseCase) {
        Intrinsics.checkNotNullParameter(fetchUserIdsUseCase, "verifySandBoxUser");
        this.verifySandBoxUser = fetchUserIdsUseCase;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null or for any object that is not a SandboxUserUseCases. Otherwise it
        // compares the wrapped use cases with their own equals.
        return !(obj instanceof SandboxUserUseCases) ? false : Intrinsics.areEqual(this.verifySandBoxUser, ((SandboxUserUseCases)obj).verifySandBoxUser);
    }

    public final int hashCode() {
        FetchUserIdsUseCase fetchUserIdsUseCase = this.verifySandBoxUser;
        // Delegates to the wrapped use case's hash, falling back to 0 for null, which keeps the
        // hash consistent with equals.
        return fetchUserIdsUseCase != null ? fetchUserIdsUseCase.hashCode() : 0;
    }

    public final String toString() {
        // Produces text such as "SandboxUserUseCases(verifySandBoxUser=X)", with X being the
        // wrapped use case's string form.
        StringBuilder stringBuilder = new StringBuilder("SandboxUserUseCases(verifySandBoxUser=");
        stringBuilder.append(this.verifySandBoxUser);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
