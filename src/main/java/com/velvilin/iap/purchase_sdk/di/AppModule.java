package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import n3.i_2;

/**
 * Holds the Application that ApplicationFactory hands to the preference, database and repository
 * providers.
 */
public final class AppModule {
    public final Application app;

    public AppModule(final Application app) {
        i_2.f(app, "app");
        this.app = app;
    }
}
