/*
 * Groups three purchase-history use cases into one value object. The constructor rejects nulls,
 * and equals, hashCode and toString each work over the same three fields in declaration order.
 * Equality of two bundles depends on how the use-case classes define equals, since each pair is
 * compared with Intrinsics.areEqual.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetProductIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchaseHistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveLocalPurchaseHistoryUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class LocalPurchaseHistoryUseCases {
    public final GetProductIdsUseCase getAllPurchasesHistory;

    public final DeleteLocalPurchaseHistoryUseCase deletePurchaseHistory;

    public final SaveLocalPurchaseHistoryUseCase savePurchaseHistory;

    /**
     * Arguments map positionally onto the three fields in the order shown.
     */
    public LocalPurchaseHistoryUseCases(
            final GetProductIdsUseCase getAllPurchasesHistory,
            final DeleteLocalPurchaseHistoryUseCase deletePurchaseHistory,
            final SaveLocalPurchaseHistoryUseCase savePurchaseHistory) {
        // Each check throws an exception naming the parameter, so no field can be null once
        // construction finishes.
        Intrinsics.checkNotNullParameter(getAllPurchasesHistory, "getAllPurchasesHistory");
        Intrinsics.checkNotNullParameter(deletePurchaseHistory, "deletePurchaseHistory");
        Intrinsics.checkNotNullParameter(savePurchaseHistory, "savePurchaseHistory");
        this.getAllPurchasesHistory = getAllPurchasesHistory;
        this.deletePurchaseHistory = deletePurchaseHistory;
        this.savePurchaseHistory = savePurchaseHistory;
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be a
     * LocalPurchaseHistoryUseCases whose three fields all pair up under Intrinsics.areEqual. A null argument
     * gives false.
     */
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof LocalPurchaseHistoryUseCases) {
                final LocalPurchaseHistoryUseCases that = (LocalPurchaseHistoryUseCases) other;
                // Comparison stops at the first unequal pair; Intrinsics.areEqual treats two nulls
                // as equal and otherwise calls equals on the first value.
                if (Intrinsics.areEqual(this.getAllPurchasesHistory, that.getAllPurchasesHistory)
                        && Intrinsics.areEqual(this.deletePurchaseHistory, that.deletePurchaseHistory)
                        && Intrinsics.areEqual(this.savePurchaseHistory, that.savePurchaseHistory)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal bundles hash alike. For field hashes 5, 7 and
        // 11: 5, then 5 * 31 + 7 = 162, then 162 * 31 + 11 = 5033.
        int result = getAllPurchasesHistory != null ? getAllPurchasesHistory.hashCode() : 0;
        result = result * 31 + (deletePurchaseHistory != null ? deletePurchaseHistory.hashCode() : 0);
        result = result * 31 + (savePurchaseHistory != null ? savePurchaseHistory.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output lists name=value pairs in declaration order. Concatenation calls each use
        // case's own toString.
        return "LocalPurchaseHistoryUseCases(getAllPurchasesHistory="
                + getAllPurchasesHistory
                + ", deletePurchaseHistory="
                + deletePurchaseHistory
                + ", savePurchaseHistory="
                + savePurchaseHistory
                + ")";
    }
}
