/*
 * Reads every row from the repository data source's orderDao and maps each SubscriptionEntity to a
 * PurchaseInfo. It returns them as a list in the DAO's iteration order, with no network call.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.data.local.entity.SubscriptionEntity;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearCacheUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Collection;

public final class GetProductIdsUseCase extends UseCase<Object, List<PurchaseInfo>> {
    private final ClearCacheUseCase repository;

    public GetProductIdsUseCase(ClearCacheUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        Iterable iterable = this.repository.dataSource.orderDao.getAll();
        // The list is presized: a DAO result of 3 rows gives capacity 3, while an iterable that is
        // not a Collection falls back to 10. An empty result yields an empty list.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SubscriptionEntity entity : (Iterable<SubscriptionEntity>) iterable) {
            collection.add(entity.toPurchaseInfo());
        }
        return collection;
    }
}
