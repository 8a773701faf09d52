/*
 * Supplies the Application held in an AppModule to the graph. It does so either as a Provider
 * instance made by create, or through the static provideApplication, which the component calls
 * directly on each inject.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<Application> {
    private final AppModule appModule;

    private ApplicationFactory(final AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Application get() {
        return provideApplication(appModule);
    }

    public static ApplicationFactory create(final AppModule appModule) {
        return new ApplicationFactory(appModule);
    }

    public static Application provideApplication(final AppModule instance) {
        final Application application = instance.app;
        // Throws NullPointerException with this message if the module's field is null, so callers
        // never receive a null Application.
        dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
