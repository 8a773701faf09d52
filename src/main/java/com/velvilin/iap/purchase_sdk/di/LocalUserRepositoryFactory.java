/*
 * Turns an Application provider into a RemotePurchaseUseCase built over a RemoteSource on that
 * application. The typed work is done in the static provideLocalUserRepository, and get() just
 * feeds it the resolved application.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSource;
import com.velvilin.iap.purchase_sdk.domain.repository.user.RemotePurchaseUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class LocalUserRepositoryFactory implements Provider {
    private Provider<Application> applicationProvider;

    /**
     * The constructor is public, unlike the create()-based factories in this package, so it can be
     * built directly.
     */
    public LocalUserRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a fresh RemotePurchaseUseCase over a new RemoteSource on each call. A null
     * application fails before either is created.
     */
    public static RemotePurchaseUseCase provideLocalUserRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        return new RemotePurchaseUseCase(new RemoteSource(application));
    }

    public final Object get() {
        return provideLocalUserRepository(applicationProvider.get());
    }
}
