package com.velvilin.iap.purchase_sdk.domain.model

/** The store a purchase was made in; its name is stored with the purchase. */
enum class PlatformType {
    Google,
    Huawei
}
