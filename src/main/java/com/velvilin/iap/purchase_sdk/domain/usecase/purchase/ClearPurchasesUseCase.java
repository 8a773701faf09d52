package com.velvilin.iap.purchase_sdk.domain.usecase.purchase;

import com.velvilin.iap.purchase_sdk.domain.repository.purchase.HistoryUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ClearPurchasesUseCase extends UseCase {
    private final HistoryUseCase repository;

    public ClearPurchasesUseCase(HistoryUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    /**
     * The argument is ignored. Clearing is left wholly to the service, and its result or the
     * suspension marker is returned as is.
     */
    @Override
    public final Object execute(Object o, Continuation continuation) {
        return this.repository.dataSource.service.clearPurchases(continuation);
    }
}
