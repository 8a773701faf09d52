/*
 * Kotlin entry points that pass their arguments to PurchaseUtilsKt statics. They cover the
 * anonymous-user check, building a PurchaseInfo from a Google Purchase or a Huawei JSON object,
 * choosing the platform service type from a Context and a PreferenceStore, and turning micro-unit
 * prices into text. appendToken is the only function with logic of its own: an empty list yields
 * the token alone, and anything else gets ", token" appended.
 */
@file:JvmName("UtilFunctions")

package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import com.android.billingclient.api.Purchase
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import org.json.JSONObject

// The Kotlin names, as the SDK's Kotlin files import them, of the Java statics in PurchaseUtilsKt.

fun isAnonymousUser(userId: String): Boolean = PurchaseUtilsKt.isAnonymousUser(userId)

/**
 * The Purchase is passed as the receiver. The caller supplies the user id and product type, and
 * the four price texts may be null; each is forwarded as given.
 */
fun Purchase.fromGooglePurchase(
    userId: String,
    productType: ProductType,
    currency: String?,
    localizedPrice: String?,
    localizedOriginalPrice: String?,
    discountPrice: String?
): PurchaseInfo = PurchaseUtilsKt.fromGooglePurchase(this, userId, productType, currency, localizedPrice, localizedOriginalPrice, discountPrice)

fun JSONObject.fromHuaweiJson(userId: String, productType: ProductType): PurchaseInfo =
    PurchaseUtilsKt.fromHuaweiJson(this, userId, productType)

fun getPlatformServiceType(context: Context, preferenceStore: PreferenceStore): PlatformServiceType =
    PurchaseUtilsKt.getPlatformServiceType(context, preferenceStore)

/**
 * Prices are in micros, millionths of a unit, so 1990000 stands for 1.99. The rounding and the
 * text format are decided in PurchaseUtilsKt.
 */
fun roundPriceMicros(priceMicros: Long): String = PurchaseUtilsKt.roundPriceMicros(priceMicros)

/**
 * This extension and roundPriceMicros(Long) both take a single Long on the JVM, so the two would
 * clash without this annotation. Java calls this one roundPriceMicrosOf.
 */
@JvmName("roundPriceMicrosOf")
fun Long.roundPriceMicros(): String = PurchaseUtilsKt.roundPriceMicros(this)

/** Adds a token to a comma-separated list of tokens. */
fun appendToken(tokens: String, token: String): String = if (tokens.isEmpty()) token else "$tokens, $token"
