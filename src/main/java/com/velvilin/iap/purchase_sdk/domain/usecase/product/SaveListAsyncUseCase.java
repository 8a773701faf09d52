/*
 * Requests products for a list of ids from the remote API: execute casts params to a List and
 * forwards it, with the continuation, to getProductsByIds on the cached source's apiService.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseCacheSource;
import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SaveListAsyncUseCase extends UseCase<Object, ResponseModel<List<Product>>> {

    private final PurchaseCacheRepository repository;

    public SaveListAsyncUseCase(PurchaseCacheRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        PurchaseCacheSource cService = this.repository.dataSource;
        // The list is passed as a raw, unchecked type, so its elements are whatever the caller put
        // in; a params value that is not a List throws ClassCastException.
        List items = (List)params;
        return cService.apiService.getProductsByIds(items, continuation);
    }

}
