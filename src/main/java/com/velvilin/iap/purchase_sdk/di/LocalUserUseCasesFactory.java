/*
 * Provides a LocalUserUseCases bundle of save, get-id and delete user use cases, all on one
 * RemotePurchaseUseCase and one dispatcher. The public constructor stores the two providers. get()
 * resolves each once and delegates to the static provideLocalUserUseCases, which runs the null
 * checks and builds the bundle. RemotePurchaseUseCase is the type that LocalUserRepositoryFactory
 * returns.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.user.RemotePurchaseUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.DeleteLocalUsersUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.GetUserIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.user.SaveLocalUserUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalUserUseCasesFactory implements Provider {
    /**
     * Resolved before the dispatcher on each get(), so if this provider throws, the dispatcher is
     * never requested.
     */
    private Provider<RemotePurchaseUseCase> repositoryProvider;
    private Provider<CoroutineDispatcher> dispatcherProvider;

    public LocalUserUseCasesFactory(Provider<RemotePurchaseUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Three user use cases share one RemotePurchaseUseCase and one dispatcher. A null check
     * failure reports repository or coroutineDispatcher.
     */
    public static LocalUserUseCases provideLocalUserUseCases(RemotePurchaseUseCase remotePurchaseUseCase, CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(remotePurchaseUseCase, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // Order follows the LocalUserUseCases constructor: save, get id, delete.
        return new LocalUserUseCases(new SaveLocalUserUseCase(remotePurchaseUseCase, coroutineDispatcher), new GetUserIdUseCase(remotePurchaseUseCase, coroutineDispatcher), new DeleteLocalUsersUseCase(remotePurchaseUseCase, coroutineDispatcher));
    }

    /**
     * Returns Object because the raw Provider type is implemented; every call yields a fresh
     * bundle.
     */
    public final Object get() {
        return provideLocalUserUseCases(this.repositoryProvider.get(), this.dispatcherProvider.get());
    }
}
