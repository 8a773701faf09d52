/*
 * Keeps a PreferenceSource, checked for null at construction, in a public final field; no methods
 * here operate on it.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.user;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.preference.PreferenceSource;

import kotlin.jvm.internal.Intrinsics;

public final class SyncUseCase {

    public final PreferenceSource dataSource;

    public SyncUseCase(PreferenceSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }


}
