/*
 * Supplies a LocalPurchasesUseCases bundle built over one ClearDatabaseUseCase and one dispatcher.
 * create() captures the providers, and get() resolves them once per call. The static
 * provideLocalPurchasesUseCases validates both and wires them into the save, subscription-id and
 * delete use cases. ClearDatabaseUseCase is the type that LocalPurchasesRepositoryFactory produces
 * over a ReceiptDatabaseSource.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetSubscriptionIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SavePurchasesToLocalUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bundles three purchase use cases that share one ClearDatabaseUseCase and one dispatcher.
 */
public final class LocalPurchasesUseCasesFactory implements Provider {
    private final UseCaseModule useCaseModule;
    /**
     * Resolved anew on every get(). The three use cases of one bundle share that single instance,
     * but separate bundles share it only if this provider returns the same object.
     */
    private final Provider<ClearDatabaseUseCase> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LocalPurchasesUseCasesFactory(UseCaseModule userCaseModule, Provider<ClearDatabaseUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = userCaseModule;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The constructor is private, so this is the only entry point; nothing is resolved at creation
     * time.
     */
    public static LocalPurchasesUseCasesFactory create(UseCaseModule userCaseModule, Provider<ClearDatabaseUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LocalPurchasesUseCasesFactory(userCaseModule, repositoryProvider, dispatcherProvider);
    }

    public final Object get() {
        // The repository is resolved before the dispatcher, and each call returns a fresh bundle.
        return provideLocalPurchasesUseCases(this.repositoryProvider.get(), this.dispatcherProvider.get());
    }

    /**
     * Static and independent of any factory instance; each call returns a new bundle holding three
     * new use cases.
     */
    public static LocalPurchasesUseCases provideLocalPurchasesUseCases(ClearDatabaseUseCase clearDatabaseUseCase, CoroutineDispatcher coroutineDispatcher) {
        // A failure here reports the name repository, not clearDatabaseUseCase.
        Intrinsics.checkNotNullParameter(clearDatabaseUseCase, "repository");
        // Reached only when the first argument is non-null, so a pair of nulls reports repository.
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // Order follows the LocalPurchasesUseCases constructor: save, get subscription ids,
        // delete.
        return new LocalPurchasesUseCases(new SavePurchasesToLocalUseCase(clearDatabaseUseCase, coroutineDispatcher), new GetSubscriptionIdsUseCase(clearDatabaseUseCase, coroutineDispatcher), new DeleteLocalPurchasesUseCase(clearDatabaseUseCase, coroutineDispatcher));
    }
}
