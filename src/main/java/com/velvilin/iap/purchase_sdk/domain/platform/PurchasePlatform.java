/*
 * Contract that each store integration implements: availability check, user token retrieval,
 * purchase and product queries, and the purchase flow. Results arrive asynchronously through
 * listeners that carry either data or a GenericError, so callers must not expect a value when the
 * method returns.
 */
package com.velvilin.iap.purchase_sdk.domain.platform;

import android.app.Activity;

import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener;
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;
import com.velvilin.iap.purchase_sdk.model.Product;
import com.velvilin.iap.purchase_sdk.model.ProductType;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo;

import java.util.List;

public interface PurchasePlatform {

    void fetchUserToken(boolean canBeShared, String userId, ReceivedDataListener<String, GenericError> listener);

    void verifyAvailability(ReceivedDataListener<Boolean, GenericError> listener);

    void queryPurchaseList(String listType, ReceivedDataListener<List<PurchaseInfo>, GenericError> listener);

    /**
     * This is the only synchronous member. It merges store-specific data, passed untyped, into a
     * Product and returns the result.
     */
    Product resolveProduct(Product product, Object data);

    void queryProducts(List<Product> products, ReceivedDataListener<List<Product>, GenericError> listener);

    /**
     * Unlike the query methods, this one takes an Activity and reports through a
     * PurchaseResultListener rather than a ReceivedDataListener.
     */
    void launchPurchaseFlow(boolean programmePurchase,
                            String accountId,
                            Activity activity,
                            ProductType productType,
                            String productDetails,
                            UpgradeDowngradeInfo upgradeDowngradeInfo,
                            PurchaseResultListener<Object, GenericError> listener);
}
