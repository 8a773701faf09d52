/*
 * Obtains the Retrofit ApiService by having the SDK's dependency graph inject it into this holder
 * during construction.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.di.PurchaseSdkInitializer;

public final class RemoteApiHolder {
    // Set by the dependency injector.
    public ApiService apiService;

    public RemoteApiHolder(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        PurchaseSdkInitializer comp = PurchaseSdkInitializer.INSTANCE;
        // apiService stays null until this inject call assigns it.
        PurchaseSdkInitializer.init(application).inject(this);
    }
}
