/*
 * Forwards a PurchaseTokenRequest to the API service's findUserPurchases call and returns its
 * ResponseModel of a String list, reached through the RemoteUseCase repository's data source.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user;

import java.util.List;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest;
import com.velvilin.iap.purchase_sdk.domain.repository.user.RemoteUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SendPurchaseTokenUseCase extends UseCase<Object, ResponseModel<List<String>>> {
    private final RemoteUseCase repository;

    public SendPurchaseTokenUseCase(RemoteUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // The input must already be a PurchaseTokenRequest; any other type throws
        // ClassCastException here. The request is sent as given, without local checks.
        PurchaseTokenRequest purchaseTokenRequest = (PurchaseTokenRequest) o;
        return this.repository.dataSource.apiService.findUserPurchases(purchaseTokenRequest, continuation);
    }
}
