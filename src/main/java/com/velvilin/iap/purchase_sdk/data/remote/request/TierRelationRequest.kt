/*
 * Request body carrying subGroupId, oldProductId and newProductId, with the JSON keys that Gson
 * writes fixed by @SerializedName.
 */
package com.velvilin.iap.purchase_sdk.data.remote.request

import com.google.gson.annotations.SerializedName

data class TierRelationRequest(
    @SerializedName("subGroupId")
    val subGroupId: String,
    @SerializedName("oldProductId")
    val oldProductId: String,
    @SerializedName("newProductId")
    val newProductId: String,
)
