/*
 * Coroutine exception handler that logs each uncaught exception's string form at error level under
 * the PurchaseClient tag, using a context key supplied by the caller.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineExceptionLogger(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PurchaseClient", exception.toString())
    }
}
