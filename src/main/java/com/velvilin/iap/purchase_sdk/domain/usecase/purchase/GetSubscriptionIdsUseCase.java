/*
 * Reads every row from the repository data source's receiptDao, treats each as a
 * BasePurchaseEntity and maps it with toPurchaseInfo, returning the resulting list. The input is
 * unused, no remote call is made, and an empty DAO result returns an empty list.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.data.local.entity.BasePurchaseEntity;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.ClearDatabaseUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Collection;

public final class GetSubscriptionIdsUseCase extends UseCase<Object, List<PurchaseInfo>> {
    private final ClearDatabaseUseCase repository;

    public GetSubscriptionIdsUseCase(ClearDatabaseUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        Iterable iterable = this.repository.dataSource.receiptDao.getAll();
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Because the cast is unchecked, a row of another type fails with ClassCastException only
        // when the loop reaches it.
        for (BasePurchaseEntity entity : (Iterable<BasePurchaseEntity>) iterable) {
            collection.add(entity.toPurchaseInfo());
        }
        return collection;
    }
}
