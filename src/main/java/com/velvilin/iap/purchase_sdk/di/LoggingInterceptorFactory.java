package com.velvilin.iap.purchase_sdk.di;

public final class LoggingInterceptorFactory implements m7.a_2 {
    private final NetworkModule module;

    private LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each get() returns a new interceptor, with its level set to BODY before it is handed
        // out.
        t8.a_2 loggingInterceptor = new t8.a_2(t8.a_2.b_2.a);
        loggingInterceptor.b_4 = t8.a_2.a_3.BODY;
        return loggingInterceptor;
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }
}
