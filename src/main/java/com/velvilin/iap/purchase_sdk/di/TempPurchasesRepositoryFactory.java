/*
 * Supplies a SavePurchasesUseCase that wraps a PurchaseDatabaseSource built from the Application.
 * get() fetches the application from its provider and delegates to the static provide method,
 * which null-checks it and then builds both objects.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.PurchaseDatabaseSource;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class TempPurchasesRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private TempPurchasesRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static TempPurchasesRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new TempPurchasesRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * Builds a new use case and a new database source each time it is called; no instance is held
     * here.
     */
    public final Object get() {
        return provideTempPurchasesRepository(applicationProvider.get());
    }

    /**
     * The method is named for a repository but returns SavePurchasesUseCase, and injection sites
     * must request that type.
     */
    public static SavePurchasesUseCase provideTempPurchasesRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new SavePurchasesUseCase(new PurchaseDatabaseSource(application));
    }
}
