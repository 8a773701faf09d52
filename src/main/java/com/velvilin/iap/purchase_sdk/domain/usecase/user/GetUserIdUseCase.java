/*
 * Reads the userId field of the latest row from the local database's userDao and returns it as a
 * String, ignoring the input.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user;

import com.velvilin.iap.purchase_sdk.domain.repository.user.RemotePurchaseUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserIdUseCase extends UseCase<Object, String> {
    private final RemotePurchaseUseCase repository;

    public GetUserIdUseCase(RemotePurchaseUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // Each call queries the database anew, so the result follows whichever row getLatest picks
        // at that moment.
        return this.repository.dataSource.getLocalDatabase().userDao().getLatest().userId;
    }
}
