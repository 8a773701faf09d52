/*
 * Keeps two query timestamps in the shared preferences file, one per CachePurchaseType, and tells
 * whether either has aged past one minute. recordTime stamps the current time, resetTime writes 0,
 * and isExpired measures the elapsed whole minutes from the stored value. The class has its own
 * lazily created instance.
 */
package com.velvilin.iap.purchase_sdk.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class PurchaseTimeCache extends PreferenceStore {
    public static final Companion Companion = new Companion((byte) 0);
    private static volatile PurchaseTimeCache instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }

        public final PurchaseTimeCache getInstance(Context context) {
            PurchaseTimeCache instance = PurchaseTimeCache.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = PurchaseTimeCache.getInstance();
                    if (instance == null) {
                        PurchaseTimeCache purchaseTimeCache = new PurchaseTimeCache(context);
                        PurchaseTimeCache.setInstance(purchaseTimeCache);
                        instance = purchaseTimeCache;
                    }
                }
            }
            return instance;
        }
    }

    public PurchaseTimeCache(Context context) {
        super(context);
    }

    /**
     * Current selects the purchase key; History, and also null, select the history key. recordTime
     * and resetTime use the same split.
     */
    private final long getQueryTime(CachePurchaseType cachePurchaseType) {
        if (cachePurchaseType == CachePurchaseType.Current) {
            return getLong("KEY_QUERY_PURCHASE_TIME");
        }
        return getLong("KEY_QUERY_PURCHASE_HISTORY_TIME");
    }

    public static final void setInstance(PurchaseTimeCache purchaseTimeCache) {
        instance = purchaseTimeCache;
    }

    /**
     * Returns the raw field, which is null until the context overload or the companion has built
     * the cache.
     */
    public static final PurchaseTimeCache getInstance() {
        return instance;
    }

    /** The shared cache, as the SDK's Kotlin code asks for it. */
    public static PurchaseTimeCache getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final boolean isExpired(CachePurchaseType cachePurchaseType) {
        long queryTime = getQueryTime(cachePurchaseType);
        if (Long.valueOf(queryTime).equals(0)) {
            return false;
        }
        long elapsedMillis = System.currentTimeMillis() - queryTime;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Whole minutes are truncated: 119,999 ms since recording gives 1 and is not expired,
        // while 120,000 ms gives 2 and is expired.
        return timeUnit.toMinutes(elapsedMillis) > 1;
    }

    public final void recordTime(CachePurchaseType cachePurchaseType) {
        // Uses wall-clock time, the same clock that isExpired subtracts from.
        long currentTimeMillis = System.currentTimeMillis();
        if (cachePurchaseType == CachePurchaseType.Current) {
            setLong("KEY_QUERY_PURCHASE_TIME", currentTimeMillis);
        } else {
            setLong("KEY_QUERY_PURCHASE_HISTORY_TIME", currentTimeMillis);
        }
    }

    public final void resetTime(CachePurchaseType cachePurchaseType) {
        if (cachePurchaseType == CachePurchaseType.Current) {
            // 0 is what getLong returns for a key never written, so a reset key reads like an
            // unrecorded one.
            setLong("KEY_QUERY_PURCHASE_TIME", 0L);
        } else {
            setLong("KEY_QUERY_PURCHASE_HISTORY_TIME", 0L);
        }
    }
}
