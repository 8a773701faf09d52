/*
 * Only stores a non-null HistoryDatabaseSource in a public field; the class defines no operations
 * of its own.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.purchase;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.HistoryDatabaseSource;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryUseCase {

    public final HistoryDatabaseSource dataSource;

    public HistoryUseCase(HistoryDatabaseSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

}
