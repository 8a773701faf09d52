/*
 * Wipes every row of the PurchaseHistoryDao that ReceiptDatabaseSource exposes as receiptDao.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.purchase;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.ReceiptDatabaseSource;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClearDatabaseUseCase {

    public final ReceiptDatabaseSource dataSource;

    public ClearDatabaseUseCase(ReceiptDatabaseSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    /**
     * Runs deleteAll and returns Unit.INSTANCE whatever the table held, so clearing an already
     * empty table also yields Unit.
     */
    public final Object clearAll() {
        dataSource.receiptDao.deleteAll();
        return Unit.INSTANCE;

    }
}
