/* Stand-in for Huawei HMS In-App Purchases (not served here): a local store that sells the products of
 * stubs/backend/catalog.json and answers unpaid. */

package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}
