/*
 * Creates a PurchaseHistorySyncFromNetworkToLocalWorker for the given Context and
 * WorkerParameters. It supplies local purchase-history use cases and network purchase use cases
 * fetched from injection providers.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Provider;

public final class PurchaseHistorySyncWorkerFactory implements PurchaseHistorySyncFromNetworkToLocalWorker.WorkerFactory {
    private final Provider<LocalPurchaseHistoryUseCases> repositoryProvider;
    private final Provider<NetworkPurchasesUseCases> serviceProvider;

    public PurchaseHistorySyncWorkerFactory(Provider<LocalPurchaseHistoryUseCases> repositoryProvider, Provider<NetworkPurchasesUseCases> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        // Both get calls run on every create, so each worker gets the instances the providers
        // return at that time; nothing is cached in the factory.
        return new PurchaseHistorySyncFromNetworkToLocalWorker(context, params, this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
