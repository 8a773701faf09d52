/*
 * Supplies Kotlin's IO dispatcher to the graph, so every use case given this dispatcher receives
 * Dispatchers.IO.
 */
package com.velvilin.iap.purchase_sdk.di;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule {
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {
    }

    public static CoroutineDispatcher provideDispatcher() {
        return Dispatchers.getIO();
    }
}
