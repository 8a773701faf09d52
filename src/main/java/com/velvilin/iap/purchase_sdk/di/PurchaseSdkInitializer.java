/*
 * Builds a new purchase component for an Application and stores it in a static field. Each init
 * call creates a fresh graph with its own singletons and replaces any component stored earlier.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSdkInitializer {
    private static PurchaseComponent component;
    public static final PurchaseSdkInitializer INSTANCE = new PurchaseSdkInitializer();

    private PurchaseSdkInitializer() {
    }

    public static PurchaseComponent init(final Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // Only the AppModule is supplied here; the builder fills in the other modules with default
        // instances.
        final PurchaseComponent purchaseSdkComponent =
                DaggerPurchaseComponent
                        .builder()
                        .provideAppModule(new AppModule(app))
                        .build();
        Intrinsics.checkNotNullExpressionValue(purchaseSdkComponent, "DaggerAppComponent\n     \u2026pp))\n            .build()");
        component = purchaseSdkComponent;
        return component;
    }
}
