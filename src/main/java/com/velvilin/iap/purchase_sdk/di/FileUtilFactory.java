package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache;
import javax.inject.Provider;

/**
 * Supplies the PurchaseTimeCache through UtilModule, resolving the application on every get().
 */
public final class FileUtilFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private FileUtilFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static FileUtilFactory create(Provider<Application> applicationProvider) {
        return new FileUtilFactory(applicationProvider);
    }

    public final Object get() {
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        // Calls UtilModule's static provider, so its application null check runs before
        // getInstance.
        PurchaseTimeCache provideFileUtil = UtilModule.provideFileUtil(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(provideFileUtil, "Cannot return null from a non-@Nullable @Provides method");
        return provideFileUtil;
    }
}
