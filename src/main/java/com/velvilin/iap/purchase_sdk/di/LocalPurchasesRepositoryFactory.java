/*
 * Supplies a ClearDatabaseUseCase wrapped around a ReceiptDatabaseSource that is built from the
 * Application. get() resolves the application from its provider and delegates to the static
 * provide method, which checks for null first, then builds the data source and wraps it.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.ReceiptDatabaseSource;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class LocalPurchasesRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private LocalPurchasesRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static LocalPurchasesRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new LocalPurchasesRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * A new ClearDatabaseUseCase and a new ReceiptDatabaseSource are created on every call; this
     * factory holds no instance between calls.
     */
    public final Object get() {
        return provideLocalPurchasesRepository(applicationProvider.get());
    }

    /**
     * Although the method is named for a repository, it returns a ClearDatabaseUseCase. Code that
     * injects the returned value must therefore ask for that type.
     */
    public static ClearDatabaseUseCase provideLocalPurchasesRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new ClearDatabaseUseCase(new ReceiptDatabaseSource(application));
    }
}
