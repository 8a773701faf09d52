/*
 * Provides the PreferenceStore by passing the Application to UtilModule.providePreferenceStore.
 * The result goes through a Dagger null check, so a null never reaches a consumer.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private PreferenceStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PreferenceStoreFactory create(Provider<Application> applicationProvider) {
        return new PreferenceStoreFactory(applicationProvider);
    }

    public final Object get() {
        // The application provider is read on every call, and the store is fetched from UtilModule
        // again on every call.
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        PreferenceStore providePreferenceStore = UtilModule.providePreferenceStore(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(providePreferenceStore, "Cannot return null from a non-@Nullable @Provides method");
        return providePreferenceStore;
    }
}
