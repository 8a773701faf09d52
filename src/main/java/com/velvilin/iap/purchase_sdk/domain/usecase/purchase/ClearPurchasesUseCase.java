/*
 * Wraps a single remote call: execute ignores its input and returns the result of the repository
 * data source's API service queryPurchases call, while the UseCase base keeps the dispatcher.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ClearPurchasesUseCase extends UseCase<Object, ResponseModel<List<PurchaseInfo>>> {
    private final HistoryUseCase repository;

    public ClearPurchasesUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // The continuation goes straight to the service call, so its value or suspension is
        // returned unchanged to the caller.
        return this.repository.dataSource.apiService.queryPurchases(continuation);
    }
}
