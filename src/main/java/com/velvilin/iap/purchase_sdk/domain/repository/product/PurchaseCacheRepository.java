/*
 * Holds the PurchaseCacheSource whose apiService the product use cases call directly through the
 * public dataSource field; the constructor rejects a null source.
 */
package com.velvilin.iap.purchase_sdk.domain.repository.product;

import com.velvilin.iap.purchase_sdk.domain.repository.datasource.product.PurchaseCacheSource;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCacheRepository {

    public final PurchaseCacheSource dataSource;

    public PurchaseCacheRepository(PurchaseCacheSource dataSource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

}
