/*
 * Filters a product list by the platform service type saved in preferences and leaves the matching
 * rules to ProductSyncFilter.filterBySyncStatus.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.product;

import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.domain.usecase.UseCase;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import com.velvilin.iap.purchase_sdk.util.ProductSyncFilter;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformServiceTypeUseCase extends UseCase<Object, List<Product>> {

    private final PreferenceStore sharedPreference;

    public PlatformServiceTypeUseCase(PreferenceStore sharedPreference, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkParameterIsNotNull(sharedPreference, "sharedPreference");
        Intrinsics.checkParameterIsNotNull(coroutineDispatcher, "coroutineDispatcher");
        this.sharedPreference = sharedPreference;
    }

    @Override
    public final Object execute(Object params, Continuation continuation) {
        // params must be a List, or the cast throws ClassCastException; a null params passes the
        // cast as null.
        List purchases = (List)params;
        String serviceType = sharedPreference.getString("KEY_PLATFORM_SERVICE_TYPE");
        // A missing KEY_PLATFORM_SERVICE_TYPE entry throws NullPointerException through throwNpe,
        // so the type must be saved before execute runs.
        if (serviceType == null) {
            Intrinsics.throwNpe();
        }
        ProductSyncFilter filter = ProductSyncFilter.INSTANCE;

        return filter.filterBySyncStatus(serviceType, purchases);
    }

}
