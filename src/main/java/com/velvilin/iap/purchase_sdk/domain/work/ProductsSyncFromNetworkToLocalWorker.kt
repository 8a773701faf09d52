/*
 * Pulls products from the network use cases and, when the backend reports success with a non-empty
 * list, replaces the local products with the filtered list. doWork follows one path: fetch on the
 * IO dispatcher, check the payload and result code, delete local products, filter, then save. Each
 * branch sets a message and a success flag in two local variables, and the finally block turns
 * them into the WorkManager result. The nested Factory lets assisted injection supply the Context
 * and WorkerParameters, while the use cases come from the dependency graph.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.factory.WorkerProvider
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async
import retrofit2.HttpException

class ProductsSyncFromNetworkToLocalWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val localProductsUseCases: LocalProductsUseCases,
    private val networkProductsUseCases: NetworkProductsUseCases
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Both values start as an empty message and failure, so a path that assigns neither, such
        // as a null or empty data list, ends as a failure with the initial message unchanged.
        var responseMessage = ""
        var state = false
        try {
            coroutineScope {
                try {
                    // The request runs on the IO dispatcher and is awaited at once, so the worker
                    // suspends rather than blocking while it waits.
                    val getProductsFromNetwork = async(Dispatchers.IO) {
                        return@async networkProductsUseCases.getProducts(Unit)
                    }

                    when (val result = getProductsFromNetwork.await()) {
                        is ResultModel.Error -> {
                            // The use case's error is cast to Exception, and its localized text
                            // becomes the reported message.
                            responseMessage = (result.error as Exception).localizedMessage
                            state = false
                        }
                        is ResultModel.Success -> {
                            val data = result.value as ResponseModel
                            if (!data.data.isNullOrEmpty()) {
                                // Only the backend success code leads to deletion. Because local
                                // products are deleted before filtering, a later filter or save
                                // error leaves no local products.
                                if (data.result.code == BackendResultCode.Success.value) {
                                    // Delete all products from local database
                                    localProductsUseCases.deleteProducts(Unit)

                                    // Save received products as local data
                                    when (val filterProducts =
                                        networkProductsUseCases.filterProducts(data.data)) {
                                        is ResultModel.Error -> {
                                            responseMessage =
                                                (filterProducts.error as Exception).localizedMessage
                                            state = false
                                        }
                                        is ResultModel.Success -> {
                                            // A null or empty filtered list gives the no-data
                                            // message and a failure, and nothing is saved.
                                            val filteredProductsFromNetwork = filterProducts.value  as List<Product>?
                                            if (filteredProductsFromNetwork.isNullOrEmpty()) {
                                                responseMessage =
                                                    appContext.getString(R.string.there_is_no_product_data_to_sync_database)
                                                state = false
                                            } else {
                                                when (val saveLocalProductsUseCase =
                                                    localProductsUseCases.saveLocalProductsUseCase(
                                                        filteredProductsFromNetwork
                                                    )) {
                                                    is ResultModel.Error -> {
                                                        responseMessage =
                                                            (saveLocalProductsUseCase.error as Exception).localizedMessage
                                                        state = false
                                                    }
                                                    is ResultModel.Success -> {
                                                        responseMessage =
                                                            appContext.getString(R.string.product_data_synced_to_database_successfully)
                                                        // This is the only branch that sets the flag to
                                                        // true, so success needs a fetch, a success code, a
                                                        // non-empty filtered list and a successful save.
                                                        state = true
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Any other backend code is reported as a message that
                                    // combines the code with the backend's own message text.
                                    responseMessage = "${appContext.getString(R.string.code)}: ${
                                        data.result.code
                                    }, ${appContext.getString(R.string.message)}: ${data.result.msg}"
                                    state = false
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception thrown while fetching, filtering or saving is caught here, and
                    // its localized message is reported as a failure.
                    responseMessage = e.localizedMessage
                    state = false
                }
            }
        } catch (e: HttpException) {
            // The outcome is still reported below
        } finally {
            // Because this block returns, any exception still leaving the try block is discarded,
            // so the worker always ends with success or failure instead of throwing. Observers
            // read the message under the "responseMessage" key.
            val result = Data.Builder()
                .putString("responseMessage", responseMessage)
                .build()

            return if (state) {
                Result.success(result)
            } else {
                Result.failure(result)
            }
        }
    }

    /**
     * Assisted injection generates the implementation of this factory, which builds the worker
     * from the runtime Context and WorkerParameters.
     */
    @AssistedInject.Factory
    interface Factory : WorkerProvider
}
