/*
 * Passes the input list to the API service's consumePurchases call and returns its ResponseModel
 * of Boolean, with no local storage involved.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

public final class SavePurchasesUseCase extends UseCase<Object, ResponseModel<Boolean>> {
    private final HistoryUseCase repository;

    public SavePurchasesUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // Any non-List input fails here with ClassCastException; element types are not checked
        // before the list reaches the service.
        List list = (List) o;
        return this.repository.dataSource.apiService.consumePurchases(list, continuation);
    }
}
