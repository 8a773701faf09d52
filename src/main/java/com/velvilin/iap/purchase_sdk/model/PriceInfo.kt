/*
 * Holds a country, a currency and a price string and makes them Parcelable by hand. writeToParcel
 * writes the three strings in a fixed order, and CREATOR reads them back in that same order.
 */
package com.velvilin.iap.purchase_sdk.model

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo(val country:String, val currency:String, var price: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(currency)
        parcel.writeString(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> = object : Parcelable.Creator<PriceInfo> {
            override fun createFromParcel(parcel: Parcel): PriceInfo {
                // The reads must follow writeToParcel's order. A null string read back fails at
                // the !! check because the fields are non-null.
                return PriceInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<PriceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
