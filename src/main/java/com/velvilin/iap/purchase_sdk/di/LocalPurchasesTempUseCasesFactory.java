/*
 * Supplies a LocalPurchasesTempUseCases bundle. create() stores one provider for the
 * SavePurchasesUseCase and one for the dispatcher. Each get() takes one value from both and passes
 * them to the static provideLocalPurchasesTempUseCases, which null-checks them and gives the same
 * pair to all three use cases. Nothing is cached, so whether two bundles share a
 * SavePurchasesUseCase depends entirely on the supplied provider.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.DeleteLocalPurchasesTempUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.GetPurchaseHistoryIdsUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.purchase.SaveLocalPurchasesTempUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bundles three temporary-purchase use cases that share one SavePurchasesUseCase and one
 * dispatcher.
 */
public final class LocalPurchasesTempUseCasesFactory implements Provider {
    private final UseCaseModule useCaseModule;
    /**
     * Its value is passed as the first constructor argument of all three temp use cases.
     */
    private final Provider<SavePurchasesUseCase> repositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LocalPurchasesTempUseCasesFactory(UseCaseModule userCaseModule, Provider<SavePurchasesUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.useCaseModule = userCaseModule;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The constructor is private, so this is the sole way to obtain the factory; the providers are
     * stored, not resolved.
     */
    public static LocalPurchasesTempUseCasesFactory create(UseCaseModule userCaseModule, Provider<SavePurchasesUseCase> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LocalPurchasesTempUseCasesFactory(userCaseModule, repositoryProvider, dispatcherProvider);
    }

    public final Object get() {
        // The repository is resolved before the dispatcher, and each call returns a fresh bundle.
        return provideLocalPurchasesTempUseCases(this.repositoryProvider.get(), this.dispatcherProvider.get());
    }

    /**
     * The raw Provider lets get() return only Object, so code that needs the typed bundle can call
     * this static method directly with dependencies it has already built.
     */
    public static LocalPurchasesTempUseCases provideLocalPurchasesTempUseCases(SavePurchasesUseCase savePurchasesUseCase, CoroutineDispatcher coroutineDispatcher) {
        // A failure here reports the name repository, not savePurchasesUseCase.
        Intrinsics.checkNotNullParameter(savePurchasesUseCase, "repository");
        // This check runs after the repository check, so when both arguments are null the reported
        // name is repository.
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
        // Order follows the LocalPurchasesTempUseCases constructor: get history ids, delete temp,
        // save temp.
        return new LocalPurchasesTempUseCases(new GetPurchaseHistoryIdsUseCase(savePurchasesUseCase, coroutineDispatcher), new DeleteLocalPurchasesTempUseCase(savePurchasesUseCase, coroutineDispatcher), new SaveLocalPurchasesTempUseCase(savePurchasesUseCase, coroutineDispatcher));
    }
}
