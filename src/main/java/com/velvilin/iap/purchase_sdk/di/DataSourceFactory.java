/*
 * Provider that builds a new HeaderInterceptor on every get() from the Application the injected
 * provider hands out; instances come only from the static create method, because the constructor
 * is private.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.remote.api.HeaderInterceptor;

public final class DataSourceFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    private DataSourceFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        // Fails fast if the application provider yields null, before any interceptor is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new HeaderInterceptor(application);
    }

    public static DataSourceFactory create(NetworkModule module, Provider<Application> applicationProvider) {
        return new DataSourceFactory(module, applicationProvider);
    }
}
