/*
 * Probes the device for Google and Huawei mobile services and maps each library's availability
 * code to a PlatformServiceType. It returns UNSUPPORTED for a null context or an unusable service.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType;

public final class PlatformServiceChecker {
    public static final PlatformServiceChecker INSTANCE = new PlatformServiceChecker();

    private PlatformServiceChecker() {
    }

    public static PlatformServiceType getGmsServiceType(Context context) {
        PlatformServiceType platformServiceType = PlatformServiceType.UNSUPPORTED;
        if (null == context) {
            return platformServiceType;
        }
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // GoogleApiAvailability codes: 0 is SUCCESS, 1 is SERVICE_MISSING and 2 is
        // SERVICE_VERSION_UPDATE_REQUIRED. Only 0 and 2 give GMS; every other code gives
        // UNSUPPORTED.
        if (availability != 0) {
            if (availability == 1) {
                return platformServiceType;
            }
            if (availability != 2) {
                return platformServiceType;
            }
            PlatformServiceType gmsServiceType = PlatformServiceType.GMS;
            // An outdated version still counts as GMS, after a long toast asks the user to update
            // (duration 1 is Toast.LENGTH_LONG).
            Toast.makeText(context, "Please update Google Play Services", 1).show();
            return gmsServiceType;
        }
        return PlatformServiceType.GMS;
    }

    public static PlatformServiceType getHmsServiceType(Context context) {
        PlatformServiceType platformServiceType = PlatformServiceType.UNSUPPORTED;
        if (null == context) {
            return platformServiceType;
        }
        int isHuaweiMobileServicesAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        if (isHuaweiMobileServicesAvailable != 0) {
            // Codes 0 and 2 give HMS and every other code gives UNSUPPORTED, which matches the
            // outcome of the Google check.
            if (isHuaweiMobileServicesAvailable != 1 && isHuaweiMobileServicesAvailable == 2) {
                return PlatformServiceType.HMS;
            }
            return platformServiceType;
        }
        return PlatformServiceType.HMS;
    }
}
