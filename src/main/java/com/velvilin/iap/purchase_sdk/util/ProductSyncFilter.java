/*
 * Keeps the products whose sync status for the named platform is "S": the Google status for GMS
 * and the Huawei status for HMS. Any other or null platform name, and a null or empty list, give
 * an immutable empty list. Otherwise the result is a new mutable list in input order.
 */
package com.velvilin.iap.purchase_sdk.util;

import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType;
import com.velvilin.iap.purchase_sdk.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ProductSyncFilter {
    public static final ProductSyncFilter INSTANCE = new ProductSyncFilter();

    private ProductSyncFilter() {
    }

    public static List<Product> filterBySyncStatus(String platformServiceType, List<Product> list) {
        ArrayList<Product> filtered;
        // Matches the exact enum names, so "GMS" qualifies but "gms" falls through to the empty
        // result.
        if (Objects.equals(platformServiceType, PlatformServiceType.GMS.name())) {
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }
            filtered = new ArrayList<>();
            Iterator<Product> it = list.iterator();
            while (it.hasNext()) {
                Product next = it.next();
                // Null elements are skipped. For example, [A with "S", B with "F", null] for "GMS"
                // yields [A].
                if (Objects.equals((next != null) ? next.getGoogleSyncStatus$purchase_sdk_release() : null, "S")) {
                    filtered.add(next);
                }
            }
        } else if (Objects.equals(platformServiceType, PlatformServiceType.HMS.name())) {
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }
            filtered = new ArrayList<>();
            Iterator<Product> it2 = list.iterator();
            while (it2.hasNext()) {
                Product next2 = it2.next();
                if (Objects.equals((next2 != null) ? next2.getHuaweiSyncStatus$purchase_sdk_release() : null, "S")) {
                    filtered.add(next2);
                }
            }
        } else {
            return Collections.emptyList();
        }
        return filtered;
    }
}
