/*
 * Member injector that copies an ApiService from a Provider into a RemoteApiHolder's public field.
 * injectMembers asks the provider again on each call, so whether holders share one ApiService
 * depends on how that provider is scoped.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteApiHolderMembersInjector implements MembersInjector<RemoteApiHolder> {
    private Provider<ApiService> apiServiceProvider;

    public RemoteApiHolderMembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Because this is static, the same assignment can be made without an injector instance.
     */
    public static void injectApiService(RemoteApiHolder instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public final void injectMembers(RemoteApiHolder instance) {
        injectApiService(instance, apiServiceProvider.get());
    }
}
