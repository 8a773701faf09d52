/*
 * Provides the PendingPurchaseCache for injection by passing the Application from its provider to
 * UtilModule.providePendingPurchaseCache. It then checks the result with Dagger's Preconditions,
 * so a null from the module fails at this point instead of being injected.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache;
import javax.inject.Provider;

public final class PendingPurchaseCacheFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private PendingPurchaseCacheFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PendingPurchaseCacheFactory create(Provider<Application> applicationProvider) {
        return new PendingPurchaseCacheFactory(applicationProvider);
    }

    /**
     * Each call reads the provider and asks UtilModule again. Whether the same cache comes back
     * depends on PendingPurchaseCache.Companion.getInstance.
     */
    public final Object get() {
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        PendingPurchaseCache providePendingPurchaseCache = UtilModule.providePendingPurchaseCache(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(providePendingPurchaseCache, "Cannot return null from a non-@Nullable @Provides method");
        return providePendingPurchaseCache;
    }
}
