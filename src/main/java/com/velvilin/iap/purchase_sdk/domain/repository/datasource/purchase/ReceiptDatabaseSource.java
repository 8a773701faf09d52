/*
 * Binds the database's PurchaseHistoryDao once at construction and exposes it as receiptDao,
 * through which ClearDatabaseUseCase removes every purchase history row.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptDatabaseSource extends LocalDatabaseHolder {

    public final PurchaseHistoryDao receiptDao;

    public ReceiptDatabaseSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
        receiptDao = getLocalDatabase().purchaseHistoryDao();
    }

}
