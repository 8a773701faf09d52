/*
 * Carries the inherited apiService for PreferenceUseCase and RemoteUseCase and adds only a throw
 * when the Application is null.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.user;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.domain.localdb.ApiServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSyncSource extends ApiServiceHolder {

    public RemoteSyncSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
    }

}
