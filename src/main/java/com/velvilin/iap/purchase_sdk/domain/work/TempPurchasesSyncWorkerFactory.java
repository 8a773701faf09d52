/*
 * Creates a TempPurchasesSyncFromLocalToNetworkWorker for the given Context and WorkerParameters,
 * with local temporary-purchase use cases and network purchase use cases drawn from injection
 * providers.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class TempPurchasesSyncWorkerFactory implements TempPurchasesSyncFromLocalToNetworkWorker.WorkerFactory {
    private final Provider<LocalPurchasesTempUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    public TempPurchasesSyncWorkerFactory(Provider<LocalPurchasesTempUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        // Provider values are fetched inside create rather than stored, so every worker receives
        // what the providers return at that moment.
        return new TempPurchasesSyncFromLocalToNetworkWorker(context, params, this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
