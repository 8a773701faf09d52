/*
 * Response model pairing a fromTier and toTier with an integer proration value.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class TierRelation(
    val fromTier: String,
    val toTier: String,
    val proration: Int,
)
