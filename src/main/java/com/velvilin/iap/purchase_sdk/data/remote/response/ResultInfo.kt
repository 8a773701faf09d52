/*
 * Result status carried in ResponseModel.result, pairing a code string with its message.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class ResultInfo(
    val code: String,
    val msg: String
)
