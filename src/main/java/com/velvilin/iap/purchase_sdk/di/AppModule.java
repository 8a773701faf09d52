/*
 * Holds the Application for the dependency graph; the constructor rejects a null app through
 * Kotlin's parameter check.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public final Application app;

    public AppModule(final Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }
}
