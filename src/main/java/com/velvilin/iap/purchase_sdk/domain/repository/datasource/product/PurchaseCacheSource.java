/*
 * Exposes the inherited apiService to PurchaseCacheRepository, whose use cases call its product
 * and entitlement requests; it adds only an Application null check.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.product;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.domain.localdb.ApiServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCacheSource extends ApiServiceHolder {

    public PurchaseCacheSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
    }
}
