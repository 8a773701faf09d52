/*
 * Reads every stored product row through the database's productDao and converts each one into a
 * Product; PurchaseByIdUseCase also reaches the DAO directly through localSource.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.datasource.product;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao;
import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseListSource extends LocalDatabaseHolder{

    /**
     * Taken once from the local database in the constructor, so every read on this source goes
     * through the same DAO.
     */
    public final ProductDao localSource;

    public PurchaseListSource(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
        localSource = getLocalDatabase().productDao();
    }

    public final Object loadPurchases() {
        Iterable products;
        Collection result;

        products = localSource.getAll();
        // collectionSizeOrDefault gives the size when getAll returns a Collection and 10
        // otherwise, so three rows presize the ArrayList to 3; an empty table yields an empty
        // list.
        result = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10)));

        Iterator iterator = products.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            ProductEntity it = (ProductEntity)item;
           result.add(it.toProduct());
        }

        return (List)result;
    }
}
