/*
 * Fetches purchases remotely: execute ignores its input and returns whatever the API service's
 * getPurchases call yields, a ResponseModel wrapping a list of PurchaseInfo, with the dispatcher
 * kept by the UseCase base.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadPurchasesUseCase extends UseCase<Object, ResponseModel<List<PurchaseInfo>>> {
    private final HistoryUseCase repository;

    public LoadPurchasesUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // No local cache is read or written here; the continuation passes straight through so the
        // service resumes the caller.
        return this.repository.dataSource.apiService.getPurchases(continuation);
    }
}
