/*
 * Empty abstract class that declares no fields or methods.
 */
package com.velvilin.iap.purchase_sdk.di;

public abstract class PurchaseSdkComponentBase {
}
