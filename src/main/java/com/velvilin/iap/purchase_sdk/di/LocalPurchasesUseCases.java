/*
 * Immutable holder that bundles three purchase use cases into one injectable value. The fields are
 * declared in a different order from the constructor, but toString, hashCode and equals all follow
 * constructor order: savePurchasesToLocal, getPurchases, deletePurchases.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetSubscriptionIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SavePurchasesToLocalUseCase;

public final class LocalPurchasesUseCases {
    public final DeleteLocalPurchasesUseCase deletePurchases;
    public final GetSubscriptionIdsUseCase getPurchases;
    public final SavePurchasesToLocalUseCase savePurchasesToLocal;

    public LocalPurchasesUseCases(SavePurchasesToLocalUseCase savePurchasesToLocal, GetSubscriptionIdsUseCase getPurchases , DeleteLocalPurchasesUseCase deletePurchases) {
        // All three arguments are checked before any assignment, so the first null in constructor
        // order is the one reported and no partial object results.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savePurchasesToLocal, "savePurchasesToLocal");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getPurchases, "getPurchases");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deletePurchases, "deletePurchases");
        this.savePurchasesToLocal = savePurchasesToLocal;
        this.getPurchases = getPurchases;
        this.deletePurchases = deletePurchases;
    }

    public String toString() {
        return "LocalPurchasesUseCases(savePurchasesToLocal=" + this.savePurchasesToLocal + ", getPurchases=" + this.getPurchases + ", deletePurchases=" + this.deletePurchases + ")";
    }

    /**
     * Folds the hashes in constructor order as (a * 31 + b) * 31 + c, with a null field counting
     * as 0; for field hashes 4, 0 and 2 this gives (124 + 0) * 31 + 2 = 3846.
     */
    public int hashCode() {
        SavePurchasesToLocalUseCase savePurchasesToLocalUseCase = this.savePurchasesToLocal;
        int hashCode = (savePurchasesToLocalUseCase != null ? savePurchasesToLocalUseCase.hashCode() : 0) * 31;
        GetSubscriptionIdsUseCase getSubscriptionIdsUseCase = this.getPurchases;
        int hashCode2 = (hashCode + (getSubscriptionIdsUseCase != null ? getSubscriptionIdsUseCase.hashCode() : 0)) * 31;
        DeleteLocalPurchasesUseCase deleteLocalPurchasesUseCase = this.deletePurchases;
        return hashCode2 + (deleteLocalPurchasesUseCase != null ? deleteLocalPurchasesUseCase.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        // Identity returns true; any other object must be a LocalPurchasesUseCases with all three
        // fields pairwise equal under the null-tolerant Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof LocalPurchasesUseCases) {
                LocalPurchasesUseCases localPurchasesUseCases = (LocalPurchasesUseCases) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.savePurchasesToLocal, localPurchasesUseCases.savePurchasesToLocal) && kotlin.jvm.internal.Intrinsics.areEqual(this.getPurchases, localPurchasesUseCases.getPurchases) && kotlin.jvm.internal.Intrinsics.areEqual(this.deletePurchases, localPurchasesUseCases.deletePurchases)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
