/*
 * Persists a batch of PurchaseInfo objects: the PurchaseEntity companion converts them, and the
 * result goes to the purchase DAO's updateAll.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.purchase;

import com.velvilin.iap.purchase_sdk.data.local.dao.BaseDao;
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.PurchaseDatabaseSource;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SavePurchasesUseCase {

    public final PurchaseDatabaseSource dataSource;

    public SavePurchasesUseCase(PurchaseDatabaseSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    public final Object savePurchases(List<PurchaseInfo> purchases) {
        // The DAO is held as a raw BaseDao, so updateAll accepts the converted list without
        // generic type checks.
        BaseDao purchaseDao = this.dataSource.purchaseDao;

        PurchaseEntity.Companion2 companion = PurchaseEntity.Companion;

        // Conversion and writing each happen in a single call, so the whole list reaches the DAO
        // as one batch rather than row by row.
        purchaseDao.updateAll(companion.fromPurchaseInfos(purchases));

        return Unit.INSTANCE;
    }

}
