/*
 * Gives access to the SDK's LocalDatabase: the injection graph fills the public field during
 * construction, and getLocalDatabase is the checked way to read it.
 */
package com.velvilin.iap.purchase_sdk.domain.localdb;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;
import com.velvilin.iap.purchase_sdk.di.PurchaseSdkInitializer;

import kotlin.jvm.internal.Intrinsics;

public class LocalDatabaseHolder {
    // Set by the dependency injector.
    public LocalDatabase localDatabase;

    public LocalDatabaseHolder(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        PurchaseSdkInitializer comp = PurchaseSdkInitializer.INSTANCE;
        PurchaseSdkInitializer.init(application).inject(this);
    }

    /**
     * Throws UninitializedPropertyAccessException when injection did not set the field, so this
     * getter never returns null.
     */
    public final LocalDatabase getLocalDatabase() {
        LocalDatabase database = localDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
        }
        return database;
    }
}
