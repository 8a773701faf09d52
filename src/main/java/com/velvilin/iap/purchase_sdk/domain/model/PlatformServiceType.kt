package com.velvilin.iap.purchase_sdk.domain.model

/** The store services a device has: Google's, Huawei's, or neither. */
enum class PlatformServiceType {
    GMS,
    HMS,
    UNSUPPORTED
}
