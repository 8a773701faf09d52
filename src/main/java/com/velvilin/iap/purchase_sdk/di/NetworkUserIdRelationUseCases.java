/*
 * Value holder that pairs the use cases for creating and deleting a user id relation. Its
 * equality, hash and text form come from the two fields, like a data class, so two holders that
 * wrap the same use case objects compare equal.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.user.CreateUserIdRelationUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.DeleteUserIdRelationUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkUserIdRelationUseCases {
    public final CreateUserIdRelationUseCase userIdRelation;
    public final DeleteUserIdRelationUseCase deleteUserIdRelationUseCase;

    public NetworkUserIdRelationUseCases(CreateUserIdRelationUseCase userIdRelation, DeleteUserIdRelationUseCase deleteUserIdRelationUseCase) {
        // Both use cases are required, and a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(userIdRelation, "userIdRelation");
        Intrinsics.checkNotNullParameter(deleteUserIdRelationUseCase, "deleteUserIdRelationUseCase");
        this.userIdRelation = userIdRelation;
        this.deleteUserIdRelationUseCase = deleteUserIdRelationUseCase;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference counts as equal at once, without comparing fields.
        if (this != o) {
            if (o instanceof NetworkUserIdRelationUseCases) {
                NetworkUserIdRelationUseCases other = (NetworkUserIdRelationUseCases) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the
                // field's own equals.
                if (Intrinsics.areEqual(userIdRelation, other.userIdRelation) && Intrinsics.areEqual(deleteUserIdRelationUseCase, other.deleteUserIdRelationUseCase)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CreateUserIdRelationUseCase userIdRelation = this.userIdRelation;
        // Combines the field hashes as first * 31 + second, with 0 for a null field; for example,
        // hashes 2 and 5 give 2 * 31 + 5 = 67.
        int hash = (userIdRelation != null ? userIdRelation.hashCode() : 0) * 31;
        DeleteUserIdRelationUseCase deleteUseCase = deleteUserIdRelationUseCase;
        return hash + (deleteUseCase != null ? deleteUseCase.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces NetworkUserIdRelationUseCases(userIdRelation=...,
        // deleteUserIdRelationUseCase=...), with each part filled in by that use case's own
        // toString.
        return "NetworkUserIdRelationUseCases(userIdRelation=" + userIdRelation +
                ", deleteUserIdRelationUseCase=" + deleteUserIdRelationUseCase + ")";
    }
}
