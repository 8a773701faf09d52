/*
 * Creates a ProductsSyncFromNetworkToLocalWorker for the given Context and WorkerParameters,
 * pairing it with local and network product use-case groups taken from injection providers.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import javax.inject.Provider;

public final class ProductsSyncWorkerFactory implements ProductsSyncFromNetworkToLocalWorker.Factory {
    private final Provider<LocalProductsUseCases> repositoryProvider;
    private final Provider<NetworkProductsUseCases> serviceProvider;

    public ProductsSyncWorkerFactory(Provider<LocalProductsUseCases> repositoryProvider, Provider<NetworkProductsUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        // The providers are asked on every create rather than once in the constructor, so each
        // worker receives the instances they supply at that moment.
        return new ProductsSyncFromNetworkToLocalWorker(context, params, this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
