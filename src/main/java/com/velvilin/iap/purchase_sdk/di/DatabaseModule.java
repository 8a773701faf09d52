/*
 * Opens the SDK's LocalDatabase for an Application by delegating to the factory object on
 * LocalDatabase; the static method rejects a null app with Kotlin's parameter check.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    public static LocalDatabase provideLocalDatabase(final Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return LocalDatabase.factory.getDatabase(app);
    }
}
