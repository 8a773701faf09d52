/*
 * A concrete stored purchase record built on BasePurchaseEntity, with a companion helper that
 * turns PurchaseInfo models into entities. The constructor forwards all twenty-seven arguments to
 * the base and then repeats the same eight null checks. fromPurchaseInfos mirrors toPurchaseInfo,
 * reading each PurchaseInfo getter into the matching constructor slot.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity;

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEntity extends BasePurchaseEntity {
    public static final Companion2 Companion = new Companion2((byte) 0);

    public PurchaseEntity(String purchaseToken, String userId, String uspAppId, String productId, String orderId, String purchaseTime, int purchaseStatus, boolean autoRenew, String developerPayload, String platform, boolean sandbox, int consumed, String purchaseType, String country, String currency, String price, String expireTime, String lastOrderId, Boolean inTrialPeriod, String introductoryPrice, String renewPrice, String graceExpireTime, Integer renewTime, Integer discountRenewTime, SubscriptionPriceChange subscriptionPriceChange, String subGroupId, String linkedPurchasedToken) {
        super(purchaseToken, userId, uspAppId, productId, orderId, purchaseTime, purchaseStatus, autoRenew, developerPayload, platform, sandbox, consumed, purchaseType, country, currency, price, expireTime, lastOrderId, inTrialPeriod, introductoryPrice, renewPrice, graceExpireTime, renewTime, discountRenewTime, subscriptionPriceChange, subGroupId, linkedPurchasedToken);
        // super runs first and already checks these arguments, so a null is reported by the base
        // constructor before it reaches here.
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

        /**
         * A null list gives null and an empty list gives an empty list; otherwise it returns one
         * entity per element, in the same order.
         */
        public static List<PurchaseEntity> fromPurchaseInfos(List<PurchaseInfo> list) {
            if (list == null) {
                return null;
            }
            // Presized to the list's size, with 10 used only when the argument is not a
            // Collection.
            ArrayList<PurchaseEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (PurchaseInfo purchaseInfo : list) {
                // A null element throws partway through the loop, and no partial list is returned.
                Intrinsics.checkNotNullParameter(purchaseInfo, "purchaseInfo");
                // The getter order must match the base constructor's parameters; swapping two
                // String getters still compiles but stores values in the wrong fields. The product
                // type that toPurchaseInfo derives has no slot here and is not read.
                arrayList.add(new PurchaseEntity(purchaseInfo.getPurchaseToken(), purchaseInfo.getUserId(), purchaseInfo.getUspAppId$purchase_sdk_release(), purchaseInfo.getProductId(), purchaseInfo.getOrderId(), purchaseInfo.getPurchaseTime(), purchaseInfo.getPurchaseStatus(), purchaseInfo.getAutoRenew(), purchaseInfo.getDeveloperPayload(), purchaseInfo.getPlatform(), purchaseInfo.getSandbox(), purchaseInfo.getConsumed(), purchaseInfo.getPurchaseType$purchase_sdk_release(), purchaseInfo.getCountry$purchase_sdk_release(), purchaseInfo.getCurrency$purchase_sdk_release(), purchaseInfo.getPrice$purchase_sdk_release(), purchaseInfo.getExpireTime(), purchaseInfo.getLastOrderId(), purchaseInfo.getInTrialPeriod(), purchaseInfo.getIntroductoryPrice$purchase_sdk_release(), purchaseInfo.getRenewPrice(), purchaseInfo.getGraceExpireTime(), purchaseInfo.getRenewTime(), purchaseInfo.getDiscountRenewTime(), purchaseInfo.getPriceChange$purchase_sdk_release(), purchaseInfo.getSubGroupId(), purchaseInfo.getLinkedPurchasedToken$purchase_sdk_release()));
            }
            return arrayList;
        }
    }
}
