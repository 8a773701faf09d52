package com.velvilin.iap.purchase_sdk.di;

import h8.a0_2;

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService;

public final class ApiServiceFactory implements m7.a_2 {
    private m7.a_2<a0_2> clientProvider;

    @Override
    public Object get() {
        // Builds a new ApiService on every get(). Nothing is cached in this class.
        return provideApi(clientProvider.get());
    }

    public static ApiService provideApi(a0_2 client) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        // Both the Retrofit builder and the API service are created lazily
        n7.b_2 retrofitBuilder = t.b_2.b(new NetworkModule.RetrofitBuilder(client));
        ApiService apiService = (ApiService) ((n7.f_2) t.b_2.b(new NetworkModule.ApiServiceBuilder(retrofitBuilder))).getValue();
        androidx.appcompat.widget.m_2.a(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
