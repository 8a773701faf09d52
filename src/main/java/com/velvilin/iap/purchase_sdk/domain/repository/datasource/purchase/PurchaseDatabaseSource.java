/*
 * Takes the database's purchaseDao once at construction and exposes it as a public final field;
 * SavePurchasesUseCase writes converted purchase entities through it.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDao;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDatabaseSource extends LocalDatabaseHolder {

    public final PurchaseDao purchaseDao;

    public PurchaseDatabaseSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
        purchaseDao = getLocalDatabase().purchaseDao();
    }


}
