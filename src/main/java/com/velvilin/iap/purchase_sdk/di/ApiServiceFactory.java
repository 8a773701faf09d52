/*
 * Turns an OkHttpClient from the injected provider into an ApiService, using the lazy Retrofit
 * setup that NetworkModule supplies. Nothing is cached, so each get() asks the provider for a
 * client and returns a new service.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService;

public final class ApiServiceFactory implements Provider {
    private Provider<OkHttpClient> clientProvider;

    public ApiServiceFactory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        return provideApi(clientProvider.get());
    }

    public static ApiService provideApi(OkHttpClient client) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        // Both the Retrofit builder and the API service are created lazily
        kotlin.Lazy retrofitBuilder = kotlin.LazyKt.lazy(new NetworkModule.RetrofitBuilder(client));
        // getValue() runs ApiServiceBuilder at once, which resolves the Retrofit builder lazy in
        // turn, so both lambdas execute within this single call.
        ApiService apiService = (ApiService) kotlin.LazyKt.lazy(new NetworkModule.ApiServiceBuilder(retrofitBuilder)).getValue();
        dagger.internal.Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
