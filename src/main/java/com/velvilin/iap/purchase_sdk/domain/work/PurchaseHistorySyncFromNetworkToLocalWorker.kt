/*
 * Fetches the full purchase history through the network use case and, when the backend reports
 * success with a non-empty list, replaces the locally stored history with it. doWork passes the
 * result through nested checks that set a message and a success flag. The finally block then turns
 * those two values into the WorkManager result, with the message stored under "responseMessage".
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.factory.WorkerProvider
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Built through assisted injection: WorkManager supplies the context and worker parameters, and
 * the dependency graph supplies the two use-case groups.
 */
class PurchaseHistorySyncFromNetworkToLocalWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val localPurchaseHistoryUseCases: LocalPurchaseHistoryUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases,
) : CoroutineWorker(appContext, params) {

    @AssistedInject.Factory
    interface WorkerFactory : WorkerProvider

    override suspend fun doWork(): Result {
        // These defaults cover any branch that sets nothing, such as a null or empty data list,
        // which ends as a failure with an empty message.
        var responseMsg = ""
        var isSuccess = false
        try {
            coroutineScope {
                try {
                    // Awaiting right away gives no parallelism; it only moves the fetch onto the
                    // IO dispatcher and suspends until it finishes.
                    val networkPurchasesResult = async(Dispatchers.IO) {
                        networkPurchasesUseCases.getAllPurchasesHistory(Unit)
                    }.await()
                    if (networkPurchasesResult is ResultModel.Success) {
                        val response = networkPurchasesResult.value
                        if (!response.data.isNullOrEmpty()) {
                            // A successful call can still carry a backend error code, so data is
                            // saved only when that code equals BackendResultCode.Success.value.
                            if (response.result.code == BackendResultCode.Success.value) {
                                // Replace the stored history with the fetched one
                                localPurchaseHistoryUseCases.deletePurchaseHistory(Unit)
                                val saveLocalPurchasesResult =
                                    localPurchaseHistoryUseCases.savePurchaseHistory(response.data as List<PurchaseInfo>)
                                if (saveLocalPurchasesResult is ResultModel.Success) {
                                    responseMsg = appContext.getString(R.string.purchase_history_data_synced_to_database_successfully)
                                    isSuccess = true
                                } else if (saveLocalPurchasesResult is ResultModel.Error) {
                                    responseMsg = saveLocalPurchasesResult.error.localizedMessage
                                    isSuccess = false
                                }
                            } else {
                                // Builds "<code label>: <code>, <message label>: <msg>" from
                                // string resources and the backend's result fields.
                                responseMsg =
                                    "${appContext.getString(R.string.code)}: ${response.result.code}, ${
                                        appContext.getString(R.string.message)
                                    }: ${response.result.msg}"
                                isSuccess = false
                            }
                        }
                    } else if (networkPurchasesResult is ResultModel.Error) {
                        responseMsg =
                            networkPurchasesResult.error.localizedMessage
                        isSuccess = false
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while fetching or storing end here as a failure carrying
                    // their message.
                    responseMsg = e.localizedMessage
                    isSuccess = false
                }
            }
        } catch (e: retrofit2.HttpException) {
        } finally {
            // The result is always reported, whatever was thrown
            val output = workDataOf("responseMessage" to responseMsg)
            // Because this return sits in finally, it replaces any exception still propagating.
            return if (isSuccess) Result.success(output)
            else Result.failure(output)
        }
    }
}
