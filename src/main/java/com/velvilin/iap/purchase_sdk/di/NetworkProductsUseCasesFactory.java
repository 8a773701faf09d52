/*
 * Builds the NetworkProductsUseCases bundle of five use cases. Four of them wrap the
 * PurchaseCacheRepository, and PlatformServiceTypeUseCase wraps the PreferenceStore instead; every
 * one shares the single CoroutineDispatcher. get() draws the preference store, the repository and
 * the dispatcher from their providers in that order, then calls the static provide method. That
 * method rejects any null argument before building. A fresh bundle is produced on every get().
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.ClearAllAsyncUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.PlatformServiceTypeUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.RemoveByKeyUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.RepositoryCacheUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.product.SaveListAsyncUseCase;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkProductsUseCasesFactory implements Provider {
    private final UseCaseModule useCaseModule;
    private final Provider<PreferenceStore> sharedPreferenceProvider;
    /**
     * Supplies the cache repository that the clear, cache, save-list and remove-by-key use cases
     * share.
     */
    private final Provider<PurchaseCacheRepository> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private NetworkProductsUseCasesFactory(UseCaseModule userCaseModule, Provider<PreferenceStore> sharedPreferenceProvider, Provider<PurchaseCacheRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = userCaseModule;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static NetworkProductsUseCasesFactory create(UseCaseModule userCaseModule, Provider<PreferenceStore> sharedPreferenceProvider, Provider<PurchaseCacheRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new NetworkProductsUseCasesFactory(userCaseModule, sharedPreferenceProvider, repositoryProvider, dispatcherProvider);
    }

    /**
     * Each call evaluates all three providers anew and returns a new bundle of use cases.
     */
    public final Object get() {
        return provideNetworkProductsUseCases(this.sharedPreferenceProvider.get(), this.repositoryProvider.get(), this.dispatcherProvider.get());
    }

    public static NetworkProductsUseCases provideNetworkProductsUseCases(PreferenceStore preferenceStore, PurchaseCacheRepository purchaseCacheRepository, CoroutineDispatcher coroutineDispatcher) {
        // The null checks follow parameter order, so the first null argument is the one named in
        // the exception.
        Intrinsics.checkNotNullParameter(preferenceStore, "sharedPreference");
        Intrinsics.checkNotNullParameter(purchaseCacheRepository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // The arguments are positional: clear-all, repository cache, platform service type, save
        // list and remove by key. This sequence must match the NetworkProductsUseCases
        // constructor. PlatformServiceTypeUseCase is the only one given the preference store
        // rather than the repository.
        return new NetworkProductsUseCases(new ClearAllAsyncUseCase(purchaseCacheRepository, coroutineDispatcher), new RepositoryCacheUseCase(purchaseCacheRepository, coroutineDispatcher), new PlatformServiceTypeUseCase(preferenceStore, coroutineDispatcher), new SaveListAsyncUseCase(purchaseCacheRepository, coroutineDispatcher), new RemoveByKeyUseCase(purchaseCacheRepository, coroutineDispatcher));
    }
}
