/*
 * Supplies a HistoryUseCase built around a HistoryDatabaseSource that is created from the
 * Application. get() takes the application from its provider and calls the static provide method,
 * which checks it for null and then builds both objects.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.HistoryDatabaseSource;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkPurchasesRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<Application> applicationProvider;

    private NetworkPurchasesRepositoryFactory(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        this.module = repositoryModule;
        this.applicationProvider = applicationProvider;
    }

    public static NetworkPurchasesRepositoryFactory create(RepositoryModule repositoryModule, Provider<Application> applicationProvider) {
        return new NetworkPurchasesRepositoryFactory(repositoryModule, applicationProvider);
    }

    /**
     * A new HistoryUseCase and a new source are built on each call; nothing is memoized in this
     * factory.
     */
    public final Object get() {
        return provideNetworkPurchasesRepository(applicationProvider.get());
    }

    /**
     * Returns a HistoryUseCase although the method name says repository. Whatever injects this
     * binding must request HistoryUseCase.
     */
    public static HistoryUseCase provideNetworkPurchasesRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new HistoryUseCase(new HistoryDatabaseSource(application));
    }
}
