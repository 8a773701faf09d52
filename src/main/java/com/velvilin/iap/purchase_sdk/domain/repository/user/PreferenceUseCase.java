/*
 * Keeps a RemoteSyncSource and a PreferenceStore together, and the constructor rejects either one
 * when null; there are no methods, so callers read both through the public final fields.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.user;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSyncSource;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceUseCase {

    public final RemoteSyncSource dataSource;
    public final PreferenceStore sharedPreference;

    public PreferenceUseCase(RemoteSyncSource dataSource, PreferenceStore sharedPreference) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        Intrinsics.checkParameterIsNotNull(sharedPreference, "sharedPreference");
        this.dataSource = dataSource;
        this.sharedPreference = sharedPreference;
    }


}
