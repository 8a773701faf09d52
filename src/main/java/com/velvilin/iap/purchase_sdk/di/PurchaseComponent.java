/*
 * Declares the injection entry points of the component: one generic Object target plus typed
 * members-injection methods for the client, the database holder, the API holder and the
 * price-change activity.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.velvilin.iap.purchase_sdk.PurchaseClient;
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity;
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteApiHolder;
import com.velvilin.iap.purchase_sdk.domain.localdb.LocalDatabaseHolder;

public interface PurchaseComponent {
    /**
     * Accepts any object. Which fields it fills depends on the component implementation behind
     * this interface.
     */
    void inject(Object obj);

    void inject(PurchaseClient purchaseClient);

    void inject(LocalDatabaseHolder localDatabaseHolder);

    void inject(RemoteApiHolder remoteApiHolder);

    void inject(SubscriptionPriceChangeActivity subscriptionPriceChangeActivity);
}
