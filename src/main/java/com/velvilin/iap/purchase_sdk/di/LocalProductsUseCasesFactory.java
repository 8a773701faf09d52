/*
 * Assembles the LocalProductsUseCases bundle of six product use cases that all share one
 * LocalProductRepository and one CoroutineDispatcher. get() pulls the preference store, the
 * repository and the dispatcher from their providers in that order and passes them to the static
 * provide method. That method null-checks all three before it constructs anything, so a missing
 * dependency fails before any use case exists. The bundle is rebuilt on each get(), so use cases
 * share instances only when the upstream providers return the same objects.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.AllPurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.DeleteLocalProductsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PurchaseByIdUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PurchaseByKeyUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SaveLocalProductsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SavePurchasesAsyncUseCase;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalProductsUseCasesFactory implements Provider {
    private final UseCaseModule useCaseModule;
    /**
     * Supplies the PreferenceStore that provideLocalProductsUseCases requires to be non-null.
     */
    private final Provider<PreferenceStore> sharedPreferenceProvider;
    private final Provider<LocalProductRepository> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LocalProductsUseCasesFactory(UseCaseModule userCaseModule, Provider<PreferenceStore> sharedPreferenceProvider, Provider<LocalProductRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = userCaseModule;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LocalProductsUseCasesFactory create(UseCaseModule userCaseModule, Provider<PreferenceStore> sharedPreferenceProvider, Provider<LocalProductRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LocalProductsUseCasesFactory(userCaseModule, sharedPreferenceProvider, repositoryProvider, dispatcherProvider);
    }

    /**
     * Each call evaluates all three providers in argument order and returns a new bundle.
     */
    public final Object get() {
        return provideLocalProductsUseCases(this.sharedPreferenceProvider.get(), this.repositoryProvider.get(), this.dispatcherProvider.get());
    }

    public static LocalProductsUseCases provideLocalProductsUseCases(PreferenceStore preferenceStore, LocalProductRepository localProductRepository, CoroutineDispatcher coroutineDispatcher) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names "sharedPreference" first, then "repository", then "coroutineDispatcher".
        Intrinsics.checkNotNullParameter(preferenceStore, "sharedPreference");
        Intrinsics.checkNotNullParameter(localProductRepository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // The constructor arguments are positional: all purchases, delete, save, async save,
        // lookup by key and lookup by id. This order must match the parameter order of
        // LocalProductsUseCases, or same-typed slots could receive the wrong use case without any
        // compile error.
        return new LocalProductsUseCases(new AllPurchasesUseCase(localProductRepository, coroutineDispatcher), new DeleteLocalProductsUseCase(localProductRepository, coroutineDispatcher), new SaveLocalProductsUseCase(localProductRepository, coroutineDispatcher), new SavePurchasesAsyncUseCase(localProductRepository, coroutineDispatcher), new PurchaseByKeyUseCase(localProductRepository, coroutineDispatcher), new PurchaseByIdUseCase(localProductRepository, coroutineDispatcher));
    }
}
