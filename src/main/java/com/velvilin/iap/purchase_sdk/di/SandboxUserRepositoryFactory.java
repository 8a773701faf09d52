/*
 * Builds a SyncUseCase over a PreferenceSource for the dependency graph, and fetches the
 * application from the injected provider only when get() runs.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.preference.PreferenceSource;
import com.velvilin.iap.purchase_sdk.domain.repository.user.SyncUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxUserRepositoryFactory implements Provider {
    private Provider<Application> applicationProvider;

    public SandboxUserRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a fresh SyncUseCase over a new PreferenceSource on each call. A null application
     * fails before either is created.
     */
    public static SyncUseCase provideSandboxUserRepository(Application application) {
        // The resulting exception names the parameter app.
        Intrinsics.checkNotNullParameter(application, "app");
        return new SyncUseCase(new PreferenceSource(application));
    }

    public final Object get() {
        // The application is fetched here on each call rather than held from construction, so the
        // provider decides which instance each new SyncUseCase receives.
        return provideSandboxUserRepository(applicationProvider.get());
    }
}
