/*
 * Empty marker type that the repository factories take and store.
 */
package com.velvilin.iap.purchase_sdk.di;

public final class RepositoryModule {
}
