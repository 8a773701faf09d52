/*
 * Dispatches lifecycle events to LifecycleHandler through direct calls rather than annotation
 * reflection. ON_START, ON_STOP and ON_RESUME each go to the matching handler method, and every
 * other event is ignored.
 */
package com.velvilin.iap.purchase_sdk.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleHandler_LifecycleAdapter implements GeneratedAdapter {
    public final LifecycleHandler handler;

    public LifecycleHandler_LifecycleAdapter(LifecycleHandler handler) {
        this.handler = handler;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass calls nothing, because no handler method is bound to every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, the call runs only if the logger approves it; with no
            // logger it always runs.
            if (!hasLogger || logger.approveCall("onStarted", 1)) {
                this.handler.onStarted();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStopped", 1)) {
                this.handler.onStopped();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResumed", 1)) {
                this.handler.onResumed();
            }
        }
    }
}
