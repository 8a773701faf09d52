/*
 * Provides a PreferenceUseCase that combines a RemoteSyncSource built from the Application with
 * the shared PreferenceStore. get() reads both providers, application first, and passes them to
 * the static provide method, which null-checks both before building. Unlike the other factories,
 * this one is built through a public constructor rather than a static create method.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSyncSource;
import com.velvilin.iap.purchase_sdk.domain.repository.user.PreferenceUseCase;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdRelationRepositoryFactory implements Provider {
    /**
     * Non-final, so the provider can be reassigned after construction; get() reads whatever is
     * stored at call time.
     */
    private Provider<Application> applicationProvider;
    private Provider<PreferenceStore> sharedPreferenceProvider;

    public UserIdRelationRepositoryFactory(Provider<Application> applicationProvider, Provider<PreferenceStore> sharedPreferenceProvider) {
        this.applicationProvider = applicationProvider;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
    }

    public static PreferenceUseCase provideUserIdRelationRepository(Application application, PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(application, "app");
        // The application is checked first, so if both arguments are null the exception names
        // "app".
        Intrinsics.checkNotNullParameter(preferenceStore, "sharedPreference");
        return new PreferenceUseCase(new RemoteSyncSource(application), preferenceStore);
    }

    public final Object get() {
        // Each call produces a new RemoteSyncSource and a new PreferenceUseCase, while the
        // PreferenceStore is whatever its provider returns.
        return provideUserIdRelationRepository(applicationProvider.get(), sharedPreferenceProvider.get());
    }
}
