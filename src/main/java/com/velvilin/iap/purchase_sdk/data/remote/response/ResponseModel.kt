package com.velvilin.iap.purchase_sdk.data.remote.response

/**
 * API Response model
 */
data class ResponseModel<T>(
    val data: T,
    val result: ResultInfo
)
