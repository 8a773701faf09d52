/*
 * Marker module interface that carries the assisted-injection annotation and declares no members.
 */
package com.velvilin.iap.purchase_sdk.di;

import com.squareup.inject.assisted.dagger2.AssistedModule;

@AssistedModule
public interface AssistedWorkerModule {
}
