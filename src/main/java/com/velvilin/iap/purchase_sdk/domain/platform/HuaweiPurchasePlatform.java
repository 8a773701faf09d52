/*
 * Marker type for the Huawei store implementation of PurchasePlatform; it adds no methods.
 */
package com.velvilin.iap.purchase_sdk.domain.platform;

public interface HuaweiPurchasePlatform extends PurchasePlatform {
}
