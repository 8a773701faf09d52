/*
 * Gives Kotlin callers extension and top-level functions that pass their arguments unchanged to
 * statics of GenericErrorKt, ProductTypeKt and PurchaseStateKt, and add no logic. Product types
 * convert both ways: store strings and ints become ProductType, and ProductType becomes store
 * values. Because of JvmName, Java code sees these functions as statics of a class named
 * ModelFunctions.
 */
@file:JvmName("ModelFunctions")

package com.velvilin.iap.purchase_sdk.model

import com.velvilin.iap.purchase_sdk.data.remote.response.ResultInfo

// The Kotlin names, as the SDK's Kotlin files import them, of the Java statics in GenericErrorKt,
// ProductTypeKt and PurchaseStateKt.

fun Exception.toGenericError(): GenericError = GenericErrorKt.toGenericError(this)

/**
 * This overload has the same name as the Exception one; Kotlin picks between them by the
 * receiver's type.
 */
fun ResultInfo.toGenericError(): GenericError = GenericErrorKt.toGenericError(this)

fun String.toProductType(): ProductType = ProductTypeKt.toProductType(this)

fun ProductType.toUspServiceType(): String = ProductTypeKt.toUspServiceType(this)

fun String.googleToProductType(): ProductType = ProductTypeKt.googleToProductType(this)

fun Int.huaweiToProductType(): ProductType = ProductTypeKt.huaweiToProductType(this)

/**
 * Unlike the functions around it, this one takes the type as a parameter rather than as a
 * receiver, so it is called as productTypeToGoogle(type).
 */
fun productTypeToGoogle(productType: ProductType): String = ProductTypeKt.productTypeToGoogle(productType)

fun ProductType.productTypeToHuawei(): Int = ProductTypeKt.productTypeToHuawei(this)

/**
 * The response code and message are passed on unchanged, and only the callee turns them into a
 * state.
 */
fun googlePurchaseResponseToPurchaseState(code: Int, message: String): PurchaseState =
    PurchaseStateKt.googlePurchaseResponseToPurchaseState(code, message)

fun huaweiPurchaseResponseToPurchaseState(code: Int, message: String): PurchaseState =
    PurchaseStateKt.huaweiPurchaseResponseToPurchaseState(code, message)
