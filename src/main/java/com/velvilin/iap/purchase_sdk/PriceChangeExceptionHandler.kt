/*
 * Logs any uncaught exception from coroutines whose context holds this handler, at error level
 * under the PriceChangeActivity tag.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The activity passes CoroutineExceptionHandler's key, which is how coroutines find this element
 * as their handler.
 */
internal class PriceChangeExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PriceChangeActivity", exception.toString())
    }
}
