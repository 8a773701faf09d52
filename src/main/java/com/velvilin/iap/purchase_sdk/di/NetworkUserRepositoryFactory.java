/*
 * Turns an Application provider into a RemoteUseCase over a RemoteSyncSource built on that
 * application. get() resolves the application on each call and hands it to the static
 * provideNetworkUserRepository.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSyncSource;
import com.velvilin.iap.purchase_sdk.domain.repository.user.RemoteUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkUserRepositoryFactory implements Provider {
    private Provider<Application> applicationProvider;

    public NetworkUserRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a fresh RemoteUseCase over a new RemoteSyncSource on each call. A null application
     * fails before either is created.
     */
    public static RemoteUseCase provideNetworkUserRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new RemoteUseCase(new RemoteSyncSource(application));
    }

    /**
     * Declared to return Object because the raw Provider type is implemented; the value returned
     * is always a RemoteUseCase.
     */
    public final Object get() {
        return provideNetworkUserRepository(applicationProvider.get());
    }
}
