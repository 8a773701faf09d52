package com.velvilin.iap.purchase_sdk.data.remote.response

import android.os.Parcelable

import com.velvilin.iap.purchase_sdk.model.PriceInfo

import kotlinx.parcelize.Parcelize

/**
 * @param [priceChangeTime] Timestamp of price change
 * @param [newPrice] Details for the new price
 * @param [priceChangeDesc] Description of the price change
 * @param [priceChangeState] Price change state
 * @param [notifyState] Notification state of the price change
 * @param [enableNotify] Used to determine whether to display notification entry
 */
@Parcelize
data class SubscriptionPriceChange(
    val priceChangeTime: Long,
    val newPrice: List<PriceInfo>,
    val priceChangeDesc: String,
    var priceChangeState: Boolean,
    var notifyState: Boolean,
    var enableNotify: Boolean
) : Parcelable
