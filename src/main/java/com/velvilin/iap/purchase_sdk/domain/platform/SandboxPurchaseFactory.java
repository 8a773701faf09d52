/*
 * Builds the result of a simulated sandbox purchase without contacting any store. When the
 * supplied state's code is Success, it creates one PurchaseInfo with random order id and token and
 * the current time. For any other code the purchase list is null. In both cases the given state is
 * returned alongside the list.
 */
package com.velvilin.iap.purchase_sdk.domain.platform;

import com.velvilin.iap.purchase_sdk.domain.model.PlatformType;
import com.velvilin.iap.purchase_sdk.model.ProductType;
import com.velvilin.iap.purchase_sdk.model.ProductTypeKt;
import com.velvilin.iap.purchase_sdk.model.PurchaseCode;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo;
import com.velvilin.iap.purchase_sdk.model.PurchaseState;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public class SandboxPurchaseFactory {
    public static PurchaseResultInfo createSandboxPurchaseResult(String userId,
                                                                 PlatformType platformType,
                                                                 String productId,
                                                                 ProductType productType,
                                                                 PurchaseState purchaseStateResult) {
        // All five arguments are required; a null argument throws before any purchase is built.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(platformType, "platformType");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(purchaseStateResult, "purchaseStateResult");

        // The list stays null for every non-success code, so readers of PurchaseResultInfo must
        // handle null rather than an empty list.
        List<PurchaseInfo> purchases = null;

        if (purchaseStateResult.getCode() == PurchaseCode.Success) {
            // The token and the order id each get their own random UUID. Each is the text
            // "sandbox" followed by the 36-character UUID string, 43 characters in all.
            String purchaseToken = "sandbox" + UUID.randomUUID();
            // Epoch milliseconds, passed on below as a decimal string.
            long purchaseTime = System.currentTimeMillis();
            String orderId = "sandbox" + UUID.randomUUID();

            // A mutable list holding exactly one purchase. The platform is recorded by its enum
            // constant name, and the service type is derived from productType through
            // ProductTypeKt.toUspServiceType.
            purchases = kotlin.collections.CollectionsKt.mutableListOf(new PurchaseInfo[]{
                    new PurchaseInfo(
                            orderId,
                            userId,
                            "APP_ID_PLACEHOLDER",
                            productId,
                            purchaseToken,
                            String.valueOf(purchaseTime),
                            1,
                            false,
                            "dummy developer payload",
                            platformType.name(),
                            true,
                            0,
                            ProductTypeKt.toUspServiceType(productType),
                            productType,
                            "TR",
                            "TRY",
                            "1",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                    )
            });
        }

        // The caller's state object is passed through unchanged next to the list.
        return new PurchaseResultInfo(purchases, purchaseStateResult);
    }
}
