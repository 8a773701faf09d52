/*
 * Empties the table behind the SubscriptionDao that OrderDatabaseSource holds.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.purchase;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase.OrderDatabaseSource;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheUseCase {

    public final OrderDatabaseSource dataSource;

    public ClearCacheUseCase(OrderDatabaseSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    /**
     * Calls deleteAll and returns Unit.INSTANCE, which gives Kotlin callers the Unit result their
     * signature expects.
     */
    public final Object clear() {
        dataSource.orderDao.deleteAll();
        return Unit.INSTANCE;
    }

}
