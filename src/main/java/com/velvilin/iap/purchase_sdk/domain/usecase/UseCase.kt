package com.velvilin.iap.purchase_sdk.domain.usecase

import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, out S>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /** Executes the current use case.  */
    suspend operator fun invoke(parameters: P): ResultModel<S, Exception> {
        /**
         * Move the execution of the use case to the coroutine dispatcher,
         * and wait for the result even if this function was called on the main thread.
         */
        return withContext(coroutineDispatcher) {
            // Only Exception is caught, so other Throwables still escape. CancellationException is
            // an Exception too, so a cancelled call comes back as ResultModel.Error instead of
            // propagating.
            try {
                // Calling execute will call the implementation inside the derived class.
                ResultModel.Success(execute(parameters))
            } catch (e: Exception) {
                // Catching any exception and wrapping it in a ResultModel.Error.
                ResultModel.Error(e)
            }
        }
    }

    /** Override this to set the code to be executed. */
    abstract suspend fun execute(parameters: P): S
}
