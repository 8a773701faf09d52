/*
 * Supplies the LocalDatabase by reading the Application from its provider and passing it to
 * DatabaseModule. A null result is rejected with NullPointerException.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import javax.inject.Provider;

/**
 * Each get() builds the database through DatabaseModule. The component wraps this factory with
 * DoubleCheck.provider rather than using it bare.
 */
public final class LocalDatabaseFactory implements Provider<LocalDatabase> {
    private final Provider<Application> applicationProvider;

    private LocalDatabaseFactory(final Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocalDatabase get() {
        // The Application is read when get runs, not at construction, so building the provider
        // graph does not open the database.
        final Application application = applicationProvider.get();
        final LocalDatabase database = DatabaseModule.provideLocalDatabase(application);
        dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    public static LocalDatabaseFactory create(final Provider<Application> applicationProvider) {
        return new LocalDatabaseFactory(applicationProvider);
    }
}
