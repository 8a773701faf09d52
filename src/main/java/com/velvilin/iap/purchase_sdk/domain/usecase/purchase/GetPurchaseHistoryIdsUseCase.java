/*
 * Loads all rows from the repository data source's purchaseDao and converts each PurchaseEntity to
 * a PurchaseInfo. The result is a local, network-free list in the order the DAO returns the rows,
 * and the input argument is ignored.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.SavePurchasesUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Collection;

public final class GetPurchaseHistoryIdsUseCase extends UseCase<Object, List<PurchaseInfo>> {
    private final SavePurchasesUseCase repository;

    public GetPurchaseHistoryIdsUseCase(SavePurchasesUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        Iterable iterable = this.repository.dataSource.purchaseDao.getAll();
        // Capacity matches the row count when the DAO returns a Collection, so 5 rows give 5;
        // otherwise 10 is used. This only affects preallocation, not the result.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PurchaseEntity entity : (Iterable<PurchaseEntity>) iterable) {
            collection.add(entity.toPurchaseInfo());
        }
        return collection;
    }
}
