/*
 * Holds one stored purchase as immutable public fields and turns it into the PurchaseInfo model.
 * The constructor checks eight arguments with Intrinsics.checkNotNullParameter, which throws on
 * null, and stores the other nineteen as given; fifteen of those are references that may be null,
 * and four are primitives. toPurchaseInfo copies every field back out in constructor order and
 * adds a product type derived from purchaseType. PurchaseEntity and SubscriptionEntity extend it
 * and pass the same arguments through unchanged.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity;

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;
import com.velvilin.iap.purchase_sdk.model.ProductTypeKt;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Not final, so the two entity subclasses can share its fields and its conversion.
 */
public class BasePurchaseEntity {
    /**
     * Companion2 has no members; its byte constructor only forwards to the private one.
     */
    public static final Companion2 Companion = new Companion2((byte) 0);
    public final boolean autoRenew;
    public final String country;
    /**
     * Any int is accepted for consumed and purchaseStatus and passed on as is.
     */
    public final int consumed;
    public final String currency;
    public final String developerPayload;
    /**
     * The Integer and Boolean fields may hold null, unlike the int and boolean ones, so
     * inTrialPeriod can be true, false or null.
     */
    public final Integer discountRenewTime;
    public final String expireTime;
    public final String graceExpireTime;
    public final Boolean inTrialPeriod;
    public final String introductoryPrice;
    public final String lastOrderId;
    public final String linkedPurchasedToken;
    public final String orderId;
    public final String platform;
    public final String price;
    public final SubscriptionPriceChange priceChange;
    public final String productId;
    public final String purchaseTime;
    public final String purchaseToken;
    public final String purchaseType;
    public final int purchaseStatus;
    public final Integer renewTime;
    public final String renewPrice;
    public final boolean sandbox;
    public final String subGroupId;
    public final String uspAppId;
    public final String userId;

    public BasePurchaseEntity(String purchaseToken, String userId, String uspAppId, String productId, String orderId, String purchaseTime, int purchaseStatus, boolean autoRenew, String developerPayload, String platform, boolean sandbox, int consumed, String purchaseType, String country, String currency, String price, String expireTime, String lastOrderId, Boolean inTrialPeriod, String introductoryPrice, String renewPrice, String graceExpireTime, Integer renewTime, Integer discountRenewTime, SubscriptionPriceChange subscriptionPriceChange, String subGroupId, String linkedPurchasedToken) {
        // The checks run in this order, so when several arguments are null, the first one listed
        // is the one named in the exception.
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uspAppId, "uspAppId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseTime, "purchaseTime");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(purchaseType, "purchaseType");
        this.purchaseToken = purchaseToken;
        this.userId = userId;
        this.uspAppId = uspAppId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseStatus = purchaseStatus;
        this.autoRenew = autoRenew;
        this.developerPayload = developerPayload;
        this.platform = platform;
        this.sandbox = sandbox;
        this.consumed = consumed;
        this.purchaseType = purchaseType;
        this.country = country;
        this.currency = currency;
        this.price = price;
        this.expireTime = expireTime;
        this.lastOrderId = lastOrderId;
        this.inTrialPeriod = inTrialPeriod;
        this.introductoryPrice = introductoryPrice;
        this.renewPrice = renewPrice;
        this.graceExpireTime = graceExpireTime;
        this.renewTime = renewTime;
        this.discountRenewTime = discountRenewTime;
        this.priceChange = subscriptionPriceChange;
        this.subGroupId = subGroupId;
        this.linkedPurchasedToken = linkedPurchasedToken;
    }

    /**
     * Builds a new PurchaseInfo from the current fields on each call.
     */
    public final PurchaseInfo toPurchaseInfo() {
        String purchaseToken = this.purchaseToken;
        String userId = this.userId;
        String uspAppId = this.uspAppId;
        String productId = this.productId;
        String orderId = this.orderId;
        String purchaseTime = this.purchaseTime;
        int purchaseStatus = this.purchaseStatus;
        boolean autoRenew = this.autoRenew;
        String developerPayload = this.developerPayload;
        String platform = this.platform;
        boolean sandbox = this.sandbox;
        int consumed = this.consumed;
        String purchaseType = this.purchaseType;
        // Arguments are positional. purchaseType is passed twice, first as the raw string and then
        // converted by ProductTypeKt.toProductType. The rest follow the constructor's order, so
        // reordering two same-typed values here would still compile but would put values into the
        // wrong fields.
        return new PurchaseInfo(purchaseToken, userId, uspAppId, productId, orderId, purchaseTime, purchaseStatus, autoRenew, developerPayload, platform, sandbox, consumed, purchaseType, ProductTypeKt.toProductType(purchaseType), this.country, this.currency, this.price, this.expireTime, this.lastOrderId, this.inTrialPeriod, this.introductoryPrice, this.renewPrice, this.graceExpireTime, this.renewTime, this.discountRenewTime, this.priceChange, this.subGroupId, this.linkedPurchasedToken);
    }

    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(byte b) {
            this();
        }
    }
}
