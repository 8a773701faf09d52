/*
 * Immutable holder that bundles three user use cases into one injectable value, with data-class
 * style toString, hashCode and equals over the fields in constructor order. The deletion use case
 * is private, so outside code reaches only the save and lookup use cases, yet the private one
 * still takes part in equality and hashing.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.user.DeleteLocalUsersUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.GetUserIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.SaveLocalUserUseCase;

public final class LocalUserUseCases {
    /**
     * Only toString, hashCode and equals read this field.
     */
    private final DeleteLocalUsersUseCase deletePurchases;
    public final GetUserIdUseCase getUserById;
    public final SaveLocalUserUseCase saveUserUseCase;

    public LocalUserUseCases(SaveLocalUserUseCase saveUserUseCase, GetUserIdUseCase getUserById, DeleteLocalUsersUseCase deletePurchases) {
        // Nulls are rejected before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(saveUserUseCase, "saveUserUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getUserById, "getUserById");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deletePurchases, "deletePurchases");
        this.saveUserUseCase = saveUserUseCase;
        this.getUserById = getUserById;
        this.deletePurchases = deletePurchases;
    }

    public String toString() {
        return "LocalUserUseCases(saveUserUseCase=" + this.saveUserUseCase + ", getUserById=" + this.getUserById + ", deletePurchases=" + this.deletePurchases + ")";
    }

    /**
     * For field hashes 1, 1 and 1, the fold (1 * 31 + 1) * 31 + 1 gives 993.
     */
    public int hashCode() {
        SaveLocalUserUseCase saveLocalUserUseCase = this.saveUserUseCase;
        int hashCode = (saveLocalUserUseCase != null ? saveLocalUserUseCase.hashCode() : 0) * 31;
        GetUserIdUseCase getUserIdUseCase = this.getUserById;
        int hashCode2 = (hashCode + (getUserIdUseCase != null ? getUserIdUseCase.hashCode() : 0)) * 31;
        DeleteLocalUsersUseCase deleteLocalUsersUseCase = this.deletePurchases;
        return hashCode2 + (deleteLocalUsersUseCase != null ? deleteLocalUsersUseCase.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        // Identity short-circuits to true; otherwise the argument's class and all three fields,
        // the private one included, must match.
        if (this != obj) {
            if (obj instanceof LocalUserUseCases) {
                LocalUserUseCases localUserUseCases = (LocalUserUseCases) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.saveUserUseCase, localUserUseCases.saveUserUseCase) && kotlin.jvm.internal.Intrinsics.areEqual(this.getUserById, localUserUseCases.getUserById) && kotlin.jvm.internal.Intrinsics.areEqual(this.deletePurchases, localUserUseCases.deletePurchases)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
