/*
 * Forwards a caller-built UserIdDeleteRelationRequest unchanged to the API service's
 * deleteUserRelation call and returns its ResponseModel of Boolean. The repository's
 * sharedPreference is not read here.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user;

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest;
import com.velvilin.iap.purchase_sdk.domain.repository.user.PreferenceUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteUserIdRelationUseCase extends UseCase<Object, ResponseModel<Boolean>> {
    private final PreferenceUseCase repository;

    public DeleteUserIdRelationUseCase(PreferenceUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // Input of any other type throws ClassCastException before any request is made; the caller
        // must fill in the ids itself.
        UserIdDeleteRelationRequest userIdDeleteRelationRequest = (UserIdDeleteRelationRequest) o;
        return this.repository.dataSource.apiService.deleteUserRelation(userIdDeleteRelationRequest, continuation);
    }
}
