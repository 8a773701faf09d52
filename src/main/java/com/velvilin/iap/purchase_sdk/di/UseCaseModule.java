/*
 * Empty marker type that the use-case factories take and store.
 */
package com.velvilin.iap.purchase_sdk.di;

public final class UseCaseModule {
}
