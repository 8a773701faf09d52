/*
 * Wraps RemoteApiHolder so that callers get an ApiService that is already resolved. Construction
 * builds and injects a new RemoteApiHolder, then copies its service into the public field.
 */
package com.velvilin.iap.purchase_sdk.domain.localdb;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService;
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteApiHolder;

public class ApiServiceHolder {
    public ApiService apiService;

    public ApiServiceHolder(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        RemoteApiHolder holder = new RemoteApiHolder(application);
        ApiService service = holder.apiService;
        // If injection left the field null, this throws Kotlin's
        // UninitializedPropertyAccessException naming apiInterface, so construction fails instead
        // of storing a null service.
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiInterface");
        }
        apiService = service;
    }
}
