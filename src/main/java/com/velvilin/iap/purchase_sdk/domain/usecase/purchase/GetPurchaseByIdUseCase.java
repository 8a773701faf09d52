/*
 * Takes a purchase id as input and passes it, with the continuation, to the API service's
 * unsubscribePurchase call, returning its wrapped Boolean response.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPurchaseByIdUseCase extends UseCase<Object, ResponseModel<Boolean>> {
    private final HistoryUseCase repository;

    public GetPurchaseByIdUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // The input must be a String or null; any other type throws ClassCastException here,
        // before the service is reached.
        String purchaseId = (String) o;
        return this.repository.dataSource.apiService.unsubscribePurchase(purchaseId, continuation);
    }
}
