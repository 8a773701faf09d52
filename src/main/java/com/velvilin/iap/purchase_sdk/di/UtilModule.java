/*
 * Static provide methods for three application-wide utilities. Each one null-checks the
 * Application and delegates to the matching type's Companion.getInstance. The
 * Preconditions-checking factories call these methods, so each utility is reached only through
 * here.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;
import com.velvilin.iap.purchase_sdk.util.PendingPurchaseCache;
import com.velvilin.iap.purchase_sdk.util.PreferenceStore;
import com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache;
import kotlin.jvm.internal.Intrinsics;

public final class UtilModule {
    /**
     * Single instance, which the factories read before calling the static methods; the constructor
     * is private, so no other instance can be created.
     */
    public static final UtilModule INSTANCE = new UtilModule();

    private UtilModule() {
    }

    public static PreferenceStore providePreferenceStore(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Whether repeated calls return one shared store is decided by
        // PreferenceStore.Companion.getInstance, not by this module.
        return PreferenceStore.Companion.getInstance(application);
    }

    public static PurchaseTimeCache providePurchaseTimeCache(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        return PurchaseTimeCache.Companion.getInstance(application);
    }

    public static PendingPurchaseCache providePendingPurchaseCache(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        return PendingPurchaseCache.Companion.getInstance(application);
    }
}
