package com.huawei.hms.iap

/** Test code alone sets the Huawei store stand-in to paid. */
object HuaweiTestStore {
    fun reset(paid: Boolean) {
        IapClient.paid = paid
        IapClient.owned.clear()
    }
}
