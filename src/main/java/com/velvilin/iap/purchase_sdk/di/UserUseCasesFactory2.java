package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.NetworkUserRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.GetNetworkUserUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provider of a NetworkUserUseCases bundle that wraps one GetNetworkUserUseCase.
 */
public final class UserUseCasesFactory2 implements Provider<NetworkUserUseCases> {
    private Provider<NetworkUserRepository> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    @Override
    public NetworkUserUseCases get() {
        return provideUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    /**
     * DaggerPurchaseComponent calls this directly on each PurchaseClient injection. Each call
     * makes a new use case.
     */
    public static NetworkUserUseCases provideUseCases(final NetworkUserRepository repository,
                                                      final CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        return new NetworkUserUseCases(new GetNetworkUserUseCase(repository, coroutineDispatcher));
    }
}
