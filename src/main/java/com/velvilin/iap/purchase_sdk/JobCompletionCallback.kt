/*
 * Handles job completion: a failure's message, if any, is logged at debug level, and a normal
 * completion cancels the held job.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import kotlinx.coroutines.Job

internal class JobCompletionCallback(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            throwable.localizedMessage?.let { Log.d("PurchaseClient", it) }
        } else {
            job.cancel()
        }
    }
}
