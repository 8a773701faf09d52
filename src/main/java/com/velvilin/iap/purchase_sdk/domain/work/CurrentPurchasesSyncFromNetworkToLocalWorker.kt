/*
 * Fetches the current purchases over the network on the IO dispatcher and, when the backend
 * reports success with a non-empty list, replaces the locally stored purchases with them. Two
 * local variables, success and responseMessage, are set along each branch and then turned into a
 * success or failure Result. The message goes into the output data under "responseMessage".
 * Exceptions are caught inside the worker rather than thrown out of doWork, so every path ends in
 * a Result.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.model.onError
import com.velvilin.iap.purchase_sdk.domain.model.onSuccess
import com.velvilin.iap.purchase_sdk.domain.work.factory.WorkerProvider
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The context and parameters come in through the assisted factory. The two use case groups are
 * supplied by dependency injection.
 */
class CurrentPurchasesSyncFromNetworkToLocalWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val localPurchasesUseCases: LocalPurchasesUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases,
) : CoroutineWorker(appContext, params) {

    @AssistedInject.Factory
    interface WorkerFactory : WorkerProvider

    override suspend fun doWork(): Result {
        // Both start as a failure with an empty message. Any path that leaves the scope without
        // assigning them produces Result.failure with "".
        var responseMessage = ""
        var success = false
        try {
            coroutineScope {
                try {
                    val networkResponse = async(Dispatchers.IO) {
                        networkPurchasesUseCases.getCurrentPurchases(Unit)
                    }.await()
                    if (networkResponse is ResultModel.Success) {
                        networkResponse.value.let {
                            val purchases = it.data
                            // A null or empty list ends the scope before any deletion, so the
                            // stored purchases stay unchanged and the worker reports failure with
                            // an empty message.
                            if (purchases.isNullOrEmpty()) return@coroutineScope
                            // This check runs after the emptiness check, so a non-success code
                            // that comes with no data is never turned into a message.
                            if (it.result.code != BackendResultCode.Success.value) {
                                success = false
                                responseMessage =
                                    StringBuilder(appContext.getString(R.string.code))
                                        .append(": ${it.result.code}, ${appContext.getString(R.string.message)}: ${it.result.msg}")
                                        .toString()
                                return@coroutineScope
                            }
                            // Replace the stored purchases with the ones from the backend
                            localPurchasesUseCases.deletePurchases(Unit)
                            // The deletion has already happened at this point, and the deleted
                            // rows are not restored here if saving returns an error.
                            localPurchasesUseCases.savePurchasesToLocal(purchases)
                                .onSuccess {
                                    // This is the only place where success becomes true.
                                    success = true
                                    responseMessage =
                                        appContext.getString(R.string.purchase_data_synced_to_database_successfully)
                                }
                                .onError {
                                    success = false
                                    responseMessage = it.error.localizedMessage
                                    return@coroutineScope
                                }
                        }
                    } else if (networkResponse is ResultModel.Error) {
                        success = false
                        responseMessage = networkResponse.error.localizedMessage
                    }
                } catch (e: Exception) {
                    // Catches exceptions thrown by the network call or the local use cases and
                    // keeps their message as the output.
                    success = false
                    responseMessage = e.localizedMessage
                }
            }
        } catch (e: CancellationException) {
            // Ignored; the result is built from the state collected so far
        } catch (e: Throwable) {
            // Ignored; the result is built from the state collected so far
        }
        // The message is attached to both success and failure results so callers can read it
        // either way.
        val output = workDataOf("responseMessage" to responseMessage)
        return if (success) Result.success(output)
        else Result.failure(output)
    }
}
