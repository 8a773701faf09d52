package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.remote.api.HeaderInterceptor;

public final class DataSourceFactory implements m7.a_2 {
    private final NetworkModule module;
    private final m7.a_2<Application> applicationProvider;

    private DataSourceFactory(NetworkModule module, m7.a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // Each get() reads the current Application and returns a new HeaderInterceptor for it, so
        // instances are never shared.
        Application application = applicationProvider.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new HeaderInterceptor(application);
    }

    /**
     * The constructor is private, so this is the only way to create the factory.
     */
    public static DataSourceFactory create(NetworkModule module, m7.a_2<Application> applicationProvider) {
        return new DataSourceFactory(module, applicationProvider);
    }
}
