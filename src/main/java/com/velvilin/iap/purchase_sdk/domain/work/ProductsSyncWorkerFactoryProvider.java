/*
 * Supplies ProductsSyncWorkerFactory instances through javax.inject.Provider: each get builds a
 * new factory holding the same two providers. The private constructor leaves the static create as
 * the way to obtain one.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import javax.inject.Provider;

public final class ProductsSyncWorkerFactoryProvider implements Provider {
    private final Provider<LocalProductsUseCases> repositoryProvider;
    private final Provider<NetworkProductsUseCases> serviceProvider;

    private ProductsSyncWorkerFactoryProvider(Provider<LocalProductsUseCases> repositoryProvider, Provider<NetworkProductsUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ProductsSyncWorkerFactoryProvider create(Provider<LocalProductsUseCases> repositoryProvider, Provider<NetworkProductsUseCases> serviceProvider) {
        return new ProductsSyncWorkerFactoryProvider(repositoryProvider, serviceProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The raw Provider type makes get return Object, so callers cast the result to the
        // factory. The held providers are handed on unresolved.
        return new ProductsSyncWorkerFactory(this.repositoryProvider, this.serviceProvider);
    }
}
