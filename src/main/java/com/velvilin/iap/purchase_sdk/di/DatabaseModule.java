package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import n3.i_2;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    /**
     * LocalDatabaseFactory.get() calls this on each database request and passes the Application
     * from its provider.
     */
    public static LocalDatabase provideLocalDatabase(final Application app) {
        i_2.f(app, "app");
        return LocalDatabase.Companion.factory(app);
    }
}
