package com.velvilin.iap.purchase_sdk.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for adding sub-accounts to a primary account.
 * @param [subUserId] sub-account ID to be bound.
 * @param [masterUserId] primary account ID to be bound.
 */
data class UserIdRelationRequest(
    @SerializedName("masterUser")
    val masterUserId: String,

    @SerializedName("slaveUser")
    val subUserId: String
)
