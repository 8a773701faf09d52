/*
 * Converts ProductType to and from the Google string type, the Huawei integer type and a
 * "0"/"1"/"2" string service type. Each reverse mapping treats unrecognized input as SUBSCRIPTION.
 */
package com.velvilin.iap.purchase_sdk.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProductTypeKt {
    public static final ProductType googleToProductType(String googleType) {
        Intrinsics.checkNotNullParameter(googleType, "$this$googleToProductType");
        // Google has only two types, so NONCONSUMABLE goes out as "inapp" and comes back as
        // CONSUMABLE. Any string other than "inapp", such as "subs", reads as SUBSCRIPTION.
        return googleType.equals("inapp") ? ProductType.CONSUMABLE : ProductType.SUBSCRIPTION;
    }

    public static final ProductType huaweiToProductType(int i) {
        // 0 gives CONSUMABLE, 1 gives NONCONSUMABLE, and any other value, such as 2 from
        // productTypeToHuawei or 7, gives SUBSCRIPTION. The Huawei pair therefore round-trips all
        // three types.
        return i != 0 ? i != 1 ? ProductType.SUBSCRIPTION : ProductType.NONCONSUMABLE : ProductType.CONSUMABLE;
    }

    public static final String productTypeToGoogle(ProductType productType) {
        Intrinsics.checkNotNullParameter(productType, "$this$productTypeToGoogle");
        switch (productType) {
            case CONSUMABLE:
            case NONCONSUMABLE:
                return "inapp";
            default:
                return "subs";
        }
    }

    public static final int productTypeToHuawei(ProductType productType) {
        Intrinsics.checkNotNullParameter(productType, "$this$productTypeToHuawei");
        switch (productType) {
            case CONSUMABLE:
                return 0;
            case NONCONSUMABLE:
                return 1;
            default:
                return 2;
        }
    }

    public static final ProductType toProductType(String value) {
        Intrinsics.checkNotNullParameter(value, "$this$toProductType");
        return Intrinsics.areEqual(value, "0") ? ProductType.CONSUMABLE : Intrinsics.areEqual(value, "1") ? ProductType.NONCONSUMABLE : ProductType.SUBSCRIPTION;
    }

    public static final String toUspServiceType(ProductType productType) {
        Intrinsics.checkNotNullParameter(productType, "$this$toUspServiceType");
        switch (productType) {
            case CONSUMABLE:
                return "0";
            case NONCONSUMABLE:
                return "1";
            default:
                return "2";
        }
    }
}
