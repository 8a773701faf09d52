/*
 * Sends a list supplied as input to the API service's submitPurchases call and returns its
 * ResponseModel of PurchaseResponse.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

public final class SaveProductsUseCase extends UseCase<Object, ResponseModel<PurchaseResponse>> {
    private final HistoryUseCase repository;

    public SaveProductsUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // The input must be a List or null. The raw cast leaves element types unchecked, so
        // elements are passed to the service exactly as given.
        List list = (List) o;
        return this.repository.dataSource.apiService.submitPurchases(list, continuation);
    }
}
