/*
 * Asks the remote API for the products of one type: execute casts params to a String key and
 * passes it, with the continuation, to getProductsByType on the cached source's apiService.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import java.util.List;
import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseCacheSource;
import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveByKeyUseCase extends UseCase<Object, ResponseModel<List<Product>>> {

    private final PurchaseCacheRepository repository;

    public RemoveByKeyUseCase(PurchaseCacheRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        // The source comes from the repository's public dataSource field, so each call uses the
        // source bound at construction.
        PurchaseCacheSource cService = this.repository.dataSource;
        String key = (String)params;
        // The ResponseModel or suspension marker from getProductsByType is returned as is, with no
        // caching or filtering here.
        return cService.apiService.getProductsByType(key, continuation);
    }


}
