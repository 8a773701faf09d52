/*
 * Builds the sandbox user bundle from a SyncUseCase repository and a dispatcher. get reads both
 * providers on every call and delegates to the static provideUseCases, which the component also
 * calls directly.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.SyncUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.FetchUserIdsUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provider of a SandboxUserUseCases bundle that wraps one FetchUserIdsUseCase.
 */
public final class SandboxUserUseCasesFactory implements Provider<SandboxUserUseCases> {
    private Provider<SyncUseCase> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    public SandboxUserUseCasesFactory(Provider<SyncUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SandboxUserUseCases get() {
        return provideUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static SandboxUserUseCases provideUseCases(
            final SyncUseCase repository, final CoroutineDispatcher coroutineDispatcher) {
        // A null repository or dispatcher fails here, before the FetchUserIdsUseCase is created.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // Every call creates a new FetchUserIdsUseCase and a new bundle around it, so no two
        // callers share either one.
        return new SandboxUserUseCases(new FetchUserIdsUseCase(repository, coroutineDispatcher));
    }
}
