/*
 * Observes an Android lifecycle and relays three of its events to a LifecycleInterface: start as
 * foreground, resume as resumed, and stop as background. Other events, such as pause and destroy,
 * reach no callback.
 */
package com.velvilin.iap.purchase_sdk.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.velvilin.iap.purchase_sdk.callback.LifecycleInterface;

public final class LifecycleHandler implements LifecycleObserver {
    private final LifecycleInterface callback;

    public LifecycleHandler(LifecycleInterface lifecycleInterface) {
        this.callback = lifecycleInterface;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStarted() {
        this.callback.onForeground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResumed() {
        this.callback.onResumed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStopped() {
        this.callback.onBackground();
    }
}
