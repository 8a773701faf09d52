package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.ClearPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetPurchaseByIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.LoadPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveProductsUseCase;

/**
 * Holds five purchase use cases, bound by type rather than by name. For example, unsubscribe holds
 * a GetPurchaseByIdUseCase and sendPurchases a SaveProductsUseCase.
 */
public final class NetworkPurchasesUseCases {
    public final ClearPurchasesUseCase getCurrentPurchases;
    public final SavePurchasesUseCase consumePurchase;
    public final GetPurchaseByIdUseCase unsubscribe;
    public final LoadPurchasesUseCase getAllPurchasesHistory;
    public final SaveProductsUseCase sendPurchases;

    /**
     * Constructor order (send, current, history, consume, unsubscribe) fixes the order used by
     * toString, hashCode and equals.
     */
    public NetworkPurchasesUseCases(SaveProductsUseCase sendPurchases, ClearPurchasesUseCase getCurrentPurchases, LoadPurchasesUseCase getAllPurchasesHistory, SavePurchasesUseCase consumePurchase, GetPurchaseByIdUseCase unsubscribe) {
        n3.i_2.f(sendPurchases, "sendPurchases");
        n3.i_2.f(getCurrentPurchases, "getCurrentPurchases");
        n3.i_2.f(getAllPurchasesHistory, "getAllPurchasesHistory");
        n3.i_2.f(consumePurchase, "consumePurchase");
        n3.i_2.f(unsubscribe, "unsubscribe");
        this.sendPurchases = sendPurchases;
        this.getCurrentPurchases = getCurrentPurchases;
        this.getAllPurchasesHistory = getAllPurchasesHistory;
        this.consumePurchase = consumePurchase;
        this.unsubscribe = unsubscribe;
    }

    public String toString() {
        return "NetworkPurchasesUseCases(sendPurchases=" + this.sendPurchases + ", getCurrentPurchases=" + this.getCurrentPurchases + ", getAllPurchasesHistory=" + this.getAllPurchasesHistory + ", consumePurchase=" + this.consumePurchase + ", unsubscribe=" + this.unsubscribe + ")";
    }

    public int hashCode() {
        SaveProductsUseCase saveProductsUseCase = this.sendPurchases;
        // A null field adds 0. With all five hashes equal to 1, the fold gives
        // (((1*31+1)*31+1)*31+1)*31+1 = 954305. Overflow wraps.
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
        // Identity short-circuits to true. Null or another type is unequal.
        if (this != obj) {
            if (obj instanceof NetworkPurchasesUseCases) {
                NetworkPurchasesUseCases networkPurchasesUseCases = (NetworkPurchasesUseCases) obj;
                if (n3.i_2.a(this.sendPurchases, networkPurchasesUseCases.sendPurchases) && n3.i_2.a(this.getCurrentPurchases, networkPurchasesUseCases.getCurrentPurchases) && n3.i_2.a(this.getAllPurchasesHistory, networkPurchasesUseCases.getAllPurchasesHistory) && n3.i_2.a(this.consumePurchase, networkPurchasesUseCases.consumePurchase) && n3.i_2.a(this.unsubscribe, networkPurchasesUseCases.unsubscribe)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
