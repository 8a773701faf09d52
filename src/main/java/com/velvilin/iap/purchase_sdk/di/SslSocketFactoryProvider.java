/*
 * Provider that builds an SSLSocketFactory from a fresh SSL context whose only trust manager is
 * NetworkModule.TrustAllCertificatesManager, which forwards every check to the platform default.
 * Any failure is rethrown as it is, without wrapping.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslSocketFactoryProvider implements Provider {
    private final NetworkModule module;

    private SslSocketFactoryProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        try {
            TrustManager[] trustManagers = new TrustManager[]{new NetworkModule.TrustAllCertificatesManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is presented. The context, and with it
            // the factory, is created anew on every get().
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(socketFactory, "sslContext.socketFactory");
            return socketFactory;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static SslSocketFactoryProvider create(NetworkModule module) {
        return new SslSocketFactoryProvider(module);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the argument itself is thrown and the method
        // never returns; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
