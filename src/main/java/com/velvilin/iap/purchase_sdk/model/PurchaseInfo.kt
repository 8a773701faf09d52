/*
 * Holds one purchase record and copies it through Android Parcels by hand. writeToParcel writes
 * every field in declaration order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so both must change together. Nullable Boolean, Int and
 * price-change fields are written as a flag int, with the value following only when the flag is 1.
 * Equality depends on purchaseToken alone.
 */
package com.velvilin.iap.purchase_sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import kotlinx.parcelize.parcelableCreator

data class PurchaseInfo(
    val purchaseToken: String,
    var userId: String,
    internal val uspAppId: String,
    val productId: String,
    val orderId: String,
    val purchaseTime: String,
    val purchaseStatus: Int,
    val autoRenew: Boolean,
    val developerPayload: String?,
    val platform: String,
    val sandbox: Boolean,
    val consumed: Int,
    internal val purchaseType: String,
    @Transient var productType: ProductType,

    internal var country: String?,
    internal var currency: String?,
    internal var price: String?,
    val expireTime: String?,
    val lastOrderId: String?,
    val inTrialPeriod: Boolean?,
    internal var introductoryPrice: String?,
    val renewPrice: String?,
    val graceExpireTime: String?,
    val renewTime: Int?,
    val discountRenewTime: Int?,
    internal var priceChange: SubscriptionPriceChange?,
    val subGroupId: String?,
    internal var linkedPurchasedToken: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null where a non-null String
     * is expected makes !! throw, and an unknown product type name makes valueOf throw
     * IllegalArgumentException. For a flagged field such as renewTime, the ints 1, 30 yield 30,
     * while a lone 0 yields null and no value int is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        ProductType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcelableCreator<SubscriptionPriceChange>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Two records with the same token are equal even if status, price or user differ, so sets and
     * map keys keep only one of them; hashCode follows the same rule.
     */
    override fun equals(other: Any?) = other is PurchaseInfo && purchaseToken == other.purchaseToken

    override fun hashCode() = purchaseToken.hashCode()

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints 1 or 0. Nullable Strings go through writeString, which can also
     * write null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        parcel.writeString(userId)
        parcel.writeString(uspAppId)
        parcel.writeString(productId)
        parcel.writeString(orderId)
        parcel.writeString(purchaseTime)
        parcel.writeInt(purchaseStatus)
        parcel.writeInt(if (autoRenew) 1 else 0)
        parcel.writeString(developerPayload)
        parcel.writeString(platform)
        parcel.writeInt(if (sandbox) 1 else 0)
        parcel.writeInt(consumed)
        parcel.writeString(purchaseType)
        // @Transient does not keep productType out of the parcel; it is written by enum name and
        // restored with valueOf.
        parcel.writeString(productType.name)
        parcel.writeString(country)
        parcel.writeString(currency)
        parcel.writeString(price)
        parcel.writeString(expireTime)
        parcel.writeString(lastOrderId)
        // A null value writes only 0, and a set value writes 1 and then 1 or 0, so the reader
        // consumes one or two ints.
        inTrialPeriod?.let {
            parcel.writeInt(1)  // 存在標記
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(introductoryPrice)
        parcel.writeString(renewPrice)
        parcel.writeString(graceExpireTime)
        renewTime?.let {
            parcel.writeInt(1)  // 存在標記
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        discountRenewTime?.let {
            parcel.writeInt(1)  // 存在標記
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The nested parcel is written with flags 0 after the flag. The reader restores it through
        // SubscriptionPriceChange's creator.
        priceChange?.let {
            parcel.writeInt(1)  // 存在標記
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(subGroupId)
        parcel.writeString(linkedPurchasedToken)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseInfo> {
            override fun createFromParcel(parcel: Parcel): PurchaseInfo {
                return PurchaseInfo(parcel)
            }

            // Slots start as null.
            override fun newArray(size: Int): Array<PurchaseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
