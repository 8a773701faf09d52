/*
 * Builds a NetworkPurchasesUseCases bundle from one HistoryUseCase repository and a coroutine
 * dispatcher. As a Provider, get pulls both inputs from their providers on every call and
 * delegates to the static provideUseCases, which the component also calls directly. Either way,
 * each call creates a new bundle holding five new use cases.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.LoadPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.ClearPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveProductsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetPurchaseByIdUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkPurchasesUseCasesFactory implements Provider<NetworkPurchasesUseCases> {
    private final UseCaseModule useCaseModule;
    private final Provider<HistoryUseCase> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private NetworkPurchasesUseCasesFactory(
            final UseCaseModule useCaseModule,
            final Provider<HistoryUseCase> repositoryProvider,
            final Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = useCaseModule;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public NetworkPurchasesUseCases get() {
        // Nothing is cached, so two get calls return two distinct bundles.
        return provideUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static NetworkPurchasesUseCasesFactory create(
            final UseCaseModule useCaseModule,
            final Provider<HistoryUseCase> repositoryProvider,
            final Provider<CoroutineDispatcher> dispatcherProvider) {
        return new NetworkPurchasesUseCasesFactory(useCaseModule, repositoryProvider, dispatcherProvider);
    }

    public static NetworkPurchasesUseCases provideUseCases(
            final HistoryUseCase repository,
            final CoroutineDispatcher coroutineDispatcher) {
        // Both checks run before any use case is built, so a null input fails without leaving a
        // partly built bundle.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // All five use cases share the same repository and dispatcher instances. The arguments are
        // positional, so their order must match the NetworkPurchasesUseCases constructor.
        return new NetworkPurchasesUseCases(
                new SaveProductsUseCase(repository, coroutineDispatcher),
                new ClearPurchasesUseCase(repository, coroutineDispatcher),
                new LoadPurchasesUseCase(repository, coroutineDispatcher),
                new SavePurchasesUseCase(repository, coroutineDispatcher),
                new GetPurchaseByIdUseCase(repository, coroutineDispatcher));
    }
}
