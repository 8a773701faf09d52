/*
 * Wraps ApiServiceHolder for SyncUseCase and adds only a check that throws when the Application
 * passed in is null.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.preference;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.domain.localdb.ApiServiceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceSource extends ApiServiceHolder {


    public PreferenceSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");

    }
}
