package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache;
import javax.inject.Provider;

/**
 * Supplies the PendingPurchaseCache through UtilModule, resolving the application on every get().
 */
public final class ConnectionUtilFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private ConnectionUtilFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ConnectionUtilFactory create(Provider<Application> applicationProvider) {
        return new ConnectionUtilFactory(applicationProvider);
    }

    public final Object get() {
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        // Calls UtilModule's static provider, so its application null check runs before
        // getInstance.
        PendingPurchaseCache provideConnectionUtil = UtilModule.provideConnectionUtil(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(provideConnectionUtil, "Cannot return null from a non-@Nullable @Provides method");
        return provideConnectionUtil;
    }
}
