/*
 * Completion callback that logs how a coroutine job ended under the PriceChangeActivity tag, then
 * cancels that job.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import kotlinx.coroutines.Job

internal class JobCompletionHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            // A cause whose localized message is null logs nothing.
            cause.localizedMessage?.let { Log.d("PriceChangeActivity", it) }
        } else {
            Log.d("PriceChangeActivity", "No error in the job")
        }
        job.cancel()
    }
}
