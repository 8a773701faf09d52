/*
 * Supplies a LocalPurchaseHistoryUseCases bundle to the dependency graph. create() stores one
 * provider for the ClearCacheUseCase and one for the dispatcher. Each get() pulls one value from
 * each and hands both to the static provideLocalPurchaseHistoryUseCases, which null-checks them
 * and wires the same pair into all three use cases. Because the class implements the raw Provider
 * type, get() is declared to return Object, so callers need a cast.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchaseHistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetProductIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveLocalPurchaseHistoryUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bundles three history use cases that share one ClearCacheUseCase and one dispatcher.
 */
public final class LocalPurchaseHistoryUseCasesFactory implements Provider {
    private final UseCaseModule useCaseModule;
    /**
     * Despite the field name, this yields a ClearCacheUseCase, which becomes the shared dependency
     * of every use case in the bundle.
     */
    private final Provider<ClearCacheUseCase> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LocalPurchaseHistoryUseCasesFactory(UseCaseModule userCaseModule, Provider<ClearCacheUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = userCaseModule;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the factory; the providers are
     * stored here but not resolved until get().
     */
    public static LocalPurchaseHistoryUseCasesFactory create(UseCaseModule userCaseModule, Provider<ClearCacheUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LocalPurchaseHistoryUseCasesFactory(userCaseModule, repositoryProvider, dispatcherProvider);
    }

    public final Object get() {
        // The repository is resolved before the dispatcher, and each call returns a fresh bundle.
        return provideLocalPurchaseHistoryUseCases(this.repositoryProvider.get(), this.dispatcherProvider.get());
    }

    /**
     * Static, so it needs no factory instance. Both checks run before any constructor call, so a
     * null dispatcher throws with the name coroutineDispatcher before any use case exists.
     */
    public static LocalPurchaseHistoryUseCases provideLocalPurchaseHistoryUseCases(ClearCacheUseCase clearCacheUseCase, CoroutineDispatcher coroutineDispatcher) {
        // A failure here reports the name repository, not clearCacheUseCase.
        Intrinsics.checkNotNullParameter(clearCacheUseCase, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // Order follows the LocalPurchaseHistoryUseCases constructor: get ids, delete, save.
        return new LocalPurchaseHistoryUseCases(new GetProductIdsUseCase(clearCacheUseCase, coroutineDispatcher), new DeleteLocalPurchaseHistoryUseCase(clearCacheUseCase, coroutineDispatcher), new SaveLocalPurchaseHistoryUseCase(clearCacheUseCase, coroutineDispatcher));
    }
}
