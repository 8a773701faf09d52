/*
 * Holds a pair of user identifiers, one labelled master, one slave.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class UserRelation(
    val masterUser: String,
    val slaveUser: String,
)
