package com.velvilin.iap.purchase_sdk

/**
 * The store query StartUserIdListener starts for a user: the listener holding the purchases to reconcile, and the
 * user whose purchases are queried.
 */
internal class UserIdQueryJob(val listener: StartUserIdListener, val userId: String)
