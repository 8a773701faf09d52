/*
 * Injection provider that yields a new CurrentPurchasesSyncWorkerFactory on each get. It passes
 * along its two providers rather than their values, so the factory resolves them per worker.
 * Instances come only from the static create, since the constructor is private.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class CurrentPurchasesSyncWorkerFactoryProvider implements Provider {
    private final Provider<LocalPurchasesUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    private CurrentPurchasesSyncWorkerFactoryProvider(Provider<LocalPurchasesUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static CurrentPurchasesSyncWorkerFactoryProvider create(Provider<LocalPurchasesUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        return new CurrentPurchasesSyncWorkerFactoryProvider(repositoryProvider, serviceProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // No use case is resolved here, so get stays cheap and the providers are consulted later,
        // when a worker is built.
        return new CurrentPurchasesSyncWorkerFactory(this.repositoryProvider, this.serviceProvider);
    }
}
