package com.velvilin.iap.purchase_sdk.callback;

/**
 * Told when the app comes to the foreground, is resumed, or goes to the background.
 */
public interface LifecycleInterface {
    void onForeground();

    void onResumed();

    void onBackground();
}
