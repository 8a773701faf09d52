/*
 * Provider that returns the platform's default trust managers, taken from a TrustManagerFactory of
 * the default algorithm initialised with the system trust store. A new array is built on each
 * get(), and failures propagate unwrapped.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class TrustManagersProvider implements Provider {
    private final NetworkModule module;

    private TrustManagersProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trustManagers, "trustManagerFactory.trustManagers");
            return trustManagers;
        } catch (Throwable e) {
            // Catching Throwable also covers checked exceptions such as NoSuchAlgorithmException
            // and KeyStoreException, which escape unchanged through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public static TrustManagersProvider create(NetworkModule module) {
        return new TrustManagersProvider(module);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this throw the argument itself; the declared return type only exists so
        // callers can use throw.
        throw (T) thrown;
    }
}
