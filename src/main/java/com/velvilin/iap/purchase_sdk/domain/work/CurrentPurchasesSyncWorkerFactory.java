/*
 * Creates a CurrentPurchasesSyncFromNetworkToLocalWorker for the given Context and
 * WorkerParameters. It resolves the worker's local and network purchase use-case groups from
 * injection providers at creation time.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class CurrentPurchasesSyncWorkerFactory implements CurrentPurchasesSyncFromNetworkToLocalWorker.WorkerFactory {
    private final Provider<LocalPurchasesUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    public CurrentPurchasesSyncWorkerFactory(Provider<LocalPurchasesUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        // Both providers are queried on every create, so each worker gets whatever instances the
        // providers hand out then, whether shared or new.
        return new CurrentPurchasesSyncFromNetworkToLocalWorker(context, params, this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
