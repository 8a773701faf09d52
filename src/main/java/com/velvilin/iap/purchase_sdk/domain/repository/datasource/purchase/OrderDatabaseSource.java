/*
 * Fetches the SubscriptionDao through the local database's orderDao call once at construction and
 * publishes it as orderDao, which ClearCacheUseCase uses to delete every row.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.purchase;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.dao.SubscriptionDao;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDatabaseSource extends LocalDatabaseHolder {

    public final SubscriptionDao orderDao;

    public OrderDatabaseSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
        orderDao = getLocalDatabase().orderDao();
    }
}
