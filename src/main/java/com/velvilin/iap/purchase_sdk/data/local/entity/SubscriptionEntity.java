/*
 * A distinct entity type for subscription records that adds no fields or methods to
 * BasePurchaseEntity. Its constructor passes all twenty-seven arguments to the base unchanged, and
 * the base's toPurchaseInfo handles conversion to the model.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity;

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionEntity extends BasePurchaseEntity {
    /**
     * Companion2 is empty; its byte constructor only forwards to the private one.
     */
    public static final Companion2 Companion = new Companion2((byte) 0);

    public SubscriptionEntity(String purchaseToken, String userId, String uspAppId, String productId, String orderId, String purchaseTime, int purchaseStatus, boolean autoRenew, String developerPayload, String platform, boolean sandbox, int consumed, String purchaseType, String country, String currency, String price, String expireTime, String lastOrderId, Boolean inTrialPeriod, String introductoryPrice, String renewPrice, String graceExpireTime, Integer renewTime, Integer discountRenewTime, SubscriptionPriceChange subscriptionPriceChange, String subGroupId, String linkedPurchasedToken) {
        super(purchaseToken, userId, uspAppId, productId, orderId, purchaseTime, purchaseStatus, autoRenew, developerPayload, platform, sandbox, consumed, purchaseType, country, currency, price, expireTime, lastOrderId, inTrialPeriod, introductoryPrice, renewPrice, graceExpireTime, renewTime, discountRenewTime, subscriptionPriceChange, subGroupId, linkedPurchasedToken);
        // These eight checks repeat the base constructor's, which runs first through super and
        // throws on the same nulls.
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uspAppId, "uspAppId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseTime, "purchaseTime");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(purchaseType, "purchaseType");
    }

    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(byte b) {
            this();
        }
    }
}
