/*
 * Requests the full product list from the remote API: execute reaches the apiService of the
 * repository's PurchaseCacheSource and calls getProducts, whose ResponseModel becomes the result.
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

public final class ClearAllAsyncUseCase extends UseCase<Object, ResponseModel<List<Product>>> {

    private final PurchaseCacheRepository repository;

    public ClearAllAsyncUseCase(PurchaseCacheRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    /**
     * params is unused; the continuation is passed to getProducts and its return value is handed
     * back unchanged, so a suspension marker from the service passes through to the caller.
     */
    @Override
    public final Object execute(Object params, Continuation continuation) {
        PurchaseCacheSource cService = repository.dataSource;
        return cService.apiService.getProducts(continuation);
    }

}
