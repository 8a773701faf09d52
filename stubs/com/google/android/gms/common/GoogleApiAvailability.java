/* Stand-in for Google Play services' availability check (under Robolectric the served one always answers
 * "missing"): it reports Google Play services available. */

package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    /** 0 available, 1 missing, 2 needs an update; tests may change it. */
    static int availability = 0;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }
}
