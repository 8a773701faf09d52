/*
 * Stores a non-null RemoteSyncSource in a public final field and does nothing else; callers reach
 * the source through that field.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.user;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.user.RemoteSyncSource;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteUseCase {

    public final RemoteSyncSource dataSource;

    public RemoteUseCase(RemoteSyncSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

}
