/*
 * Builds a LocalProductRepository backed by a PurchaseListSource for the dependency graph. get()
 * takes the Application from its provider and passes it to the static provide method, which
 * callers can also use directly without a factory instance.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseListSource;
import com.velvilin.iap.purchase_sdk.domain.repository.product.LocalProductRepository;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class LocalProductsRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private LocalProductsRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static LocalProductsRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new LocalProductsRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * Reads the application provider and builds a new repository on every call, so nothing is
     * cached here; any reuse must come from a scoping wrapper around this provider.
     */
    public final Object get() {
        return provideLocalProductsRepository(applicationProvider.get());
    }

    public static LocalProductRepository provideLocalProductsRepository(Application application) {
        // Throws Kotlin's null-parameter exception, naming "app", before a data source can be
        // built around a null application.
        Intrinsics.checkNotNullParameter(application, "app");
        return new LocalProductRepository(new PurchaseListSource(application));
    }
}
