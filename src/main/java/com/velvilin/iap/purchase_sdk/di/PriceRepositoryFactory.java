package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.PurchaseDatabaseSource;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every get() returns a fresh SavePurchasesUseCase over a new PurchaseDatabaseSource. This factory
 * keeps no instance between calls.
 */
public final class PriceRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private PriceRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static PriceRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new PriceRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * The application is resolved at each call, not when the factory is created.
     */
    public final Object get() {
        return providePriceRepository(applicationProvider.get());
    }

    /**
     * Static entry point. A null application fails with the name app before PurchaseDatabaseSource
     * is built.
     */
    public static SavePurchasesUseCase providePriceRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new SavePurchasesUseCase(new PurchaseDatabaseSource(application));
    }
}
