/*
 * Provider that returns a new TempPurchasesSyncWorkerFactory on every get. It passes the two
 * providers through unresolved, so the factory looks them up per worker. The private constructor
 * makes the static create the only way to build one.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class TempPurchasesSyncWorkerFactoryProvider implements Provider {
    private final Provider<LocalPurchasesTempUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    private TempPurchasesSyncWorkerFactoryProvider(Provider<LocalPurchasesTempUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static TempPurchasesSyncWorkerFactoryProvider create(Provider<LocalPurchasesTempUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        return new TempPurchasesSyncWorkerFactoryProvider(repositoryProvider, serviceProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Because Provider is used as a raw type, get is typed Object, so callers must cast the
        // result to the factory.
        return new TempPurchasesSyncWorkerFactory(this.repositoryProvider, this.serviceProvider);
    }
}
