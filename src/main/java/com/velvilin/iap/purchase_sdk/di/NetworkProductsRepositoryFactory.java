/*
 * Provides a PurchaseCacheRepository that wraps a PurchaseCacheSource created from the
 * Application. get() fetches the application from its provider and hands it to the static provide
 * method, which null-checks it and then builds the source and the repository together.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseCacheSource;
import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkProductsRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private NetworkProductsRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static NetworkProductsRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new NetworkProductsRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * Builds a new repository and source on every call, so callers get separate instances unless
     * the provider is scoped elsewhere.
     */
    public final Object get() {
        return provideNetworkProductsRepository(applicationProvider.get());
    }

    public static PurchaseCacheRepository provideNetworkProductsRepository(Application application) {
        // A null application fails here with Kotlin's parameter exception naming "app", before
        // PurchaseCacheSource sees it.
        Intrinsics.checkNotNullParameter(application, "app");
        return new PurchaseCacheRepository(new PurchaseCacheSource(application));
    }
}
