/*
 * Provider that hands out a new OkHttp HttpLoggingInterceptor on each get(), writing through the
 * library's default logger; instances are made only through create.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider {
    private final NetworkModule module;

    private LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }
}
