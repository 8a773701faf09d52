/*
 * Shared helpers for the SDK tests: Answer records what a listener was told, await runs the main
 * looper until that happens, and freshSdk clears the SDK's singletons and starts a new backend
 * before each client is built.
 */
package com.velvilin.iap.purchase_sdk

import android.os.Looper
import backend.BackendStandIn
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache
import com.velvilin.iap.purchase_sdk.util.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache
import org.robolectric.Shadows.shadowOf

/** What a listener was told: a value or an error. */
class Answer<T> {
    /**
     * Volatile because callbacks may write these on other threads while the test thread polls
     * them.
     */
    @Volatile var value: T? = null
    @Volatile var error: GenericError? = null
    @Volatile var done = false
    /**
     * Counts only successes, so a test can check that exactly one answer arrived; errors leave it
     * unchanged.
     */
    @Volatile var answers = 0

    val listener = object : ReceivedDataListener<T, GenericError> {
        override fun onSucceeded(data: T) { value = data; done = true; answers++ }
        override fun onError(e: GenericError) { error = e; done = true }
    }

    val resultListener = object : PurchaseResultListener<T, GenericError> {
        override fun onSuccess(data: T) { value = data; done = true; answers++ }
        override fun onError(e: GenericError) { error = e; done = true }
    }
}

/** Runs the main looper until the answer comes, as the app's main thread would. */
fun <T> Answer<T>.await(timeoutMillis: Long = 20_000): Answer<T> {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done) {
        // Past the deadline, check throws IllegalStateException naming the timeout.
        check(System.currentTimeMillis() < end) { "no answer in $timeoutMillis ms" }
        // Runs every task queued on the main looper, where the client may post its callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return this
}

/** The SDK keeps singletons; each test starts from none, with a fresh backend. */
fun freshSdk(): BackendStandIn {
    // Cancels the old client's coroutine job so its unfinished work stops before the instance is
    // dropped.
    PurchaseClient.instance?.coroutineScope?.coroutineContext?.get(kotlinx.coroutines.Job)?.cancel()
    PurchaseClient.instance = null
    // Closed before the reference is dropped.
    LocalDatabase.getInstance()?.close()
    LocalDatabase.setInstance(null)
    PreferenceStore.setSharedInstance(null)
    PurchaseTimeCache.setInstance(null)
    PendingPurchaseCache.setInstance(null)
    ProductQueryCache.setInstance(null)
    return BackendStandIn.start()
}
