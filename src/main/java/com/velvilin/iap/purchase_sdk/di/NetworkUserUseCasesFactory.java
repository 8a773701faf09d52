/*
 * Resolves a RemoteUseCase and a dispatcher from two stored providers on every get() and passes
 * them to the static provideUseCases. That method null-checks both and wraps a new
 * SendPurchaseTokenUseCase in the returned bundle. The typed Provider lets callers use get()
 * without a cast.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.RemoteUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.SendPurchaseTokenUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provider of a NetworkUserUseCases bundle that wraps one SendPurchaseTokenUseCase.
 */
public final class NetworkUserUseCasesFactory implements Provider<NetworkUserUseCases> {
    /**
     * The RemoteUseCase it yields is the type that NetworkUserRepositoryFactory builds over a
     * RemoteSyncSource.
     */
    private Provider<RemoteUseCase> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    public NetworkUserUseCasesFactory(Provider<RemoteUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public NetworkUserUseCases get() {
        return provideUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    /**
     * DaggerPurchaseComponent calls this directly on each PurchaseClient injection. Each call
     * makes a new use case.
     */
    public static NetworkUserUseCases provideUseCases(final RemoteUseCase repository,
                                                      final CoroutineDispatcher coroutineDispatcher) {
        // A null here throws before the dispatcher is checked or anything is built, so when both
        // are null the name reported is repository.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        return new NetworkUserUseCases(new SendPurchaseTokenUseCase(repository, coroutineDispatcher));
    }
}
