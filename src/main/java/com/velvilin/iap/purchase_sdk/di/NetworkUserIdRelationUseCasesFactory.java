/*
 * Supplies a NetworkUserIdRelationUseCases bundle holding a CreateUserIdRelationUseCase and a
 * DeleteUserIdRelationUseCase over one PreferenceUseCase and one dispatcher. Unlike the raw-typed
 * factories, it implements Provider with its type argument, so get() returns the bundle without a
 * cast. get() resolves both providers on each call and delegates to the static builder.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.PreferenceUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.CreateUserIdRelationUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.DeleteUserIdRelationUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Despite the class name, this builds NetworkUserIdRelationUseCases, which holds a get and a save
 * use case over one repository.
 */
public final class NetworkUserIdRelationUseCasesFactory implements Provider<NetworkUserIdRelationUseCases> {
    /**
     * Resolved first on each get(); that same instance then goes to both use cases of the bundle.
     */
    private Provider<PreferenceUseCase> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    public NetworkUserIdRelationUseCasesFactory(Provider<PreferenceUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public NetworkUserIdRelationUseCases get() {
        return provideNetworkUserIdRelationUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    /**
     * DaggerPurchaseComponent calls this directly, with a repository built from the application
     * and the preference helper.
     */
    public static NetworkUserIdRelationUseCases provideNetworkUserIdRelationUseCases(
            final PreferenceUseCase repository, final CoroutineDispatcher coroutineDispatcher) {
        // Both checks run before any use case is created, so a null never leaves a half-built
        // bundle; when both are null, repository is the name reported.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        return new NetworkUserIdRelationUseCases(
                new CreateUserIdRelationUseCase(repository, coroutineDispatcher),
                new DeleteUserIdRelationUseCase(repository, coroutineDispatcher)
        );
    }
}
