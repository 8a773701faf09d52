/*
 * Builds a UserIdRelationRequest from the String input and the user id held in shared preferences.
 * It then sends the request through the API service's createUserRelation call and returns its
 * ResponseModel of UserRelation.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.user;

import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation;
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel;
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdRelationRequest;
import com.velvilin.iap.purchase_sdk.domain.repository.user.PreferenceUseCase;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateUserIdRelationUseCase extends UseCase<Object, ResponseModel<UserRelation>> {
    private final PreferenceUseCase repository;

    public CreateUserIdRelationUseCase(PreferenceUseCase repository, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        this.repository = repository;
    }

    @Override
    public final Object execute(Object o, Continuation continuation) {
        // The input goes in the request's first slot and the stored id in the second, so swapping
        // them changes what the service receives.
        String str = (String) o;
        // The stored user id is paired with the given id in the relation request
        String userId = this.repository.sharedPreference.getString("com.velvilin.iap.purchase_sdk.userId");
        return this.repository.dataSource.apiService.createUserRelation(new UserIdRelationRequest(str, userId), continuation);
    }
}
