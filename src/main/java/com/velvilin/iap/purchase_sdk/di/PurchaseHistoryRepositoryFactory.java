/*
 * Supplies a ClearCacheUseCase built around an OrderDatabaseSource that is made from the
 * Application. get() resolves the application and delegates to the static provide method, which
 * null-checks it and then constructs the source and the use case.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.OrderDatabaseSource;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private PurchaseHistoryRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static PurchaseHistoryRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new PurchaseHistoryRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * Each call creates a new source and a new use case; this factory keeps no result between
     * calls.
     */
    public final Object get() {
        return providePurchaseHistoryRepository(applicationProvider.get());
    }

    /**
     * Despite the method name, the returned type is ClearCacheUseCase, and that is the type
     * injection sites must declare.
     */
    public static ClearCacheUseCase providePurchaseHistoryRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new ClearCacheUseCase(new OrderDatabaseSource(application));
    }
}
