/*
 * Immutable holder that groups three purchase use cases into one injectable value. Its toString,
 * hashCode and equals all walk the fields in constructor order (getPurchases, deletePurchases,
 * savePurchases), so two holders are equal exactly when they wrap equal use cases.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchasesTempUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetPurchaseHistoryIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveLocalPurchasesTempUseCase;

public final class LocalPurchasesTempUseCases {
    public final GetPurchaseHistoryIdsUseCase getPurchases;
    public final DeleteLocalPurchasesTempUseCase deletePurchases;
    public final SaveLocalPurchasesTempUseCase savePurchases;

    public LocalPurchasesTempUseCases(GetPurchaseHistoryIdsUseCase getPurchases, DeleteLocalPurchasesTempUseCase deletePurchases ,
                                      SaveLocalPurchasesTempUseCase savePurchases) {
        // Every argument is checked before any field is assigned, so a constructed instance never
        // holds a null use case.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getPurchases, "getPurchases");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deletePurchases, "deletePurchases");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savePurchases, "savePurchases");
        this.getPurchases = getPurchases;
        this.deletePurchases = deletePurchases;
        this.savePurchases = savePurchases;
    }

    public String toString() {
        return "LocalPurchasesTempUseCases(getPurchases=" + this.getPurchases + ", deletePurchases=" + this.deletePurchases + ", savePurchases=" + this.savePurchases + ")";
    }

    public int hashCode() {
        GetPurchaseHistoryIdsUseCase getPurchaseHistoryIdsUseCase = this.getPurchases;
        // The field hashes fold as (a * 31 + b) * 31 + c, where a null field would count as 0; for
        // field hashes 1, 2 and 3 that is (31 + 2) * 31 + 3 = 1026. Int arithmetic wraps silently
        // on overflow.
        int hashCode = (getPurchaseHistoryIdsUseCase != null ? getPurchaseHistoryIdsUseCase.hashCode() : 0) * 31;
        DeleteLocalPurchasesTempUseCase deleteLocalPurchasesTempUseCase = this.deletePurchases;
        int hashCode2 = (hashCode + (deleteLocalPurchasesTempUseCase != null ? deleteLocalPurchasesTempUseCase.hashCode() : 0)) * 31;
        SaveLocalPurchasesTempUseCase saveLocalPurchasesTempUseCase = this.savePurchases;
        return hashCode2 + (saveLocalPurchasesTempUseCase != null ? saveLocalPurchasesTempUseCase.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        // The same instance returns true at once; otherwise the argument must be a
        // LocalPurchasesTempUseCases whose three fields are pairwise equal under
        // Intrinsics.areEqual, which also treats two nulls as equal. Checking stops at the first
        // mismatch.
        if (this != obj) {
            if (obj instanceof LocalPurchasesTempUseCases) {
                LocalPurchasesTempUseCases localPurchasesTempUseCases = (LocalPurchasesTempUseCases) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.getPurchases, localPurchasesTempUseCases.getPurchases) && kotlin.jvm.internal.Intrinsics.areEqual(this.deletePurchases, localPurchasesTempUseCases.deletePurchases) && kotlin.jvm.internal.Intrinsics.areEqual(this.savePurchases, localPurchasesTempUseCases.savePurchases)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
