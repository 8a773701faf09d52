package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import dagger.internal.Preconditions;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import javax.inject.Provider;

/**
 * Supplies the PreferenceStore through UtilModule, resolving the application on every get().
 */
public final class SharedPreferenceHelperFactory implements Provider {
    private final Provider<Application> applicationProvider;

    private SharedPreferenceHelperFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static SharedPreferenceHelperFactory create(Provider<Application> applicationProvider) {
        return new SharedPreferenceHelperFactory(applicationProvider);
    }

    public final Object get() {
        Application application = this.applicationProvider.get();
        UtilModule utilModule = UtilModule.INSTANCE;
        // Calls UtilModule's static provider, so its application null check runs before
        // getInstance.
        PreferenceStore provideSharedPreferenceHelper = UtilModule.provideSharedPreferenceHelper(application);
        // fails when the module handed back null
        Preconditions.checkNotNull(provideSharedPreferenceHelper, "Cannot return null from a non-@Nullable @Provides method");
        return provideSharedPreferenceHelper;
    }
}
