/*
 * Ignores its input and returns the result of the API service's checkSandboxUser call, a
 * ResponseModel of Boolean, reached through the SyncUseCase repository's data source.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user;

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.domain.repository.user.SyncUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchUserIdsUseCase extends UseCase<Object, ResponseModel<Boolean>> {
    private final SyncUseCase repository;

    public FetchUserIdsUseCase(SyncUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // Nothing is cached; each execute makes a fresh service call with the caller's
        // continuation.
        return this.repository.dataSource.apiService.checkSandboxUser(continuation);
    }
}
