/*
 * Lets tests set the availability code that HuaweiApiAvailability reports.
 */
package com.huawei.hms.api

object HuaweiTestAvailability {
    fun set(code: Int) {
        HuaweiApiAvailability.availability = code
    }
}
