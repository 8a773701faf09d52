/*
 * Retrieves entitlement identifiers as a ResponseModel of strings by calling getEntitlements on
 * the apiService of the repository's PurchaseCacheSource.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import java.util.List;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryCacheUseCase extends UseCase<Object, ResponseModel<List<String>>> {

    private final PurchaseCacheRepository repository;

    public RepositoryCacheUseCase(PurchaseCacheRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    /**
     * params is ignored; only the continuation is forwarded, and whatever getEntitlements returns,
     * suspension marker included, goes straight back to the caller.
     */
    @Override
    public final Object execute(Object params, Continuation continuation) {
       return repository.dataSource.apiService.getEntitlements(continuation);
    }
}
