package com.velvilin.iap.purchase_sdk.domain.model

sealed class ResultModel<out S, out E> {
    companion object Factory {
        /**
         * Only Exception is caught and wrapped in Error. Throwables outside Exception still
         * propagate to the caller.
         */
        fun <S> build(function: () -> S): ResultModel<S, Exception> {
            return try {
                Success(function())
            } catch (exception: Exception) {
                Error(exception)
            }
        }

    }

    data class Success<out S>(val value: S) : ResultModel<S, Nothing>()
    data class Error<out E>(val error: E) : ResultModel<Nothing, E>()
}

/** Runs the action on a success, and hands the result on. */
inline fun <S, E> ResultModel<S, E>.onSuccess(action: (ResultModel.Success<S>) -> Unit): ResultModel<S, E> {
    if (this is ResultModel.Success) action(this)
    return this
}

/** Runs the action on an error, and hands the result on. */
inline fun <S, E> ResultModel<S, E>.onError(action: (ResultModel.Error<E>) -> Unit): ResultModel<S, E> {
    if (this is ResultModel.Error) action(this)
    return this
}
