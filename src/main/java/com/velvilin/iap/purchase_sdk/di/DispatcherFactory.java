/*
 * Provides the coroutine dispatcher. create returns the one factory held in InstanceHolder. Both
 * get and the static provideDispatcher ask DispatcherModule for the dispatcher and throw
 * NullPointerException if it returns null.
 */
package com.velvilin.iap.purchase_sdk.di;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Provider<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher();
    }

    public static DispatcherFactory create() {
        return InstanceHolder.instance();
    }

    public static CoroutineDispatcher provideDispatcher() {
        final CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
        dagger.internal.Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }

    /**
     * Static holder for the single factory instance returned by create.
     */
    public static final class InstanceHolder {
        private static final DispatcherFactory INSTANCE = new DispatcherFactory();

        public static DispatcherFactory instance() {
            return INSTANCE;
        }
    }
}
