package com.velvilin.iap.purchase_sdk.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for removing sub-accounts from a primary account.
 * @param [subUserId] sub-account ID to be unbound.
 * @param [masterUserId] primary account ID to be unbound.
 */
data class UserIdDeleteRelationRequest(
    @SerializedName("masterUser")
    val masterUserId: String? = null,

    @SerializedName("slaveUser")
    val subUserId: String? = null,

)
