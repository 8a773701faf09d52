/* Stand-in for Huawei's HMS availability check (not served here; the real one needs the HMS Core app): it reports
 * HMS available. */

package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    /** 0 available, 1 missing; tests may change it. */
    static int availability = 0;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return availability;
    }
}
