/*
 * Provides the PurchaseTimeCache by handing the Application to
 * UtilModule.providePurchaseTimeCache. The result is checked with Dagger's Preconditions, so a
 * null from the module throws here.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache;
import javax.inject.Provider;

public final class PurchaseTimeCacheFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private PurchaseTimeCacheFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PurchaseTimeCacheFactory create(Provider<Application> applicationProvider) {
        return new PurchaseTimeCacheFactory(applicationProvider);
    }

    public final Object get() {
        // The provider and UtilModule are consulted again on every call. Instance reuse is left to
        // PurchaseTimeCache.Companion.getInstance.
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        PurchaseTimeCache providePurchaseTimeCache = UtilModule.providePurchaseTimeCache(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(providePurchaseTimeCache, "Cannot return null from a non-@Nullable @Provides method");
        return providePurchaseTimeCache;
    }
}
