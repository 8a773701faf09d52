package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.UserIdRelationRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.GetUserIdRelationUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.SaveUserIdRelationUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Despite the class name, this builds NetworkUserIdRelationUseCases, which holds a get and a save
 * use case over one repository.
 */
public final class ProductUseCasesFactory implements Provider<NetworkUserIdRelationUseCases> {
    private Provider<UserIdRelationRepository> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    @Override
    public NetworkUserIdRelationUseCases get() {
        return provideProductUseCases(repositoryProvider.get(), dispatcherProvider.get());
    }

    /**
     * DaggerPurchaseComponent calls this directly, with a repository built from the application
     * and the preference helper.
     */
    public static NetworkUserIdRelationUseCases provideProductUseCases(
            final UserIdRelationRepository repository, final CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        return new NetworkUserIdRelationUseCases(
                new GetUserIdRelationUseCase(repository, coroutineDispatcher),
                new SaveUserIdRelationUseCase(repository, coroutineDispatcher)
        );
    }
}
