/*
 * Empty marker interface that declares no members.
 */
package com.velvilin.iap.purchase_sdk.di;

public interface PurchaseSdkScope {
}
