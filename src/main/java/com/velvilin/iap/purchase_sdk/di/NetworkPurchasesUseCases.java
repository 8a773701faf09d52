/*
 * Immutable holder that bundles five purchase use cases into one injectable value, reached by
 * field name; for example, unsubscribe holds a GetPurchaseByIdUseCase. toString, hashCode and
 * equals follow constructor order (sendPurchases, getCurrentPurchases, getAllPurchasesHistory,
 * consumePurchase, unsubscribe), which differs from the order the fields are declared in.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.ClearPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetPurchaseByIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.LoadPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveProductsUseCase;

public final class NetworkPurchasesUseCases {
    public final ClearPurchasesUseCase getCurrentPurchases;
    public final SavePurchasesUseCase consumePurchase;
    public final GetPurchaseByIdUseCase unsubscribe;
    public final LoadPurchasesUseCase getAllPurchasesHistory;
    public final SaveProductsUseCase sendPurchases;

    public NetworkPurchasesUseCases(SaveProductsUseCase sendPurchases, ClearPurchasesUseCase getCurrentPurchases, LoadPurchasesUseCase getAllPurchasesHistory, SavePurchasesUseCase consumePurchase, GetPurchaseByIdUseCase unsubscribe) {
        // Nulls are rejected one argument at a time in constructor order, and no field is set
        // until all five pass.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendPurchases, "sendPurchases");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getCurrentPurchases, "getCurrentPurchases");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getAllPurchasesHistory, "getAllPurchasesHistory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumePurchase, "consumePurchase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unsubscribe, "unsubscribe");
        this.sendPurchases = sendPurchases;
        this.getCurrentPurchases = getCurrentPurchases;
        this.getAllPurchasesHistory = getAllPurchasesHistory;
        this.consumePurchase = consumePurchase;
        this.unsubscribe = unsubscribe;
    }

    /**
     * Prints the fields in constructor order, not declaration order.
     */
    public String toString() {
        return "NetworkPurchasesUseCases(sendPurchases=" + this.sendPurchases + ", getCurrentPurchases=" + this.getCurrentPurchases + ", getAllPurchasesHistory=" + this.getAllPurchasesHistory + ", consumePurchase=" + this.consumePurchase + ", unsubscribe=" + this.unsubscribe + ")";
    }

    /**
     * The running hash starts at sendPurchases and is multiplied by 31 before each next field is
     * added, with a null field counting as 0. For field hashes 2, 0, 0, 0 and 1 it steps 2, 62,
     * 1922, 59582, then 59582 * 31 + 1 = 1847043.
     */
    public int hashCode() {
        SaveProductsUseCase saveProductsUseCase = this.sendPurchases;
        int hashCode = (saveProductsUseCase != null ? saveProductsUseCase.hashCode() : 0) * 31;
        ClearPurchasesUseCase clearPurchasesUseCase = this.getCurrentPurchases;
        int hashCode2 = (hashCode + (clearPurchasesUseCase != null ? clearPurchasesUseCase.hashCode() : 0)) * 31;
        LoadPurchasesUseCase loadPurchasesUseCase = this.getAllPurchasesHistory;
        int hashCode3 = (hashCode2 + (loadPurchasesUseCase != null ? loadPurchasesUseCase.hashCode() : 0)) * 31;
        SavePurchasesUseCase savePurchasesUseCase = this.consumePurchase;
        int hashCode4 = (hashCode3 + (savePurchasesUseCase != null ? savePurchasesUseCase.hashCode() : 0)) * 31;
        GetPurchaseByIdUseCase getPurchaseByIdUseCase = this.unsubscribe;
        return hashCode4 + (getPurchaseByIdUseCase != null ? getPurchaseByIdUseCase.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        // Same instance means equal; otherwise the class must match and all five fields must be
        // pairwise equal by Intrinsics.areEqual, checked in constructor order.
        if (this != obj) {
            if (obj instanceof NetworkPurchasesUseCases) {
                NetworkPurchasesUseCases networkPurchasesUseCases = (NetworkPurchasesUseCases) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.sendPurchases, networkPurchasesUseCases.sendPurchases) && kotlin.jvm.internal.Intrinsics.areEqual(this.getCurrentPurchases, networkPurchasesUseCases.getCurrentPurchases) && kotlin.jvm.internal.Intrinsics.areEqual(this.getAllPurchasesHistory, networkPurchasesUseCases.getAllPurchasesHistory) && kotlin.jvm.internal.Intrinsics.areEqual(this.consumePurchase, networkPurchasesUseCases.consumePurchase) && kotlin.jvm.internal.Intrinsics.areEqual(this.unsubscribe, networkPurchasesUseCases.unsubscribe)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
