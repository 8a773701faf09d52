package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import com.velvilin.iap.purchase_sdk.domain.repository.product.PurchaseCacheRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryCacheUseCase extends UseCase {

    private final PurchaseCacheRepository repository;

    public RepositoryCacheUseCase(PurchaseCacheRepository repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.repository = repository;
    }

    @Override
    public final Object doExecute(Object params, Continuation continuation) {
       // The continuation is handed to getAll, so this may return the suspension marker instead of
       // a result; params is ignored.
       return repository.dataSource.apiService.getAll(continuation);
    }
}
