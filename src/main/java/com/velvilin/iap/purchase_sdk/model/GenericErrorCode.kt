/*
 * Lists the reasons an SDK call can fail, each with a fixed readable description. Success stands
 * for the case with no failure.
 */
package com.velvilin.iap.purchase_sdk.model

/** Why an SDK call failed, with a readable description. */
enum class GenericErrorCode(val description: String) {
    Success("Success"),
    UnknownError("Unknown error"),
    StoreProblemError("There was a problem with the store"),
    InvalidProductError("The product is not available for purchase"),
    BackendError("The backend returned an error"),
    UnknownBackendError("The backend returned an unknown error"),
    InsufficientPermissionsError("The app lacks a permission"),
    /**
     * This entry has the same name as kotlin.IllegalStateException. Outside the enum it is written
     * as GenericErrorCode.IllegalStateException.
     */
    IllegalStateException("Illegal state"),
    NetworkError("Network error"),
    MissingUserId("The user id is missing"),
    PurchaseCanceledByUserError("The purchase was cancelled by the user"),
    AlreadyOwned("The product is already owned"),
    PurchaseError("The purchase failed"),
    ConsumeError("The purchase could not be consumed"),
    LoginProblemError("The user is not signed in to the store"),
    PlatformServiceDisconnected("The store service is disconnected"),
    PurchaseIntentError("The purchase screen could not be opened")
}
