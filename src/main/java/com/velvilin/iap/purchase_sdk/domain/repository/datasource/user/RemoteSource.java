/*
 * Supplies the local database, whose userDao RemotePurchaseUseCase clears and inserts into; it
 * adds only an Application null check.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.user;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSource extends LocalDatabaseHolder {

    public RemoteSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
    }
}
