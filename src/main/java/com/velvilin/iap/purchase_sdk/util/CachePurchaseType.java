/*
 * Selects which of the two stored query timestamps PurchaseTimeCache uses.
 */
package com.velvilin.iap.purchase_sdk.util;

public enum CachePurchaseType {
    Current,
    History
}
