/*
 * Runs as a background WorkManager job that reads temporarily stored purchases from local storage,
 * sends those with a price to the network, and deletes the sent ones locally once the backend
 * reports success. The worker gets its Context and WorkerParameters through an assisted factory
 * and its two use-case groups through injection. doWork records a message and a success flag along
 * each branch, then returns the message as output Data and reports the flag as success or failure.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.factory.WorkerProvider
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.HashMap

class TempPurchasesSyncFromLocalToNetworkWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val localPurchasesTempUseCases: LocalPurchasesTempUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases
) : CoroutineWorker(appContext, params) {

    /**
     * The factory supplies the assisted Context and WorkerParameters at creation, while the use
     * cases come from the injection graph.
     */
    @AssistedInject.Factory
    interface WorkerFactory : WorkerProvider

    override suspend fun doWork(): Result {

        // Each branch below sets both values, and they are read only after the scopes finish, so
        // the last assignment wins.
        var isSuccess = false
        var message = ""

        try {
            coroutineScope {
                try {

                    // The local read runs on the IO dispatcher but is awaited at once, so the
                    // network step always sees its finished result.
                    val localPurchaseTask = async(Dispatchers.IO) {
                        localPurchasesTempUseCases.getPurchases(Unit) // executes getPurchases use-case
                    }

                    val result = localPurchaseTask.await()

                    when (result) {
                        is ResultModel.Success -> {

                            val localPurchases = (result.value as List<PurchaseInfo>)

                            // An empty local store counts as success without any network call.
                            if (localPurchases.isEmpty()) {
                                message =
                                    appContext.getString(R.string.there_is_no_temp_purchase_data_synced_to_network)
                                isSuccess = true
                            } else { //There are pending data(s) to be sent...
                                // Purchases with a null price are neither sent nor deleted, so
                                // they stay stored for later runs; for example, 3 stored with 1
                                // unpriced sends 2, and on success deletes those 2, leaving 1.
                                val correctPurchases = localPurchases.filter { it.price != null }

                                val networkResult =
                                    networkPurchasesUseCases.sendPurchases(correctPurchases)
                                when (networkResult) {
                                    is ResultModel.Success -> {
                                        val response = (networkResult.value)
                                        val data: PurchaseResponse = response.data

                                        // A successful network call alone is not enough: the
                                        // backend's result code must also equal the success value
                                        // before anything is deleted.
                                        if (response.result.code == BackendResultCode.Success.value) {
                                            message =
                                                appContext.getString(R.string.temp_purchase_data_synced_to_network_successfully)
                                            isSuccess = true

                                            // Delete the sent purchases locally...
                                            localPurchasesTempUseCases.deletePurchases(correctPurchases)

                                            //WORK IS DONE
                                        } else {
                                            // Builds the failure text from the localized labels
                                            // plus the backend's code and msg fields.
                                            message = "${appContext.getString(R.string.code)}: ${
                                                response.result.code
                                            }, ${appContext.getString(R.string.message)}: ${response.result.msg}"
                                            isSuccess = false
                                        }

                                    }

                                    is ResultModel.Error -> {
                                        message = networkResult.error.localizedMessage
                                        isSuccess = false
                                    }
                                }
                            }
                        }

                        is ResultModel.Error -> {
                            message = result.error.localizedMessage
                            isSuccess = false
                        }
                    }

                } catch (e: Exception) {
                    // Exceptions thrown inside the scope, such as from the cast or the network
                    // call, end as a failure carrying the exception's message.
                    message = e.localizedMessage
                    isSuccess = false
                }

            }

        } catch (t: Throwable) {
            // Failures here keep the message and state collected so far
        }

        // Only the message is returned, under the key "responseMessage".
        val outputMap = HashMap<String, Any>()
        outputMap["responseMessage"] = message
        val outputData = Data(outputMap)
        Data.toByteArrayInternal(outputData)

        // A false flag yields Failure rather than Retry, so this run is not rescheduled by the
        // result alone.
        return if (isSuccess) {
            Result.Success(outputData)
        } else {
            Result.Failure(outputData)
        }

    }

}
