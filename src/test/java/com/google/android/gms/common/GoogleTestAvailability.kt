/*
 * Lets tests set the availability code that GoogleApiAvailability reports.
 */
package com.google.android.gms.common

object GoogleTestAvailability {
    fun set(code: Int) {
        GoogleApiAvailability.availability = code
    }
}
