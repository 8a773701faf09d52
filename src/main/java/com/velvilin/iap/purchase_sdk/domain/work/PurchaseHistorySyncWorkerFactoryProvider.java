/*
 * Provider that builds a new PurchaseHistorySyncWorkerFactory on each get. It forwards its local
 * purchase-history and network purchase providers untouched, so use cases are resolved per worker.
 * The constructor is private, leaving the static create as the entry point.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class PurchaseHistorySyncWorkerFactoryProvider implements Provider {
    private final Provider<LocalPurchaseHistoryUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    private PurchaseHistorySyncWorkerFactoryProvider(Provider<LocalPurchaseHistoryUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static PurchaseHistorySyncWorkerFactoryProvider create(Provider<LocalPurchaseHistoryUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        return new PurchaseHistorySyncWorkerFactoryProvider(repositoryProvider, serviceProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Get returns Object because the Provider type is raw, so callers cast the result to the
        // factory type.
        return new PurchaseHistorySyncWorkerFactory(this.repositoryProvider, this.serviceProvider);
    }
}
