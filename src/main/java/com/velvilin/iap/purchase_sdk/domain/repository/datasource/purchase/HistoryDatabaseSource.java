/*
 * Holds an ApiServiceHolder for HistoryUseCase and adds nothing but a throw when the Application
 * argument is null.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.domain.localdb.ApiServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDatabaseSource extends ApiServiceHolder {

    public HistoryDatabaseSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
    }
}
