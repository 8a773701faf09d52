/*
 * Immutable holder that bundles five product use cases into one injectable value. Callers reach
 * each use case through its field name, paired with the type declared below; for example,
 * getProducts holds a ClearAllAsyncUseCase. toString, hashCode and equals all walk the fields in
 * constructor order: getProducts, getEntitlements, filterProducts, getProductsByProductIdList,
 * getProductsByProductType.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.product.ClearAllAsyncUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PlatformServiceTypeUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.RemoveByKeyUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.RepositoryCacheUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SaveListAsyncUseCase;

public final class NetworkProductsUseCases {
    public final PlatformServiceTypeUseCase filterProducts;
    public final RepositoryCacheUseCase getEntitlements;
    public final ClearAllAsyncUseCase getProducts;
    public final RemoveByKeyUseCase getProductsByProductType;
    public final SaveListAsyncUseCase getProductsByProductIdList;

    public NetworkProductsUseCases(ClearAllAsyncUseCase getProducts, RepositoryCacheUseCase getEntitlements, PlatformServiceTypeUseCase filterProducts, SaveListAsyncUseCase getProductsByProductIdList, RemoveByKeyUseCase getProductsByProductType) {
        // All five checks run before any field is assigned, in constructor order, so the first
        // null argument is the one reported.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getProducts, "getProducts");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getEntitlements, "getEntitlements");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterProducts, "filterProducts");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getProductsByProductIdList, "getProductsByProductIdList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getProductsByProductType, "getProductsByProductType");
        this.getProducts = getProducts;
        this.getEntitlements = getEntitlements;
        this.filterProducts = filterProducts;
        this.getProductsByProductIdList = getProductsByProductIdList;
        this.getProductsByProductType = getProductsByProductType;
    }

    /**
     * Lists the fields in constructor order, using each use case's own toString.
     */
    public String toString() {
        return "NetworkProductsUseCases(getProducts=" + this.getProducts + ", getEntitlements=" + this.getEntitlements + ", filterProducts=" + this.filterProducts + ", getProductsByProductIdList=" + this.getProductsByProductIdList + ", getProductsByProductType=" + this.getProductsByProductType + ")";
    }

    /**
     * Folds the five field hashes as h = h * 31 + next, starting from getProducts, with a null
     * field counting as 0. For hashes 1, 2, 3, 4 and 5 the running value is 1, 33, 1026, 31810,
     * then 31810 * 31 + 5 = 986115. Reordering the fields changes every hash, and int overflow
     * wraps silently.
     */
    public int hashCode() {
        ClearAllAsyncUseCase clearAllAsyncUseCase = this.getProducts;
        int hashCode = (clearAllAsyncUseCase != null ? clearAllAsyncUseCase.hashCode() : 0) * 31;
        RepositoryCacheUseCase repositoryCacheUseCase = this.getEntitlements;
        int hashCode2 = (hashCode + (repositoryCacheUseCase != null ? repositoryCacheUseCase.hashCode() : 0)) * 31;
        PlatformServiceTypeUseCase platformServiceTypeUseCase = this.filterProducts;
        int hashCode3 = (hashCode2 + (platformServiceTypeUseCase != null ? platformServiceTypeUseCase.hashCode() : 0)) * 31;
        SaveListAsyncUseCase saveListAsyncUseCase = this.getProductsByProductIdList;
        int hashCode4 = (hashCode3 + (saveListAsyncUseCase != null ? saveListAsyncUseCase.hashCode() : 0)) * 31;
        RemoveByKeyUseCase removeByKeyUseCase = this.getProductsByProductType;
        return hashCode4 + (removeByKeyUseCase != null ? removeByKeyUseCase.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        // Identity returns true; otherwise the argument must be a NetworkProductsUseCases whose
        // five fields are pairwise equal under Intrinsics.areEqual. They are compared left to
        // right, stopping at the first mismatch.
        if (this != obj) {
            if (obj instanceof NetworkProductsUseCases) {
                NetworkProductsUseCases networkProductsUseCases = (NetworkProductsUseCases) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.getProducts, networkProductsUseCases.getProducts) && kotlin.jvm.internal.Intrinsics.areEqual(this.getEntitlements, networkProductsUseCases.getEntitlements) && kotlin.jvm.internal.Intrinsics.areEqual(this.filterProducts, networkProductsUseCases.filterProducts) && kotlin.jvm.internal.Intrinsics.areEqual(this.getProductsByProductIdList, networkProductsUseCases.getProductsByProductIdList) && kotlin.jvm.internal.Intrinsics.areEqual(this.getProductsByProductType, networkProductsUseCases.getProductsByProductType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
