/*
 * Names the outcomes a store call can end in, from Success through ownership states and service,
 * login and security failures to UnknownError. Each carries a fixed readable description. Some
 * entries, such as AlreadyOwned and PurchaseError, share a name with a GenericErrorCode entry, but
 * they are constants of a separate type.
 */
package com.velvilin.iap.purchase_sdk.model

/** The outcome of a store call, with a readable description. */
enum class PurchaseCode(val description: String) {
    Success("Success"),
    UserCancelled("The user cancelled"),
    AlreadyOwned("The product is already owned"),
    /**
     * This is kept apart from AlreadyOwned so that a caller can tell an owned product from one
     * that is still waiting to be consumed.
     */
    AlreadyOwnedButNotConsumed("The product is owned and not consumed yet"),
    NotOwned("The product is not owned"),
    ProductConsumed("The product was consumed"),
    ServiceUnavailable("The store service is unavailable"),
    InvalidProductError("The product is not available for purchase"),
    DeveloperError("The request to the store was invalid"),
    PurchaseError("The purchase failed"),
    StoreProblemError("There was a problem with the store"),
    StoreServiceTimeout("The store did not answer in time"),
    StoreLoginProblem("The user is not signed in to the store"),
    PlatformServiceDisconnected("The store service is disconnected"),
    AcceptAgreementError("The user has not accepted the store's agreement"),
    SecurityProblem("The purchase data failed a security check"),
    UnknownError("Unknown error")
}
