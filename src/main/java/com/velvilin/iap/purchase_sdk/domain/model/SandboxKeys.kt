package com.velvilin.iap.purchase_sdk.domain.model

/** Intent extra keys of the sandbox purchase screen. */
enum class SandboxKeys {
    PRODUCTID,
    PRODUCTTYPE,
    PLATFORM,
    PURCHASESTATE
}
